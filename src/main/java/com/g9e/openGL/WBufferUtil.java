/*
 * Copies Java arrays into direct, native-byte-order NIO buffers, the form that OpenGL pointer
 * calls such as glVertexPointer read. Each buffer is sized in bytes, 4 per float or int and 2 per
 * short. Its position is reset to 0 after the put so that GL reads from the first element.
 */
package com.g9e.openGL;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class WBufferUtil {
   
	public static FloatBuffer toFloatBuffer(float[] array) 
	{
       ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
       byteBuffer.order(ByteOrder.nativeOrder());
       FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
       floatBuffer.put(array);
       ((Buffer) floatBuffer).position(0);
       return floatBuffer;
    }

	public static IntBuffer toIntBuffer(int[] array) 
	{
       ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
       byteBuffer.order(ByteOrder.nativeOrder());
       IntBuffer intBuffer = byteBuffer.asIntBuffer();
       intBuffer.put(array);
       ((Buffer) intBuffer).position(0);
       return intBuffer;
    }
	
	public static ShortBuffer toShortBuffer(short[] array) 
	{
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 2);
		byteBuffer.order(ByteOrder.nativeOrder());
		ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
		shortBuffer.put(array);
		((Buffer) shortBuffer).position(0);
		return shortBuffer;
		}
}
