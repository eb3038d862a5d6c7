package com.jalbeza.lw.opengllw.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.n_2;
import com.jalbeza.lw.opengllw.Const;

/*
 * OrthoCamera.java
 *
 * The effects' camera: the design frame, WIDTH x HEIGHT, fitted to the screen
 *
 */
public class OrthoCamera extends OrthographicCamera {

	private final Vector3 point = new Vector3();

	/**
	 * Fits the design frame to the current screen
	 */
	public void resize() {
		setToOrtho(false, Const.WIDTH, Const.HEIGHT);
	}

	/**
	 * Turns screen x and y into world x and y, in place
	 */
	public void unproject(n_2 screenPoint) {
		unproject(point.set(screenPoint.a, screenPoint.b, screenPoint.c));
		screenPoint.q(point.x, point.y, point.z);
	}
}
