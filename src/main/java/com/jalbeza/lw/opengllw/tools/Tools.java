package com.jalbeza.lw.opengllw.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.jalbeza.lw.opengllw.Const;

public class Tools {

	/**
	 * How many screen widths the chosen background spans when drawn at full screen height: its
	 * aspect over the screen's. Const's initializer calls this, so it reads only Const's constants.
	 */
	public static float getScreenTextureRatioOffset() {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		String path = Gdx.app.getPreferences("wallpaper-prefs").getString(Const.PrefsSelectBackground,
				Const.PrefsSelectBackgroundDefaultValue);
		// The landscape twin, named as OpenGLWallpaper.getTexture names it
		if (height <= width)
			path = path.substring(0, 10) + "_land" + path.substring(10);
		Pixmap background = new Pixmap(Gdx.files.internal(path));
		float offset = (background.getWidth() / (float) background.getHeight()) / (width / (float) height);
		background.dispose();
		return offset;
	}
}
