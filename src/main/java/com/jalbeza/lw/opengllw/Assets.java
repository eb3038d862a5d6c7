package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * Assets.java
 *
 * Load assets
 *
 */
public class Assets implements Const {

	/*
	 * Asset manager
	 */
	public static AssetManager assetManager;

	/*
	 * Fill lists with assets types
	 */
	public static List<String> leavesTypes = new ArrayList<String>();
	public static List<String> petalsTypes = new ArrayList<String>();
	public static List<String> bubblesTypes = new ArrayList<String>();
	public static List<String> balloonsTypes = new ArrayList<String>();
	public static List<String> butterfliesTypes = new ArrayList<String>();
	public static List<String> heartsTypes = new ArrayList<String>();
	public static List<String> flowersTypes = new ArrayList<String>();
	public static List<String> starsTypes = new ArrayList<String>();

	/**
	 * Dispose
	 */
	public static void dispose() {
		// The field is left set after dispose, so a second call reaches dispose() on the same
		// object again.
		if (assetManager != null) {
			assetManager.dispose();
		}
	}

	/**
	 * Returns specified texture
	 *
	 * return com.badlogic.gdx.graphics.Texture
	 */
	public static Texture getTexture(String path) {
		// load and get both get the same path, and finishLoading runs on every call, even for a
		// path passed before.
		assetManager.load(path, Texture.class);
		assetManager.finishLoading();

		return assetManager.get(path, Texture.class);
	}

	public static TextureAtlas getTextureAtlas(String path) {
		// assetManager is assigned only in init(), so this and getTexture throw
		// NullPointerException before init() has run.
		return assetManager.get(path);
	}

	/**
	 * User preference select a random image
	 *
	 * return
	 * com.badlogic.gdx.graphics.g2d.TextureAtlas
	 */
	public static TextureAtlas getTextureAtlas(List<String> pathsList,
			String userPrefsName, int index) {
		// Get a random index
		int randomIndex = MathUtils.random(0, pathsList.size() - 1);

		// Return a random texture atlas or a specified one
		if (pathsList.contains("Random")) {
			// With "Random" in pathsList, the pick comes from the type list for userPrefsName and
			// index is ignored. A null userPrefsName throws NullPointerException from the switch.
			switch (userPrefsName) {
			case PrefsLeaves:
				// The bounds are 0 and size - 1, the first and last index. These lists stay empty
				// until init() runs, and get on an empty list throws IndexOutOfBoundsException.
				randomIndex = MathUtils.random(0, leavesTypes
						.size() - 1);
				return assetManager.get(leavesTypes.get(randomIndex));
			case PrefsPetals:
				randomIndex = MathUtils.random(0, petalsTypes
						.size() - 1);
				return assetManager.get(petalsTypes.get(randomIndex));
			case PrefsBubbles:
				randomIndex = MathUtils.random(0, bubblesTypes
						.size() - 1);
				return assetManager.get(bubblesTypes.get(randomIndex));
			case PrefsBalloons:
				randomIndex = MathUtils.random(0, balloonsTypes
						.size() - 1);
				return assetManager.get(balloonsTypes
						.get(randomIndex));
			case PrefsButterflies:
				randomIndex = MathUtils.random(0, butterfliesTypes.size() - 1);
				return assetManager.get(butterfliesTypes
						.get(randomIndex));
			case PrefsHearts:
				randomIndex = MathUtils.random(0, heartsTypes
						.size() - 1);
				return assetManager.get(heartsTypes.get(randomIndex));
			case PrefsFlowers:
				randomIndex = MathUtils.random(0, flowersTypes
						.size() - 1);
				return assetManager.get(flowersTypes.get(randomIndex));
			}
		} else
			return assetManager.get(pathsList.get(index));

		// Reached only for "Random" with a name not among the cases, such as PrefsStars.
		return null;
	}

	/*
	 * Initialize all types available
	 */
	public static void init() {
		// Add leaves types files to the list
		leavesTypes.add(LeavesType1);
		leavesTypes.add(LeavesType2);
		leavesTypes.add(LeavesType3);
		leavesTypes.add(LeavesType4);

		// Add petals types files to the list
		petalsTypes.add(PetalsType1);
		petalsTypes.add(PetalsType2);
		petalsTypes.add(PetalsType3);
		petalsTypes.add(PetalsType4);

		// Add bubbles types files to the list
		bubblesTypes.add(0, BubblesType1);
		// The explicit indexes match list positions only while init() starts on empty lists. A
		// second init() inserts these at the front and adds every other entry again.
		bubblesTypes.add(1, BubblesType2);
		bubblesTypes.add(2, BubblesType3);
		bubblesTypes.add(3, BubblesType4);
		bubblesTypes.add(4, BubblesType6);
		bubblesTypes.add(5, BubblesType7);
		bubblesTypes.add(6, BubblesType8);
		bubblesTypes.add(7, BubblesType9);

		// Add balloons types files to the list
		balloonsTypes.add(BalloonsType1);
		balloonsTypes.add(BalloonsType2);
		balloonsTypes.add(BalloonsType3);

		// Add butterfies types files to the list
		butterfliesTypes.add(ButterflyType1);
		butterfliesTypes.add(ButterflyType2);
		butterfliesTypes.add(ButterflyType3);
		butterfliesTypes.add(ButterflyType4);
		butterfliesTypes.add(ButterflyType5);

		// Add flowers types files to the list
		flowersTypes.add(FlowersType1);
		flowersTypes.add(FlowersType2);
		flowersTypes.add(FlowersType3);

		// Add hearts types files to the list
		heartsTypes.add(HeartsType1);
		heartsTypes.add(HeartsType2);
		heartsTypes.add(HeartsType3);
		heartsTypes.add(HeartsType4);
		
		// Add stars types files to the list
		starsTypes.add(StarsType1);

		// Create asset manager
		assetManager = new AssetManager();

		// Load texture atlas
		assetManager.load(BubbleSplash, TextureAtlas.class);
		assetManager.finishLoading();
	}

	/**
	 * Loads specified texture atlas
	 *
	 */
	public static void load(String style) {
		// Butterflies random
		if (style.equals(ButterflyRandom)) {
			// Load atlases
			load(ButterflyType1);
			// ButterflyRandom is a marker and is not loaded itself. It expands to types 1 to 4
			// through this method, so each goes through load and finishLoading on its own, then
			// finishLoading runs once more below. A null style throws NullPointerException.
			load(ButterflyType2);
			load(ButterflyType3);
			load(ButterflyType4);
		} else {
			assetManager.load(style, TextureAtlas.class);
		}

		// Start loading assets and wait until finish
		assetManager.finishLoading();
	}

	/**
	 * Loads packs specified by user prefs, or all packs of the type when
	 * random is selected
	 *
	 */
	public static void load(List<String> packPaths, String userPrefsName) {

		// If user doesn't have random
		if (!packPaths.contains("Random")) {
			// Load all assets on the packPaths list
			for (String packPath : packPaths)
				load(packPath);
		} else {
			// Every path of the type list is loaded, not one entry, so getTextureAtlas can later
			// pick any of them. A name not among the cases loads nothing but still reaches
			// finishLoading below.
			switch (userPrefsName) {
			case PrefsLeaves:
				for (String packPath : leavesTypes)
					load(packPath);
				break;

			case PrefsPetals:
				for (String packPath : petalsTypes)
					load(packPath);
				break;

			case PrefsBubbles:
				for (String packPath : bubblesTypes)
					load(packPath);

				break;

			case PrefsBalloons:
				for (String packPath : balloonsTypes)
					load(packPath);

				break;

			case PrefsButterflies:
				for (String packPath : butterfliesTypes)
					load(packPath);

				break;

			case PrefsHearts:
				for (String packPath : heartsTypes)
					load(packPath);

				break;

			case PrefsFlowers:
				for (String packPath : flowersTypes)
					load(packPath);

				break;
			}
		}

		// Wait for assets to load
		assetManager.finishLoading();
	}
}
