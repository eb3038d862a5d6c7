/*
 * Runs the wallpaper engine in desktop windows through EngineRun and checks the background from
 * rendered pixels and from engine fields read by reflection. Each script is called after every
 * frame, and the run goes on while it returns true. Values needed on a later frame are kept in
 * fields, since a lambda cannot assign the method's locals.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.opengllw.EngineRun.count;
import static com.jalbeza.lw.opengllw.EngineRun.near;
import static com.jalbeza.lw.opengllw.EngineRun.pixels;
import static com.jalbeza.lw.opengllw.EngineRun.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.junit.Test;

import java.util.Map;

public class BackgroundTest {

	static final int Ground = 0xfad7e1, LandGround = 0xc8ebc8, Bar = 0x3c2878;
	static final int[] Hearts = { 0x00d800, 0x00991b, 0x00d84e, 0x009953 };

	private float start;
	private int edge;
	private int[] before;
	private int changed;
	private boolean wrapped;

	@Test
	public void defaultSettingsFillTheWindowWithTheBackgroundAndHearts() {
		// Map.of() leaves hearts at their default, so they show. The frame count rises before each
		// call, so the script sees frames 1 to 30.
		EngineRun.run(360, 640, Map.of(), run -> {
			assertTrue(count(near(Ground)) > 360 * 640 / 2);
			assertTrue(count(near(Hearts)) > 100);
			return run.frame < 30;
		});
		EngineRun.run(640, 360, Map.of(), run -> {
			assertTrue(count(near(LandGround)) > 360 * 640 / 2);
			return false;
		});
	}

	// The bar's right edge on the middle row
	private static int barEdge() {
		// Row 320 is the middle of 640 rows, each 360 pixels wide, so index 320 * 360 + x is x on
		// that row; edge stays -1 when the row has no bar pixel.
		int[] pixels = pixels();
		int edge = -1;
		for (int x = 0; x < 360; x++)
			if (near(Bar).test(pixels[320 * 360 + x]))
				edge = x;
		return edge;
	}

	@Test
	public void draggingMovesTheBackgroundWithinItsBounds() {
		EngineRun.run(360, 640, settings(), run -> {
			WaterRipples slab = run.get("waterRipples");
			Camera camera = run.get("camera");
			// Frames 2 to 99 drag right, frame 100 checks, frames 101 to 199 drag left, and frame
			// 200 checks and stops.
			if (run.frame == 1) {
				edge = barEdge();
				run.touchDown(180, 320, 0, 0);
			} else if (run.frame < 100) {
				run.touchDragged(300, 320, 0);
			} else if (run.frame == 100) {
				assertTrue(slab.posx <= 0 && slab.posx > -0.5f);
				assertTrue(barEdge() > edge);
			} else if (run.frame < 200) {
				run.touchDragged(60, 320, 0);
			} else {
				assertTrue(slab.posx >= Math.ceil(camera.viewportWidth * (1 - Const.OFFSET)));
				assertTrue(barEdge() < edge);
				// Index 321 * 360 - 1 is the last pixel of row 320, at the window's right edge.
				assertTrue(near(Ground).test(pixels()[321 * 360 - 1]));
				return false;
			}
			return true;
		});
	}

	@Test
	public void autoScrollMovesTheBackgroundByItselfAndWraps() {
		start = 0;
		EngineRun.run(360, 640, settings("prefs_scrolling", "auto"), run -> {
			WaterRipples first = run.get("waterRipples");
			WaterRipples second = run.get("waterRipples2");
			Camera camera = run.get("camera");
			assertEquals(first.posx + (camera.viewportWidth - 0.5f) * Const.OFFSET, second.posx, 1e-3f);
			// On each frame posx must fall, unless it rises once; that rise counts as the wrap and
			// ends the run.
			wrapped = first.posx > start;
			assertTrue(wrapped || first.posx < start);
			start = first.posx;
			return !wrapped && run.frame < 5000;
		});
		assertTrue(wrapped);
	}

	@Test
	public void aTapRipplesTheBackgroundOnlyWithWaterAndTheRipplesDieOut() {
		// settings() turns hearts off, so only ripples change pixels, and by frame 600 the frame
		// must equal the frame-5 snapshot exactly.
		for (boolean water : new boolean[] { true, false }) {
			EngineRun.run(360, 640, settings("prefs_water", water), run -> {
				if (run.frame == 5) {
					before = pixels();
					run.touchDown(200, 300, 0, 0);
					run.touchUp(200, 300, 0, 0);
				}
				if (run.frame == 15)
					changed = changed(before);
				if (run.frame < 600)
					return true;
				assertEquals(0, changed(before));
				return false;
			});
			assertEquals(water, changed > 100);
		}
	}

	static int changed(int[] before) {
		int[] now = pixels();
		int changed = 0;
		for (int i = 0; i < now.length; i++)
			if (now[i] != before[i])
				changed++;
		return changed;
	}

	@Test
	public void pauseAndResumeReplaceTheBatchInsteadOfAddingOne() {
		EngineRun.run(360, 640, settings(), run -> {
			// Pausing and resuming inside one frame must not add a managed shader program.
			int shaders = ShaderProgram.getNumManagedShaderPrograms();
			run.pause();
			run.resume();
			assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
			assertTrue(count(near(Ground)) > 360 * 640 / 2);
			return run.frame < 10;
		});
	}

	@Test
	public void gyroscopeScrollingWithoutACompassLeavesTheBackgroundStill() {
		EngineRun.run(360, 640, settings("prefs_scrolling", "gyroscope"), run -> {
			WaterRipples slab = run.get("waterRipples");
			if (run.frame == 1)
				start = slab.posx;
			assertEquals(start, slab.posx, 0f);
			return run.frame < 30;
		});
	}
}
