package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.EffectManager;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * BubbleBallonsManager.java
 *
 * Bubbles or balloons of the chosen types, rising from the bottom. A touched bubble bursts; a
 * touched balloon is pushed away.
 *
 */
public class BubbleBallonsManager extends EffectManager {

	// Rise per frame at speed "normal", in world units
	private static final float RiseSpeed = 2.5f;
	private static final float SplashFrameLength = 0.06f;

	/**
	 * A burst bubble's splash, playing once where the bubble was
	 */
	private static class Splash {
		FrameAnimation animation;
		Item bubble;
		float x, y, size;
	}

	private final List<Splash> splashes = new ArrayList<Splash>();

	public BubbleBallonsManager(OrthoCamera camera, String quantity, String speed, String size, String prefsKey) {
		super(camera, speed, size, prefsKey, chosenTypes(prefsKey, NoneDefaultValue));
		fill(quantity);
	}

	@Override
	protected void spawn(Item item, boolean anywhere) {
		placeDrifting(item, anywhere, false);
	}

	@Override
	protected void move(Item item, float frames) {
		item.phase += 0.03f * frames;
		item.x += MathUtils.sin(item.phase) * frames;
		item.y += RiseSpeed * speed * frames;
	}

	/**
	 * A touch, in world coordinates: bursts the bubble under it, or pushes the balloons near it
	 */
	public void blowLeaves(float x, float y) {
		if (!key.equals(PrefsBubbles)) {
			push(x, y, PushStrength);
			return;
		}
		for (Item item : items) {
			if (!item.hidden && Math.hypot(item.x - x, item.y - y) < item.size / 2) {
				Splash splash = new Splash();
				splash.animation = frames(Assets.getTextureAtlas(BubbleSplash), true, SplashFrameLength);
				splash.animation.setRepeat(false);
				splash.bubble = item;
				splash.x = item.x;
				splash.y = item.y;
				splash.size = item.size;
				splashes.add(splash);
				item.hidden = true;
				return;
			}
		}
	}

	/**
	 * Moves the bubbles and plays the splashes; a bubble whose splash is done comes back from the
	 * bottom
	 */
	@Override
	public void update() {
		super.update();
		for (Iterator<Splash> iterator = splashes.iterator(); iterator.hasNext();) {
			Splash splash = iterator.next();
			splash.animation.update(Gdx.graphics.getDeltaTime());
			if (splash.animation.isAnimationDone()) {
				iterator.remove();
				spawn(splash.bubble, false);
				splash.bubble.hidden = false;
			}
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		super.render(batch);
		for (Splash splash : splashes)
			splash.animation.render(batch, splash.x - splash.size / 2, splash.y - splash.size / 2, splash.size,
					splash.size);
	}

	@Override
	public void dispose() {
		super.dispose();
		splashes.clear();
	}
}
