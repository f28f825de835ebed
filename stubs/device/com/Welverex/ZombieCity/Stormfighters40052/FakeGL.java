/*
 * Makes a GL10 that draws nothing, unlike real GL; texture names count up from one static counter
 * shared by every instance.
 */
package com.Welverex.ZombieCity.Stormfighters40052;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL device: a GL10 that hands out fresh texture names from glGenTextures and
 * takes every other call without drawing anything.
 */
public class FakeGL {
	private static int nextTexture = 1;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int n = (Integer) args[0];
						if (args[1] instanceof IntBuffer) {
							IntBuffer names = (IntBuffer) args[1];
							for (int i = 0; i < n; i++) {
								names.put(names.position() + i, nextTexture++);
							}
						} else {
							int[] names = (int[]) args[1];
							for (int i = 0; i < n; i++) {
								names[(Integer) args[2] + i] = nextTexture++;
							}
						}
						return null;
					}
					if (method.getName().equals("equals")) {
						return proxy == args[0];
					}
					if (method.getName().equals("hashCode")) {
						return System.identityHashCode(proxy);
					}
					if (method.getName().equals("toString")) {
						return "FakeGL";
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						return 0;
					}
					if (type == boolean.class) {
						return false;
					}
					return null;
				});
	}
}
