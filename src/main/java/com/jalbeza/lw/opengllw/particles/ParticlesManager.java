package com.jalbeza.lw.opengllw.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.EffectManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * ParticlesManager.java
 *
 * Time-based effects: the touch particle effect ("prefs_particle"), rising hearts of the chosen
 * types ("prefs_hearts") and drifting stars ("prefs_stars")
 *
 */
public class ParticlesManager extends EffectManager {

	private static final String ParticleEffectFile = "particles/touch.p";
	private static final String ParticleImagesDir = "particles";
	// Movement per frame at speed "normal", in world units, for 60 frames a second
	private static final float HeartsRiseSpeed = 1.5f;
	private static final float StarsFallSpeed = 0.5f;

	/**
	 * An emitter whose particles can be pushed
	 */
	private static class PushableEmitter extends ParticleEmitter {
		PushableEmitter(BufferedReader reader) throws IOException {
			super(reader);
		}

		void push(float x, float y) {
			for (Particle particle : getParticles()) {
				if (particle == null)
					continue;
				float dx = particle.getX() + particle.getOriginX() - x;
				float dy = particle.getY() + particle.getOriginY() - y;
				float distance = (float) Math.hypot(dx, dy);
				if (distance > 1 && distance < TouchRadius)
					particle.translate(dx / distance * (TouchRadius - distance), dy / distance * (TouchRadius - distance));
			}
		}
	}

	private ParticleEffect effect;
	private float delta;

	public ParticlesManager(OrthoCamera camera, String quantity, String speed, String size, String key) {
		super(camera, speed, size, key, types(key));
		if (!key.equals(PrefsParticleEffect)) {
			fill(quantity);
			return;
		}
		effect = new ParticleEffect() {
			@Override
			protected ParticleEmitter newEmitter(BufferedReader reader) throws IOException {
				return new PushableEmitter(reader);
			}
		};
		effect.load(Gdx.files.internal(ParticleEffectFile), Gdx.files.internal(ParticleImagesDir));
		effect.scaleEffect(factor(size, Small, Large, 0.6f, 1.5f));
		float quantityFactor = factor(quantity, Few, Many, 0.5f, 2f);
		for (ParticleEmitter emitter : effect.getEmitters()) {
			emitter.getEmission().scale(quantityFactor);
			emitter.setMaxParticleCount(Math.round(emitter.getMaxParticleCount() * quantityFactor));
			emitter.getVelocity().scale(this.speed);
		}
	}

	private static List<String> types(String key) {
		List<String> types = new ArrayList<String>();
		if (key.equals(PrefsHearts))
			return chosenTypes(key, PrefsHeartsDefaultValue);
		if (key.equals(PrefsStars))
			types.add(StarsType1);
		return types;
	}

	@Override
	protected void spawn(Item item, boolean anywhere) {
		// Hearts rise and come back in from the bottom, stars drift down and come back from the top
		boolean hearts = key.equals(PrefsHearts);
		placeDrifting(item, anywhere, !hearts);
		item.spin = hearts ? 0 : MathUtils.random(-1f, 1f);
	}

	@Override
	protected void move(Item item, float frames) {
		if (key.equals(PrefsHearts)) {
			item.phase += 0.03f * frames;
			item.x += MathUtils.sin(item.phase) * 0.8f * frames;
			item.y += HeartsRiseSpeed * speed * frames;
		} else
			item.y -= StarsFallSpeed * speed * frames;
	}

	/**
	 * Draws the effect, moved on by the frame's delta in seconds
	 */
	public void render(SpriteBatch batch, float delta) {
		this.delta = delta;
		if (effect != null)
			effect.draw(batch, delta);
		else
			render(batch);
	}

	@Override
	public void update() {
		advance(delta * 60);
	}

	/**
	 * Makes the hearts or stars near a touch, in world coordinates, react: they are pushed away
	 */
	public void touch(float x, float y) {
		push(x, y, PushStrength);
	}

	/**
	 * Starts the particle effect at a touch, in world coordinates
	 */
	public void onTouchParticleEffect(float x, float y) {
		effect.setPosition(x, y);
		effect.start();
	}

	/**
	 * Moves the particle effect along a drag
	 */
	public void updateEmitter(float x, float y) {
		effect.setPosition(x, y);
	}

	/**
	 * Pushes the particles near a touch away from it
	 */
	public void blowParticles(float x, float y) {
		for (ParticleEmitter emitter : effect.getEmitters())
			((PushableEmitter) emitter).push(x, y);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (effect != null)
			effect.dispose();
	}
}
