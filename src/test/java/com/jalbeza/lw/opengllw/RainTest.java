/*
 * Runs the engine with rain on and checks the drops, the background drawn under them and how the
 * rain scrolls. Drops are found either with the Drop colour test or by reading RainDropManager's
 * dropY array through reflection.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.opengllw.BackgroundTest.Ground;
import static com.jalbeza.lw.opengllw.BackgroundTest.LandGround;
import static com.jalbeza.lw.opengllw.EngineRun.count;
import static com.jalbeza.lw.opengllw.EngineRun.near;
import static com.jalbeza.lw.opengllw.EngineRun.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.function.IntPredicate;

public class RainTest {

	// A drop, light blue over the ground
	static final IntPredicate Drop = pixel -> (pixel & 0xff) - (pixel >> 16) > 15 && (pixel >> 16) > 140;

	private float start;
	private float[] before;
	private final float[][] measured = new float[2][];

	@Test
	public void rainFallsOverTheBackgroundInsteadOfTheWaterSlab() {
		EngineRun.run(360, 640, settings("prefs_rain", true), run -> {
			// With rain on, the water slab field is left null.
			assertNull(run.get("waterRipples"));
			assertTrue(count(near(Ground)) > 360 * 640 / 2);
			assertTrue(count(Drop) > 200);
			return run.frame < 10;
		});
		EngineRun.run(640, 360, settings("prefs_rain", true), run -> {
			assertTrue(count(near(LandGround)) > 360 * 640 / 2);
			return false;
		});
	}

	@Test
	public void aTapWithWaterAlsoOnLeavesTheRainRunning() {
		EngineRun.run(360, 640, settings("prefs_rain", true, "prefs_water", true), run -> {
			run.touchDown(200, 300, 0, 0);
			run.touchUp(200, 300, 0, 0);
			// Each frame also taps with water on, yet the drops must still cover more than 200
			// pixels.
			assertTrue(count(Drop) > 200);
			return run.frame < 10;
		});
	}

	@Test
	public void densitySpeedAndSizeChangeTheDrops() {
		// The array named settings does not hide the settings(...) call, because Java looks up
		// methods apart from variables. Index 0 is the low run and index 1 the high run.
		String[][] settings = { { "few", "slow", "small" }, { "many", "fast", "large" } };
		for (int i = 0; i < 2; i++) {
			int index = i;
			EngineRun.run(360, 640, settings("prefs_rain", true, "prefs_rain_density", settings[i][0], "prefs_rain_speed", settings[i][1],
					"prefs_rain_size", settings[i][2]), run -> {
						float[] y = EngineRun.get(run.get("rainDropManager"), RainDropManager.class, "dropY");
						// Frames 1 to 9 pass unmeasured, frame 10 keeps the heights, and frame 11
						// measures.
						if (run.frame < 10)
							return true;
						if (run.frame == 10) {
							before = y.clone();
							return true;
						}
						float[] fall = new float[y.length];
						for (int drop = 0; drop < y.length; drop++)
							fall[drop] = (before[drop] - y[drop]) / Gdx.graphics.getDeltaTime();
						Arrays.sort(fall);
						// The measures are drop count, median fall per second, and drop pixels per
						// drop as a size measure; the high run must beat twice the low one on
						// each.
						measured[index] = new float[] { y.length, fall[y.length / 2], count(Drop) / (float) y.length };
						return false;
					});
		}
		for (int measure = 0; measure < 3; measure++)
			assertTrue(measured[1][measure] > 2 * measured[0][measure]);
	}

	@Test
	public void draggingScrollsTheRainBackgroundWithinItsBounds() {
		EngineRun.run(360, 640, settings("prefs_rain", true), run -> {
			RainDropManager rain = run.get("rainDropManager");
			float left = rain.camera.viewportWidth * (1 - Const.OFFSET);
			if (run.frame == 1) {
				start = rain.xPos;
				run.touchDown(180, 320, 0, 0);
				run.touchDragged(100, 320, 0);
				// A drag of 80 pixels to the left moves xPos down by exactly 10.
				assertEquals(start - 10, rain.xPos, 1e-3f);
			} else if (run.frame < 100) {
				run.touchDragged(100, 320, 0);
			} else if (run.frame == 100) {
				// Dragging left stops at the bound viewportWidth * (1 - OFFSET), no more than 10
				// above it. Dragging right then stops between -10 and 0.
				assertTrue(rain.xPos >= left && rain.xPos <= left + 10);
			} else if (run.frame < 200) {
				run.touchDragged(300, 320, 0);
			} else {
				assertTrue(rain.xPos <= 0 && rain.xPos >= -10);
				return false;
			}
			return true;
		});
	}
}
