package com.badlogic.gdx.graphics.g2d;

/** Stand-in for libGDX's TextureRegion, under the short name the code calls. */
public class m_2 extends TextureRegion {

	public m_2(TextureRegion region) {
		super(region);
	}
}
