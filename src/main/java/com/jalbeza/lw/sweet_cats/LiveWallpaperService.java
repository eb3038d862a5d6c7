package com.jalbeza.lw.sweet_cats;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

/**
 * The live wallpaper service that the phone's wallpaper picker starts: it runs the engine.
 */
public class LiveWallpaperService extends AndroidLiveWallpaperService {

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        initialize(new OpenGLWallpaper(), new AndroidApplicationConfiguration());
    }
}
