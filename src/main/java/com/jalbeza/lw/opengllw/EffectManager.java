package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import java.util.ArrayList;
import java.util.List;

/*
 * EffectManager.java
 *
 * What the effect managers share: the chosen types, quantity, speed and size of an effect, and
 * its items, which move about the world, are pushed away by a touch and start again once they
 * leave it.
 *
 */
public abstract class EffectManager implements Const {

	// An item's size at size "medium", in world units
	protected static final float BaseSize = 80f;
	// How far from a touch items are pushed, and how hard
	protected static final float TouchRadius = 200f;
	protected static final float PushStrength = 12f;
	// Share of a push kept at each frame
	private static final float PushDamping = 0.92f;

	/**
	 * An item of an effect: where it is, how big, how it turns, and its frames
	 */
	protected static class Item {
		public FrameAnimation animation;
		public float x, y, size, rotation, spin, phase, heading, pushX, pushY;
		public boolean hidden;
	}

	protected final OrthoCamera camera;
	protected final String key;
	protected final List<String> types;
	protected final float speed;
	protected final String size;
	protected final List<Item> items = new ArrayList<Item>();

	protected EffectManager(OrthoCamera camera, String speed, String size, String key, List<String> types) {
		this.camera = camera;
		this.key = key;
		this.types = types;
		this.speed = factor(speed, Slow, Fast, 0.5f, 2f);
		this.size = size;
		Assets.load(types, key);
	}

	/**
	 * The types stored for an effect: one string of types joined by MultiChoiceSeparator, or "None"
	 */
	public static List<String> chosenTypes(String key, String defaultValue) {
		List<String> types = new ArrayList<String>();
		for (String type : prefs.getString(key, defaultValue).split(MultiChoiceSeparator))
			if (!type.trim().isEmpty() && !type.trim().equals(NoneDefaultValue))
				types.add(type.trim());
		return types;
	}

	/**
	 * low for the value lowName, high for highName, 1 for the middle value
	 */
	public static float factor(String value, String lowName, String highName, float low, float high) {
		return value.equals(lowName) ? low : value.equals(highName) ? high : 1f;
	}

	/**
	 * Adds as many items as the quantity asks for, anywhere in the world
	 */
	protected void fill(String quantity) {
		int count = Math.round(12 * factor(quantity, Few, Many, 0.5f, 2f));
		for (int i = 0; i < count; i++) {
			Item item = new Item();
			spawn(item, true);
			items.add(item);
		}
	}

	/**
	 * An item's size: the chosen one, or its own for "random"
	 */
	protected float itemSize() {
		if (size.equals("random"))
			return BaseSize * MathUtils.random(0.5f, 1.6f);
		return BaseSize * factor(size, Small, Large, 0.6f, 1.5f);
	}

	/**
	 * An atlas of one of the chosen types (any type of the effect with "Random")
	 */
	protected TextureAtlas pickAtlas() {
		return Assets.getTextureAtlas(types, key, MathUtils.random(0, types.size() - 1));
	}

	/**
	 * All regions of the atlas as frames, or one of them picked at random
	 */
	protected static FrameAnimation frames(TextureAtlas atlas, boolean all, float frameLength) {
		Array<AtlasRegion> regions = atlas.getRegions();
		FrameAnimation animation = new FrameAnimation();
		if (!all)
			animation.addFrame(regions.random(), frameLength);
		else
			for (AtlasRegion region : regions)
				animation.addFrame(region, frameLength);
		return animation;
	}

	/**
	 * Places an item: anywhere in the world, or where it comes back in after leaving
	 */
	protected abstract void spawn(Item item, boolean anywhere);

	/**
	 * Places an item of one region that drifts through the world: anywhere, or where it comes back
	 * in, above the top when fromTop, else below the bottom
	 */
	protected void placeDrifting(Item item, boolean anywhere, boolean fromTop) {
		item.size = itemSize();
		item.animation = frames(pickAtlas(), false, 1f);
		item.x = MathUtils.random(camera.viewportWidth);
		item.y = anywhere ? MathUtils.random(camera.viewportHeight)
				: fromTop ? camera.viewportHeight + item.size / 2 : -item.size / 2;
		item.phase = MathUtils.random(MathUtils.PI2);
	}

	/**
	 * Moves an item by the given number of frames
	 */
	protected abstract void move(Item item, float frames);

	/**
	 * Pushes the items near x, y away from it
	 */
	protected void push(float x, float y, float strength) {
		for (Item item : items) {
			float distance = MathUtils.clamp((float) Math.hypot(item.x - x, item.y - y), 1f, TouchRadius);
			float force = strength * (1 - distance / TouchRadius) / distance;
			item.pushX += (item.x - x) * force;
			item.pushY += (item.y - y) * force;
		}
	}

	protected boolean outside(Item item) {
		return item.x < -item.size || item.x > camera.viewportWidth + item.size || item.y < -item.size
				|| item.y > camera.viewportHeight + item.size;
	}

	/**
	 * Moves every shown item by the given number of frames; one that leaves the world comes back
	 */
	protected void advance(float frames) {
		float kept = (float) Math.pow(PushDamping, frames);
		for (Item item : items) {
			if (item.hidden)
				continue;
			move(item, frames);
			item.x += item.pushX * frames;
			item.y += item.pushY * frames;
			item.pushX *= kept;
			item.pushY *= kept;
			item.rotation += item.spin * frames;
			item.animation.update(Gdx.graphics.getDeltaTime());
			if (outside(item)) {
				item.pushX = item.pushY = 0;
				spawn(item, false);
			}
		}
	}

	public void update() {
		advance(1);
	}

	public void render(SpriteBatch batch) {
		for (Item item : items)
			if (!item.hidden)
				item.animation.render(batch, item.x - item.size / 2, item.y - item.size / 2, item.size / 2,
						item.size / 2, item.size, item.size, 1, 1, item.rotation);
	}

	public void dispose() {
		items.clear();
	}
}
