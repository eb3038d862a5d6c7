package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/** Stand-in for libGDX's SpriteBatch, under the short name the code calls. */
public class k_2 extends SpriteBatch {

	/** setProjectionMatrix */
	public void A(Matrix4 projection) {
		setProjectionMatrix(projection);
	}

	/** begin */
	public void h() {
		begin();
	}

	/** end */
	public void v() {
		end();
	}

	/** draw */
	public void s(TextureRegion region, float x, float y) {
		draw(region, x, y);
	}

	/** draw */
	public void t(TextureRegion region, float x, float y, float width, float height) {
		draw(region, x, y, width, height);
	}

	/** draw */
	public void u(TextureRegion region, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
		draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
