package com.badlogic.gdx.math;

/** Stand-in for libGDX's MathUtils, under the short name the code calls. */
public class g {

	/** A random int from start to end, both included. */
	public static int j(int start, int end) {
		return MathUtils.random(start, end);
	}
}
