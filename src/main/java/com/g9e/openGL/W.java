package com.g9e.openGL;

/**
 * Short names for the engine's singletons.
 */
public class W {
	public static final ImageSetManager ImSetMgr = ImageSetManager.getSingle();
}
