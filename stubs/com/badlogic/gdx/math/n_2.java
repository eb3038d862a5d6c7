package com.badlogic.gdx.math;

/** Stand-in for libGDX's Vector3, under the short name the code calls: a, b, c are x, y, z. */
public class n_2 {
	public float a;
	public float b;
	public float c;

	public n_2() {
	}

	public n_2(float x, float y, float z) {
		q(x, y, z);
	}

	/** set */
	public n_2 q(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}
}
