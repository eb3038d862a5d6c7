/*
 * Holds the constants shared by classes that implement it, as Assets does: a global switch for
 * each effect, the 720 by 1280 design size, preference keys with their default values, atlas pack
 * paths for each effect type, and the words stored for speed, size and quantity. Every field of an
 * interface is implicitly public, static and final. Most are compile-time constants, which is what
 * lets Assets use the Prefs names as switch case labels. The two ratios, OFFSET and prefs are
 * instead computed when the interface is initialized, so that must happen only after the libGDX
 * application has set Gdx.graphics and Gdx.app.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.jalbeza.lw.opengllw.tools.Tools;


/*
 * Const.java
 *
 * General variables used throughout the project
 *
 */
public interface Const {
	/*
	 * Globally disabled elements
	 */
	static final boolean GLOBAL_AUTOSCROLL_DISABLED = true;
	/**
	 * Each flag is a compile-time constant, so its value is inlined into every class that reads
	 * it, and a test on it can be folded away by the compiler. Changing a flag therefore needs
	 * those classes to be recompiled too.
	 */
	static final boolean GLOBAL_PARTICLE_DISABLED = false;
	static final boolean GLOBAL_WATER_DISABLED = true;
	static final boolean GLOBAL_RAIN_DISABLED = true;
	static final boolean GLOBAL_SCROLL_DISABLED = true;
	static final boolean GLOBAL_LEAVES_DISABLED = true;
	static final boolean GLOBAL_PETALS_DISABLED = false;
	static final boolean GLOBAL_BUBBLES_DISABLED = false;
	static final boolean GLOBAL_BALLOONS_DISABLED = true;
	static final boolean GLOBAL_BUTTERFLIES_DISABLED = false;
	static final boolean GLOBAL_HEARTS_DISABLED = false;
	static final boolean GLOBAL_FLOWERS_DISABLED = false;
	static final boolean GLOBAL_STARS_DISABLED = false;

	// Tag
	static final String TAG = "opengllw";

	// Screen size
	static final int WIDTH = 720;
	/**
	 * WIDTH and HEIGHT form the portrait design space that the ratios divide by. The divisor is
	 * cast to float, so a 2000 pixel high screen gives 2000 / 1280 = 1.5625 rather than the
	 * integer result 1.
	 */
	static final int HEIGHT = 1280;

	// Ratio of the actual screen size to the design size
	static final float ScreenWidthRatio = Gdx.graphics.getWidth() / (float) WIDTH;
	/**
	 * Both ratios are computed once, when a non-constant field of Const is first read, not when a
	 * constant such as WIDTH is read. Gdx.graphics.getWidth() is called at that moment, and later
	 * size changes are not seen. A width of 1080 gives 1080 / 720 = 1.5.
	 */
	static final float ScreenHeightRatio = Gdx.graphics.getHeight() / (float) HEIGHT;

	// Ofset for screen
	static final float OFFSET = Tools.getScreenTextureRatioOffset();

	// Preferences
	static final Preferences prefs = Gdx.app
			.getPreferences("wallpaper-prefs");

	// Preferences name
	public static final String PrefsGyroscope = "gyroscope";
	/**
	 * The key stores a background image path, and its default value is an asset path in the same
	 * form.
	 */
	public static final String PrefsSelectBackground = "prefs_background";
	public static final String PrefsSelectBackgroundDefaultValue = "wallpapers/wallpaper01.jpg";

	public static final String PrefsScrolling = "prefs_scrolling";
	/**
	 * Scrolling is stored as a word rather than a boolean, with "turned off" and "auto" as the two
	 * values named here.
	 */
	public static final String PrefsScrollingDefaultValue = "turned off";
	public static final String PrefsScrollingAuto = "auto";

	public static final String PrefsParticleEffect = "prefs_particle";
	public static final String PrefsParticleSize = "prefs_particle_size";
	public static final String PrefsParticleSpeed = "prefs_particle_speed";
	public static final String PrefsParticleQuantity = "prefs_particle_quantity";
	/**
	 * The particle defaults use the same words as the Medium and Normal constants below, so a
	 * stored value can be compared with those constants whether or not the user has changed it.
	 */
	public static final String PrefsParticleSizeDefaultValue = "medium";
	public static final String PrefsParticleSpeedDefaultValue = "normal";
	public static final String PrefsParticleQuantityDefaultValue = "medium";

	public static final String PrefsWaterEffect = "prefs_water";
	/**
	 * Water and rain are stored as booleans, while the other effects store strings.
	 */
	public static final boolean PrefsWaterEffectDefaultValue = false;

	public static final String PrefsRain = "prefs_rain";
	public static final boolean PrefsRainDefaultValue = false;
	public static final String PrefsRainSize = "prefs_rain_size";
	public static final String PrefsRainSpeed = "prefs_rain_speed";
	public static final String PrefsRainSizeDefaultValue = "medium";
	public static final String PrefsRainSpeedDefaultValue = "normal";
	public static final String PrefsRainDensity = "prefs_rain_density";
	public static final String PrefsRainDensityDefaultValue = "medium";

	/**
	 * This key is a case label in both Assets.getTextureAtlas and Assets.load, so it must stay a
	 * compile-time constant. Its value must also differ from the other effect keys, because
	 * duplicate case labels do not compile.
	 */
	public static final String PrefsLeaves = "prefs_leaves";
	/**
	 * Leaves start as "None", the same value as NoneDefaultValue below. Assets only takes its
	 * random branch when the list holds "Random", so a list holding "None" is passed to load as if
	 * "None" were a pack path.
	 */
	public static final String PrefsLeavesDefaultValue = "None";
	public static final String PrefsLeavesSize = "prefs_leaves_size";
	public static final String PrefsLeavesSizeDefaultValue = "medium";
	public static final String PrefsLeavesSpeed = "prefs_leaves_speed";
	public static final String PrefsLeavesSpeedDefaultValue = "normal";
	public static final String PrefsLeavesQuantity = "prefs_leaves_quantity";
	public static final String PrefsLeavesQuantityDefaultValue = "medium";

	public static final String PrefsPetals = "prefs_petals";
	public static final String PrefsPetalsDefaultValue = "None";
	public static final String PrefsPetalsSize = "prefs_petals_size";
	public static final String PrefsPetalsSizeDefaultValue = "medium";
	public static final String PrefsPetalsSpeed = "prefs_petals_speed";
	public static final String PrefsPetalsSpeedDefaultValue = "normal";
	public static final String PrefsPetalsQuantity = "prefs_petals_quantity";
	public static final String PrefsPetalsQuantityDefaultValue = "medium";

	public static final String PrefsBubbles = "prefs_bubbles";
	public static final String PrefsBubblesDefaultValue = "None";
	public static final String PrefsBubblesSize = "prefs_bubbles_size";
	public static final String PrefsBubblesSizeDefaultValue = "medium";
	public static final String PrefsBubblesSpeed = "prefs_bubbles_speed";
	public static final String PrefsBubblesSpeedDefaultValue = "normal";
	public static final String PrefsBubblesQuantity = "prefs_bubbles_quantity";
	public static final String PrefsBubblesQuantityDefaultValue = "medium";

	public static final String PrefsBalloons = "prefs_balloons";
	public static final String PrefsBalloonsDefaultValue = "None";
	public static final String PrefsBalloonsSize = "prefs_balloons_size";
	public static final String PrefsBalloonsSizeDefaultValue = "medium";
	public static final String PrefsBalloonsSpeed = "prefs_balloons_speed";
	public static final String PrefsBalloonsSpeedDefaultValue = "normal";
	public static final String PrefsBalloonsQuantity = "prefs_balloons_quantity";
	public static final String PrefsBalloonsQuantityDefaultValue = "medium";

	public static final String PrefsButterflies = "prefs_butterflies";
	public static final String PrefsButterfliesDefaultValue = "None";
	public static final String PrefsButterfliesSize = "prefs_butterflies_size";
	public static final String PrefsButterfliesSizeDefaultValue = "medium";
	public static final String PrefsButterfliesSpeed = "prefs_butterflies_speed";
	public static final String PrefsButterfliesSpeedDefaultValue = "normal";
	public static final String PrefsButterfliesQuantity = "prefs_butterflies_quantity";
	public static final String PrefsButterfliesQuantityDefaultValue = "medium";

	public static final String PrefsHearts = "prefs_hearts";
	/**
	 * Hearts are the only effect whose default is "Random". When the hearts list holds that value,
	 * Assets.load loads all four hearts packs, and getTextureAtlas picks one of them for each
	 * call.
	 */
	public static final String PrefsHeartsDefaultValue = "Random";
	public static final String PrefsHeartsSize = "prefs_hearts_size";
	/**
	 * This default is "random" in lower case. That word is not among the Large, Medium and Small
	 * constants, so code that compares against those constants finds no match for it.
	 */
	public static final String PrefsHeartsSizeDefaultValue = "random";
	public static final String PrefsHeartsSpeed = "prefs_hearts_speed";
	public static final String PrefsHeartsSpeedDefaultValue = "normal";
	public static final String PrefsHeartsQuantity = "prefs_hearts_quantity";
	public static final String PrefsHeartsQuantityDefaultValue = "medium";
	
	public static final String PrefsFlowers = "prefs_flowers";
	public static final String PrefsFlowersDefaultValue = "None";
	public static final String PrefsFlowersSize = "prefs_flowers_size";
	public static final String PrefsFlowersSizeDefaultValue = "medium";
	public static final String PrefsFlowersSpeed = "prefs_flowers_speed";
	public static final String PrefsFlowersSpeedDefaultValue = "normal";
	public static final String PrefsFlowersQuantity = "prefs_flowers_quantity";
	public static final String PrefsFlowersQuantityDefaultValue = "medium";
	
	/**
	 * Stars have the same set of key and default pairs as the other effects, and their effect
	 * choice defaults to "None".
	 */
	public static final String PrefsStars = "prefs_stars";
	public static final String PrefsStarsDefaultValue = "None";
	public static final String PrefsStarsSize = "prefs_stars_size";
	public static final String PrefsStarsSizeDefaultValue = "medium";
	public static final String PrefsStarsSpeed = "prefs_stars_speed";
	public static final String PrefsStarsSpeedDefaultValue = "normal";
	public static final String PrefsStarsQuantity = "prefs_stars_quantity";
	public static final String PrefsStarsQuantityDefaultValue = "medium";

	// Star types
	public static final String StarsType1 = "stars/type1.pack";
	
	// Flower types
	public static final String FlowersType1 = "flowers/type1.pack";
	/**
	 * Assets.init adds the three flower packs in this order, and a random flower pick chooses
	 * among all three.
	 */
	public static final String FlowersType2 = "flowers/type2.pack";
	public static final String FlowersType3 = "flowers/type3.pack";

	// Hearts types
	public static final String HeartsType1 = "hearts/type1.pack";
	public static final String HeartsType2 = "hearts/type2.pack";
	public static final String HeartsType3 = "hearts/type3.pack";
	public static final String HeartsType4 = "hearts/type4.pack";
	
	// Leaves types
	public static final String LeavesType1 = "leaves/type1.pack";
	public static final String LeavesType2 = "leaves/type2.pack";
	public static final String LeavesType3 = "leaves/type3.pack";
	public static final String LeavesType4 = "leaves/type4.pack";
	
	// Petal types
	public static final String PetalsType1 = "petals/type1.pack";
	public static final String PetalsType2 = "petals/type2.pack";
	public static final String PetalsType3 = "petals/type3.pack";
	public static final String PetalsType4 = "petals/type4.pack";
	
	// Bubble types
	public static final String BubblesType1 = "bubbles/type1.pack";
	public static final String BubblesType2 = "bubbles/type2.pack";
	public static final String BubblesType3 = "bubbles/type3.pack";
	public static final String BubblesType4 = "bubbles/type4.pack";
	/**
	 * Types 5 to 9 sit in a separate folder but carry on the numbering. Assets.init adds types 1
	 * to 4 and 6 to 9 to bubblesTypes, so the list has eight entries and a random bubble pick
	 * never returns BubblesType5.
	 */
	public static final String BubblesType5 = "bubblesNew/type1.pack";
	public static final String BubblesType6 = "bubblesNew/type2.pack";
	public static final String BubblesType7 = "bubblesNew/type3.pack";
	public static final String BubblesType8 = "bubblesNew/type4.pack";
	public static final String BubblesType9 = "bubblesNew/type5.pack";
	/**
	 * Assets.init loads the splash atlas right after it creates the manager. It is not in
	 * bubblesTypes, so random bubble picks never return it.
	 */
	public static final String BubbleSplash = "bubbles/bubble_splash.pack";
	
	// Balloon types
	public static final String BalloonsType1 = "balloons/type1.pack";
	public static final String BalloonsType2 = "balloons/type2.pack";
	public static final String BalloonsType3 = "balloons/type3.pack";
	
	// Butterfly types
	public static final String ButterflyType1 = "butterflies/butterfly01.pack";
	public static final String ButterflyType2 = "butterflies/butterfly02.pack";
	public static final String ButterflyType3 = "butterflies/butterfly03.pack";
	public static final String ButterflyType4 = "butterflies/butterfly04.pack";
	public static final String ButterflyType5 = "butterflies/butterfly05.pack";
	/**
	 * Although this value looks like a pack path, Assets.load(String) only compares a style
	 * against it with equals.
	 */
	public static final String ButterflyRandom = "butterflies/random.pack";

	/**
	 * This matches each effect's "None" default, so one comparison with it tells whether an effect
	 * is off.
	 */
	public static final String NoneDefaultValue = "None";

	/**
	 * Joins the chosen types of an effect into the one string that the settings screen stores.
	 */
	public static final String MultiChoiceSeparator = ",";

	// Speed
	public static final String Fast = "fast";
	/**
	 * These match the speed defaults, for example PrefsLeavesSpeedDefaultValue is "normal", which
	 * equals Normal.
	 */
	public static final String Slow = "slow";
	public static final String Normal = "normal";

	// Size
	public static final String Large = "large";
	/**
	 * These match the size defaults, where "medium" is the usual default. Hearts use "random",
	 * which is not among them.
	 */
	public static final String Medium = "medium";
	public static final String Small = "small";

	// Quantity
	public static final String Many = "many";
	/**
	 * Quantity has no middle word of its own. Its defaults use "medium", which is the same string
	 * as Medium.
	 */
	public static final String Few = "few";
}
