/*
 * Checks the petal, leaf, flower, butterfly, heart, bubble, star and touch-particle effects by
 * running EngineRun with chosen settings. Each check either matches window pixels against the
 * colour of each type or reads a manager's item list through EngineRun.get. Several tests run the
 * same script for a low and a high setting and compare what the two runs leave in measured. Fields
 * carry state between frames because the scripts are lambdas.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.opengllw.EngineRun.count;
import static com.jalbeza.lw.opengllw.EngineRun.near;
import static com.jalbeza.lw.opengllw.EngineRun.pixels;
import static com.jalbeza.lw.opengllw.EngineRun.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.jalbeza.lw.opengllw.EffectManager.Item;
import com.jalbeza.lw.opengllw.balloons.BubbleBallonsManager;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class EffectsTest {

	static final int[] Leaves = { 0x990000, 0xd82700, 0x993700, 0xd87600 };
	static final int[] Petals = { 0x996f00, 0xd8c500, 0x8b9900, 0x9dd800 };
	static final int[] Flowers = { 0x539900, 0x4ed800, 0x1b9900 };
	static final int[] Butterflies = { 0x99008b, 0xd8009d, 0x990053, 0xd8004e, 0x99001b };
	static final int Star = 0x00d89d, Bubble = 0x00998b, Balloon = 0x6f0099, Splash = 0xffffff;

	private Item item;
	private float[] before;
	private int[] still;
	private int seen;
	private long time;
	private final float[][] measured = new float[2][];

	/** The run shows each expected colour (or, with all false, two of them at least) and none of the others. */
	private static void assertColours(Map<String, Object> settings, int[] colours, boolean all, int... expected) {
		EngineRun.run(360, 640, settings, run -> {
			int shown = 0;
			for (int colour : colours) {
				boolean isExpected = Arrays.stream(expected).anyMatch(e -> e == colour);
				int pixels = count(near(colour));
				// A palette colour that is not expected must cover no pixel; an expected one
				// counts as shown once it covers any.
				assertTrue(isExpected || pixels == 0);
				shown += isExpected && pixels > 0 ? 1 : 0;
			}
			// With all true, every expected colour must show; otherwise at least two must. For
			// example, Petals with Petals[0] and Petals[2] expected needs both shown, and
			// Petals[1] and Petals[3] absent.
			assertTrue(shown >= (all ? expected.length : 2));
			return false;
		});
	}

	@Test
	public void theChosenTypesOfPetalsFlowersAndLeavesShow() {
		// Checked types are given as one comma-joined string, the form the settings screen stores;
		// type1 and type3 must draw the first and third petal colours.
		assertColours(settings("prefs_petals", "petals/type1.pack,petals/type3.pack", "prefs_petals_quantity", "many"),
				Petals, true, Petals[0], Petals[2]);
		assertColours(settings("prefs_petals", "Random", "prefs_petals_quantity", "many"), Petals, false, Petals);
		assertColours(settings("prefs_flowers", "Random", "prefs_flowers_quantity", "many"), Flowers, false, Flowers);
		assertColours(settings("prefs_leaves", "leaves/type2.pack"), Leaves, true, Leaves[1]);
		EngineRun.run(360, 640, settings("prefs_petals", "None"), run -> {
			assertNull(run.get("petalsManager"));
			assertEquals(0, count(near(Petals)));
			return false;
		});
	}

	@Test
	public void butterfliesOfTheChosenTypesFlyWithFlappingWings() {
		assertColours(settings("prefs_butterflies", "butterflies/butterfly02.pack"), Butterflies, true, Butterflies[1]);
		assertColours(settings("prefs_butterflies", "Random", "prefs_butterflies_quantity", "many"), Butterflies,
				false, Butterflies);
		// Butterflies[4] is left out of the expected colours, so random.pack must never draw it.
		assertColours(settings("prefs_butterflies", "butterflies/random.pack", "prefs_butterflies_quantity", "many"),
				Butterflies, false, Arrays.copyOf(Butterflies, 4));
		seen = 0;
		EngineRun.run(360, 640, settings("prefs_butterflies", "butterflies/butterfly01.pack"), run -> {
			EffectManager butterflies = run.get("butterfliesManager");
			// Bit n marks that the first butterfly showed animation index n. The run stops once
			// indexes 0 and 1 have both been seen, which makes seen 3.
			seen |= 1 << butterflies.items.get(0).animation.index;
			return seen != 3 && run.frame < 5000;
		});
		assertEquals(3, seen);
	}

	@Test
	public void defaultHeartsOfEveryTypeShowInTheirOwnSizes() {
		EngineRun.run(360, 640, Map.of(), run -> {
			List<Item> hearts = ((EffectManager) run.get("heartsManager")).items;
			assertTrue(hearts.stream().map(heart -> heart.size).distinct().count() > 1);
			return false;
		});
		assertColours(settings("prefs_hearts", "Random", "prefs_hearts_quantity", "many"), BackgroundTest.Hearts, false,
				BackgroundTest.Hearts);
	}

	// Screen x, y in the 360 x 640 window for world x, y
	private static void touchWorld(EngineRun run, float x, float y) {
		// The world is twice the window and its y points up, so world (200, 1000) becomes screen
		// (100, 640 - 500) = (100, 140).
		run.touchDown(Math.round(x / 2), Math.round(640 - y / 2), 0, 0);
	}

	@Test
	public void aTapPushesTheNearItemsAwayAndLeavesTheFarOnes() {
		Object[][] effects = { { "prefs_petals", "petals/type2.pack", "petalsManager", Petals[1] },
				{ "prefs_balloons", "balloons/type2.pack", "balloonsManager", Balloon },
				{ "prefs_butterflies", "butterflies/butterfly03.pack", "butterfliesManager", Butterflies[2] },
				{ "prefs_hearts", "hearts/type1.pack", "heartsManager", BackgroundTest.Hearts[0] },
				{ "prefs_stars", true, "starsManager", Star } };
		for (Object[] effect : effects) {
			EngineRun.run(360, 640, settings(effect[0], effect[1]), run -> {
				assertTrue(count(near((int) effect[3])) > 0);
				List<Item> items = ((EffectManager) run.get((String) effect[2])).items;
				Item near = items.get(0);
				// The tap lands 60 world units left of the first item, so that item must be pushed
				// to the right.
				touchWorld(run, near.x - 60, near.y);
				assertTrue(near.pushX > 0);
				// Distances are taken from the tap point, near.x - 60; items farther than
				// TouchRadius + 5 from it must have no push at all.
				for (Item far : items)
					if (Math.hypot(far.x - near.x + 60, far.y - near.y) > EffectManager.TouchRadius + 5)
						assertTrue(far.pushX == 0 && far.pushY == 0);
				return false;
			});
		}
	}

	@Test
	public void aTappedBubbleBurstsWithTheSplashAndComesBackFromTheBottom() {
		item = null;
		EngineRun.run(360, 640, settings("prefs_bubbles", "bubbles/type1.pack"), run -> {
			BubbleBallonsManager bubbles = run.get("bubblesManager");
			if (item == null) {
				Item bubble = bubbles.items.get(0);
				touchWorld(run, bubble.x, bubble.y);
				// The burst bubble is found as the first hidden one; get() throws and fails the
				// run if none burst.
				item = bubbles.items.stream().filter(b -> b.hidden).findFirst().get();
			} else if (run.frame == 2) {
				assertTrue(count(near(Splash)) > 0);
			} else if (!item.hidden) {
				// Once shown again, the bubble must sit just under the bottom edge, between -size
				// and 0.
				assertTrue(item.y < 0 && item.y > -item.size);
				return false;
			}
			return run.frame < 5000;
		});
		// Fails if the 5000-frame cut-off ended the run before the bubble came back.
		assertTrue(!item.hidden);
	}

	@Test
	public void itemsThatLeaveTheWorldMoveOnAndComeBackAtTheirEntryEdge() {
		// key, value, manager, where the item is put, then where it comes back, as y or (for
		// butterflies) x
		Object[][] effects = { { "prefs_petals", "Random", "petalsManager", -500f, 1280f },
				{ "prefs_bubbles", "Random", "bubblesManager", 2000f, -1f },
				{ "prefs_hearts", "Random", "heartsManager", 2000f, -1f },
				{ "prefs_stars", true, "starsManager", -500f, 1280f } };
		for (Object[] effect : effects) {
			EngineRun.run(360, 640, settings(effect[0], effect[1]), run -> {
				Item moved = ((EffectManager) run.get((String) effect[2])).items.get(0);
				float back = (float) effect[4];
				// Frame 1 puts the first item outside the world. Frame 2 checks that it came back
				// past the opposite edge: above 1280 or below 0, chosen by the sign of the back
				// value. Frame 3 checks that it keeps moving away from that edge.
				if (run.frame == 1)
					moved.y = (float) effect[3];
				else if (run.frame == 2)
					assertTrue(back > 0 ? moved.y > back : moved.y < 0);
				else
					assertTrue(back > 0 ? moved.y < before[0] : moved.y > before[0]);
				before = new float[] { moved.y };
				return run.frame < 3;
			});
		}
		EngineRun.run(360, 640, settings("prefs_butterflies", "Random"), run -> {
			Item moved = ((EffectManager) run.get("butterfliesManager")).items.get(0);
			if (run.frame == 1)
				moved.x = 2000;
			else
				assertTrue(moved.x < 0 || moved.x > 720);
			return run.frame < 2;
		});
	}

	@Test
	public void quantitySpeedAndSizeChangeEachEffect() {
		Object[][] effects = { { "petals", "petals/type1.pack" }, { "leaves", "leaves/type1.pack" },
				{ "flowers", "flowers/type1.pack" }, { "bubbles", "bubbles/type1.pack" },
				{ "balloons", "balloons/type1.pack" }, { "butterflies", "butterflies/butterfly01.pack" },
				{ "hearts", "hearts/type1.pack" }, { "stars", true } };
		// Index 0 holds the low settings and index 1 the high ones. Each measure of the high run
		// must be more than twice the low one; 25 items against 10 passes, because 25 > 20.
		String[][] values = { { "few", "slow", "small" }, { "many", "fast", "large" } };
		for (Object[] effect : effects) {
			String key = "prefs_" + effect[0];
			for (int i = 0; i < 2; i++) {
				int index = i;
				EngineRun.run(360, 640, settings(key, effect[1], key + "_quantity", values[i][0], key + "_speed",
						values[i][1], key + "_size", values[i][2]), run -> {
							EffectManager manager = run.get(effect[0] + "Manager");
							List<Item> items = manager.items;
							// Time-based effects move by the frame's time, the others by the frame
							float time = manager instanceof ParticlesManager ? Gdx.graphics.getDeltaTime() : 1;
							// Moves are 0 on frame 1, which has no earlier position, so frame 2's
							// values overwrite them.
							float[] moves = new float[items.size()];
							for (int n = 0; n < moves.length; n++)
								moves[n] = run.frame == 1 ? 0
										: (float) Math.hypot(items.get(n).x - before[2 * n], items.get(n).y - before[2 * n + 1])
												/ time;
							// Sorting lets the middle entry serve as the median move, which a few
							// odd items cannot sway.
							Arrays.sort(moves);
							measured[index] = new float[] { items.size(), moves[moves.length / 2], items.get(0).size };
							before = new float[2 * items.size()];
							for (int n = 0; n < items.size(); n++) {
								before[2 * n] = items.get(n).x;
								before[2 * n + 1] = items.get(n).y;
							}
							return run.frame < 2;
						});
			}
			for (int measure = 0; measure < 3; measure++)
				assertTrue(effect[0] + " " + measure, measured[1][measure] > 2 * measured[0][measure]);
		}
	}

	/**
	 * Counts changed pixels in the 80 x 80 square centred on screen (x, y). The point must lie at
	 * least 40 pixels inside the 360 x 640 window, or the index leaves its row or the array.
	 */
	private static int changedNear(int[] before, int x, int y) {
		int[] now = pixels();
		int changed = 0;
		for (int row = y - 40; row < y + 40; row++)
			for (int column = x - 40; column < x + 40; column++)
				if (now[row * 360 + column] != before[row * 360 + column])
					changed++;
		return changed;
	}

	@Test
	public void aTapStartsTheParticleEffectThereAndADragCarriesIt() {
		seen = 0;
		EngineRun.run(360, 640, settings("prefs_particle", true), run -> {
			long now = System.nanoTime();
			// Frame 5 snapshots the frame and taps. Because time is then set, each later check
			// comes at least 100 ms after the one before.
			if (run.frame == 5) {
				still = pixels();
				run.touchDown(100, 200, 0, 0);
			} else if (run.frame > 5 && now - time > 100_000_000L) {
				// The first check needs changes near the tap and none near (260, 500), then drags
				// there. The second check needs changes at the new place.
				int[] at = seen == 0 ? new int[] { 100, 200, 260, 500 } : new int[] { 260, 500, 100, 200 };
				assertTrue(changedNear(still, at[0], at[1]) > 20);
				if (seen++ == 0) {
					assertEquals(0, changedNear(still, at[2], at[3]));
					run.touchDragged(260, 500, 0);
				}
			} else
				return true;
			time = now;
			return seen < 2;
		});
		assertEquals(2, seen);
	}

	@Test
	public void particleQuantitySpeedAndSizeScaleTheEffect() {
		String[][] values = { { "few", "slow", "small" }, { "many", "fast", "large" } };
		for (int i = 0; i < 2; i++) {
			int index = i;
			EngineRun.run(360, 640, settings("prefs_particle", true, "prefs_particle_quantity", values[i][0],
					"prefs_particle_speed", values[i][1], "prefs_particle_size", values[i][2]), run -> {
						// The effect is a private field of ParticlesManager, read by reflection,
						// and only its first emitter is measured.
						ParticleEmitter emitter = ((ParticleEffect) EngineRun.get(run.get("particlesManager"),
								ParticlesManager.class, "effect")).getEmitters().first();
						measured[index] = new float[] { emitter.getMaxParticleCount(), emitter.getVelocity().getHighMax(),
								emitter.getXScale().getHighMax() };
						return false;
					});
		}
		for (int measure = 0; measure < 3; measure++)
			assertTrue(measured[1][measure] > 2 * measured[0][measure]);
	}
}
