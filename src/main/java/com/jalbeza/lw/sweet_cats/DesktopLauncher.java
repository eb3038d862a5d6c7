package com.jalbeza.lw.sweet_cats;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

/**
 * Runs the engine in a portrait desktop window, as the live wallpaper service does on a phone.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Sweet Cats");
        config.setWindowedMode(360, 640);
        config.disableAudio(true);
        new Lwjgl3Application(new OpenGLWallpaper(), config);
    }
}
