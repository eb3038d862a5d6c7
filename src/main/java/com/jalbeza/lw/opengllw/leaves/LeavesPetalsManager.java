package com.jalbeza.lw.opengllw.leaves;

import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.EffectManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

/*
 * LeavesPetalsManager.java
 *
 * Leaves, petals or flowers of the chosen types, drifting down across the world
 *
 */
public class LeavesPetalsManager extends EffectManager {

	// Fall per frame at speed "normal", in world units
	private static final float FallSpeed = 3f;

	public LeavesPetalsManager(OrthoCamera camera, String quantity, String speed, String size, String prefsKey) {
		super(camera, speed, size, prefsKey, chosenTypes(prefsKey, NoneDefaultValue));
		fill(quantity);
	}

	@Override
	protected void spawn(Item item, boolean anywhere) {
		placeDrifting(item, anywhere, true);
		item.spin = MathUtils.random(-2f, 2f);
	}

	@Override
	protected void move(Item item, float frames) {
		item.phase += 0.04f * frames;
		item.x += MathUtils.sin(item.phase) * 1.5f * frames;
		item.y -= FallSpeed * speed * frames;
	}

	/**
	 * Pushes the ones near a touch, in world coordinates, away from it
	 */
	public void blowLeaves(float x, float y) {
		push(x, y, PushStrength);
	}
}
