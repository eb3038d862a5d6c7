package com.jalbeza.lw.opengllw.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.jalbeza.lw.opengllw.Const;

/*
 * OrthoCamera.java
 *
 * The effects' camera: the design frame, WIDTH x HEIGHT, fitted to the screen
 *
 */
public class OrthoCamera extends OrthographicCamera {

	/**
	 * Fits the design frame to the current screen
	 */
	public void resize() {
		setToOrtho(false, Const.WIDTH, Const.HEIGHT);
	}
}
