package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for libGDX's TextureAtlas, under the short name the code calls. */
public class l_2 extends TextureAtlas {

	public l_2(FileHandle packFile) {
		super(packFile);
	}
}
