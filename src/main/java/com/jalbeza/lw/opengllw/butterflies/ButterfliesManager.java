package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.EffectManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

/*
 * ButterfliesManager.java
 *
 * Butterflies of the chosen types, flying about the world with flapping wings. A touch sends the
 * near ones flying off.
 *
 */
public class ButterfliesManager extends EffectManager {

	// Flight per frame at speed "normal", in world units
	private static final float FlySpeed = 2.5f;
	private static final float WingFrameLength = 0.08f;
	// The types that the ButterflyRandom marker stands for, as Assets.load(String) loads them
	private static final String[] RandomTypes = { ButterflyType1, ButterflyType2, ButterflyType3, ButterflyType4 };

	public ButterfliesManager(OrthoCamera camera, String quantity, String speed, String size) {
		super(camera, speed, size, PrefsButterflies, chosenTypes(PrefsButterflies, PrefsButterfliesDefaultValue));
		fill(quantity);
	}

	@Override
	protected TextureAtlas pickAtlas() {
		int index = MathUtils.random(0, types.size() - 1);
		if (types.get(index).equals(ButterflyRandom))
			return Assets.getTextureAtlas(RandomTypes[MathUtils.random(0, RandomTypes.length - 1)]);
		return Assets.getTextureAtlas(types, key, index);
	}

	@Override
	protected void spawn(Item item, boolean anywhere) {
		item.size = itemSize();
		item.animation = frames(pickAtlas(), true, WingFrameLength);
		item.x = MathUtils.random(camera.viewportWidth);
		item.y = MathUtils.random(camera.viewportHeight);
		item.heading = MathUtils.random(MathUtils.PI2);
		if (!anywhere) {
			// Back in from the left or right edge, flying inwards
			boolean left = MathUtils.randomBoolean();
			item.x = left ? -item.size / 2 : camera.viewportWidth + item.size / 2;
			item.heading = left ? 0 : MathUtils.PI;
		}
	}

	@Override
	protected void move(Item item, float frames) {
		item.heading += MathUtils.random(-0.15f, 0.15f) * frames;
		// Turn back towards the middle when near an edge
		if (item.x < item.size || item.x > camera.viewportWidth - item.size || item.y < item.size
				|| item.y > camera.viewportHeight - item.size)
			item.heading = MathUtils.lerpAngle(item.heading, MathUtils.atan2(camera.viewportHeight / 2 - item.y,
					camera.viewportWidth / 2 - item.x), 0.1f * frames);
		item.x += MathUtils.cos(item.heading) * FlySpeed * speed * frames;
		item.y += MathUtils.sin(item.heading) * FlySpeed * speed * frames;
		// The art faces up
		item.rotation = item.heading * MathUtils.radiansToDegrees - 90;
	}

	/**
	 * Sends the ones near a touch, in world coordinates, flying off
	 */
	public void blow(float x, float y) {
		push(x, y, PushStrength * 3);
	}
}
