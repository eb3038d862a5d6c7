package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

/**
 * Runs OpenGLWallpaper as the desktop launcher joins it, in a window of the given size, with the
 * given settings in a fresh preferences file. After each frame the script runs, until it returns
 * false; what it throws fails the run.
 */
class EngineRun extends OpenGLWallpaper {

	private final Map<String, ?> settings;
	private final Predicate<EngineRun> script;
	int frame;

	private EngineRun(Map<String, ?> settings, Predicate<EngineRun> script) {
		this.settings = settings;
		this.script = script;
	}

	static void run(int width, int height, Map<String, ?> settings, Predicate<EngineRun> script) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(width, height);
		config.disableAudio(true);
		config.useVsync(false);
		config.setPreferencesConfig(System.getProperty("java.io.tmpdir") + "/engine-run/", Files.FileType.Absolute);
		new Lwjgl3Application(new EngineRun(settings, script), config);
	}

	@Override
	public void create() {
		// Const keeps the preferences of the first run in this JVM, so the settings go there too
		for (Preferences preferences : new Preferences[] { Gdx.app.getPreferences("wallpaper-prefs"), Const.prefs }) {
			preferences.clear();
			preferences.put(settings);
			preferences.flush();
		}
		super.create();
	}

	@Override
	public void render() {
		super.render();
		frame++;
		if (!script.test(this))
			Gdx.app.exit();
	}

	/** Settings of key, value pairs, with hearts off unless they are given. */
	static Map<String, Object> settings(Object... keysAndValues) {
		Map<String, Object> settings = new HashMap<>();
		settings.put("prefs_hearts", "None");
		for (int i = 0; i < keysAndValues.length; i += 2)
			settings.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return settings;
	}

	/** A field of the wallpaper, or of another object when one is given first. */
	@SuppressWarnings("unchecked")
	<T> T get(String name) {
		return get(this, OpenGLWallpaper.class, name);
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The frame's pixels, top row first, as 0xRRGGBB. */
	static int[] pixels() {
		int width = Gdx.graphics.getBackBufferWidth();
		int height = Gdx.graphics.getBackBufferHeight();
		byte[] bytes = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = (bytes[i * 4] & 0xff) << 16 | (bytes[i * 4 + 1] & 0xff) << 8 | bytes[i * 4 + 2] & 0xff;
		return pixels;
	}

	/** How many pixels of the frame the test accepts. */
	static int count(IntPredicate test) {
		int count = 0;
		for (int pixel : pixels())
			if (test.test(pixel))
				count++;
		return count;
	}

	/** Whether a pixel is within a few steps of a colour, as JPEG and blending leave it. */
	static IntPredicate near(int... colours) {
		return pixel -> {
			for (int colour : colours)
				if (Math.abs((pixel >> 16) - (colour >> 16)) < 14 && Math.abs((pixel >> 8 & 0xff) - (colour >> 8 & 0xff)) < 14
						&& Math.abs((pixel & 0xff) - (colour & 0xff)) < 14)
					return true;
			return false;
		};
	}
}
