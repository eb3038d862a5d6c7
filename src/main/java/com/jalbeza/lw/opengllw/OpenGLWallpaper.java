/*
 * Runs a libGDX live wallpaper that draws a scrolling background layer, either a raindrop scene or
 * water-ripple slabs, and overlays optional sprite effects: leaves, petals, balloons, bubbles,
 * butterflies, particles, hearts, flowers and stars. create and resume load assets and
 * preferences, build the cameras and sprite batch, and call initializeEffects. initializeEffects
 * builds one manager per enabled effect and ends by calling resize, which rebuilds the ripple
 * slabs. Each frame draws the background first, then renders and updates every enabled manager in
 * one SpriteBatch pass. Drag, tilt and auto-scroll move the background by changing the ripple
 * slab's posx or the rain manager's xPos, and touches also reach the managers in world
 * coordinates.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.lw.opengllw.balloons.BubbleBallonsManager;
import com.jalbeza.lw.opengllw.butterflies.ButterfliesManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.leaves.LeavesPetalsManager;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;

/**
 * Registered as its own input processor in create, so the touch callbacks share xTouchDown and
 * yTouchDown with the scrolling code that render drives.
 */
public class OpenGLWallpaper extends ApplicationAdapter implements InputProcessor, Const {

	/**
	 * Ripple camera whose viewport is measured in grid cells rather than pixels; resetCamera
	 * replaces it on every ripple launch and on every tap with water enabled.
	 */
	private Camera camera;
	private SpriteBatch sb;
	/**
	 * Camera for the sprite effects; touches are unprojected through it so the coordinates given
	 * to managers match where sprites are drawn.
	 */
	private OrthoCamera orthoCamera;

	/**
	 * Main ripple slab drawn with the background texture; its posx is the horizontal scroll
	 * position changed by drag, tilt and auto-scroll.
	 */
	private WaterRipples waterRipples;

	/**
	 * True when prefs_scrolling is "turned off", which is also its default; it gates drag
	 * scrolling in touchDragged. All three scrolling flags test the same string, so at most one of
	 * them is true.
	 */
	private boolean onTouchScrollEfectEnabled;
	private boolean autoScrollEnabled;
	private boolean gyroscopeEffectEnabled;
	private boolean waterEffectEnabled;
	private boolean leavesEffectEnabled;
	private boolean balloonsEffectEnabled;
	private boolean bubblesEffectEnabled;
	private boolean petalsEffectEnabled;
	private boolean particleEffectEnabled;
	private boolean butterfliesEffectEnabled;
	private boolean rainDropEffectEnabled;
	private boolean heartsEffectEnabled;
	private boolean flowersEffectEnabled;
	private boolean starsEffectEnabled = false;

	/**
	 * Second slab, created only with auto-scroll and kept one slab-width to the right of
	 * waterRipples so the area scrolled out stays covered.
	 */
	private WaterRipples waterRipples2;

	private LeavesPetalsManager leavesManager;

	private LeavesPetalsManager petalsManager;

	private BubbleBallonsManager balloonsManager;

	private BubbleBallonsManager bubblesManager;

	private ParticlesManager particlesManager;

	private ButterfliesManager butterfliesManager;

	private RainDropManager rainDropManager;

	private ParticlesManager heartsManager;

	private LeavesPetalsManager flowersManager;

	private ParticlesManager starsManager;

	// horizontal centre of the ripple camera
	private float cameraX;
	/**
	 * Units the slab moves per rendered frame during auto-scroll; it is not scaled by delta time,
	 * so scroll speed follows frame rate.
	 */
	private static final float SkySpeed = 0.05f;
	float cameraXShift = 1.4f;

	private String backgroundAsset;

	// settings references
	private String leavesQuantity, petalsQuantity, rainDensity;
	private String leavesSpeed, petalsSpeed, rainSpeed;
	private String leavesSize, petalsSize, rainSize;
	private String balloonsQuantity, balloonsSpeed, balloonsSize;
	private String butterfliesQuantity, butterfliesSpeed, butterfliesSize;
	private String bubblesSpeed, bubblesSize, bubblesQuantity;
	private String particleQuantity, particleSpeed, particleSize;
	private String heartsQuantity, heartsSpeed, heartsSize;
	private String flowersQuantity, flowersSpeed, flowersSize;
	private String starsQuantity, starsSpeed, starsSize;

	private Texture texture;

	// Water effect: centre point of the ripple grid
	private Vector3 gridCentre = new Vector3();

	/**
	 * Screen position where the first pointer last went down. Drags compare against it for
	 * direction, touchUp uses it to detect a tap, and scroll steps re-send it to touchScreen.
	 */
	int xTouchDown;
	int yTouchDown = 0;
	float elapsedSeconds = 0;

	@Override
	public void create() {
		// load all assets
		Assets.init();
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		// Routes touchDown, touchUp and touchDragged events to this object.
		Gdx.input.setInputProcessor(this);
		orthoCamera = new OrthoCamera();
		orthoCamera.resize();

		// Must run before initializeEffects, because the enabled flags and setting strings decide
		// which managers get built.
		loadPrefs();

		// create rain sprite batch
		sb = new SpriteBatch();

		initializeEffects();

		fpsLogger = new FPSLogger();
	}

	private void initializeEffects() {

		// Every manager is cleared first, so each == null test below passes and every enabled
		// effect is rebuilt from the current settings.
		leavesManager = null;
		petalsManager = null;
		balloonsManager = null;
		bubblesManager = null;
		particlesManager = null;
		butterfliesManager = null;
		rainDropManager = null;
		heartsManager = null;
		flowersManager = null;
		starsManager = null;
		waterRipples = null;
		waterRipples2 = null;

		// The previous background is released before getTexture loads the one for the current
		// orientation.
		if (texture != null)
			texture.dispose();

		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();

		// Get texture (depending on screen orientation)
		texture = getTexture(height > width);

		if (leavesEffectEnabled && leavesManager == null)
			leavesManager = new LeavesPetalsManager(orthoCamera, leavesQuantity,
					leavesSpeed, leavesSize, "prefs_leaves");

		if (petalsEffectEnabled && petalsManager == null) {
			petalsManager = new LeavesPetalsManager(orthoCamera, petalsQuantity,
					petalsSpeed, petalsSize, "prefs_petals");
		}

		if (balloonsEffectEnabled && balloonsManager == null) {
			balloonsManager = new BubbleBallonsManager(orthoCamera, balloonsQuantity,
					balloonsSpeed, balloonsSize, "prefs_balloons");
		}

		if (bubblesEffectEnabled && bubblesManager == null) {
			bubblesManager = new BubbleBallonsManager(orthoCamera, bubblesQuantity,
					bubblesSpeed, bubblesSize, "prefs_bubbles");
		}

		if (particleEffectEnabled && particlesManager == null) {

			particlesManager = new ParticlesManager(orthoCamera, particleQuantity,
					particleSpeed, particleSize, "prefs_particle");
		}

		if (butterfliesEffectEnabled && butterfliesManager == null) {
			butterfliesManager = new ButterfliesManager(orthoCamera,
					butterfliesQuantity, butterfliesSpeed, butterfliesSize);
		}

		if (heartsEffectEnabled && heartsManager == null) {
			heartsManager = new ParticlesManager(orthoCamera, heartsQuantity,
					heartsSpeed, heartsSize, "prefs_hearts");
		}

		if (flowersEffectEnabled && flowersManager == null) {
			flowersManager = new LeavesPetalsManager(orthoCamera, flowersQuantity,
					flowersSpeed, flowersSize, "prefs_flowers");
		}

		if (starsEffectEnabled && starsManager == null) {

			starsManager = new ParticlesManager(orthoCamera, starsQuantity,
					starsSpeed, starsSize, "prefs_stars");
		}

		// Rain and ripples are exclusive: with rain on, the rain manager draws the background and
		// no ripple slab is made here.
		if (rainDropEffectEnabled) {
			rainDropManager = new RainDropManager(getTexture(height > width), sb,
					rainDensity, rainSpeed, rainSize, autoScrollEnabled);
		} else {
			launchWaterRiple(width, height);
		}

		// resize relaunches the ripple slab or resizes the rain manager, so the background ends up
		// matching these dimensions.
		resize(width, height);
	}

	private void launchWaterRiple(int width, int height) {
		waterRipples = null;
		waterRipples2 = null;
		// get and calculate the correct values for the screen touch water ripple
		// effect.
		Vector3 grid = resetCamera(width, height);
		// A null grid means the screen is under 200 pixels on a side; both slabs then stay null
		// and render skips the ripple layer.
		if (grid == null)
			return;

		// grid.x already includes OFFSET, and detailX multiplies it by OFFSET again; detailY uses
		// the grid height unchanged.
		short detailX = (short) (grid.x * OFFSET);
		short detailY = (short) grid.y;

		// create the slab of cells for the ripple to move across
		float offWidth = camera.viewportWidth * OFFSET;
		float x = (camera.viewportWidth - offWidth) / 2f;
		texture = getTexture(height > width);
		// With auto-scroll the two slabs sit side by side, starting at 0 and at viewport times
		// OFFSET, instead of one centred slab.
		if (autoScrollEnabled) {
			waterRipples2 = new WaterRipples(grid.z, camera.viewportWidth
					* OFFSET, 0, detailX, detailY, texture);
			x = 0.0f;
		}

		waterRipples = new WaterRipples(grid.z, x, 0, detailX, detailY, texture);
	}

	/**
	 * Load preferences
	 */
	private void loadPrefs() {
		// Keys missing from prefs fall back to the defaults given in each call.
		waterEffectEnabled = prefs.getBoolean("prefs_water", false);
		onTouchScrollEfectEnabled = prefs.getString("prefs_scrolling", "turned off")
				.equals("turned off");
		autoScrollEnabled = prefs.getString("prefs_scrolling", "turned off")
				.equals("auto");
		gyroscopeEffectEnabled = prefs.getString("prefs_scrolling",
				"turned off").equals("gyroscope");

		// prefs
		petalsEffectEnabled = !prefs.getString("prefs_petals", "None").trim()
				.equals("None");
		petalsQuantity = prefs.getString("prefs_petals_quantity", "medium");
		petalsSize = prefs.getString("prefs_petals_size", "medium");
		petalsSpeed = prefs.getString("prefs_petals_speed", "normal");

		// prefs
		leavesEffectEnabled = !prefs.getString("prefs_leaves", "None").trim()
				.equals("None");
		leavesQuantity = prefs.getString("prefs_leaves_quantity", "medium");
		leavesSize = prefs.getString("prefs_leaves_size", "medium");
		leavesSpeed = prefs.getString("prefs_leaves_speed", "normal");

		// settings
		particleEffectEnabled = prefs.getBoolean("prefs_particle");
		// Particles and stars are plain on/off switches read with getBoolean; the other sprite
		// effects are on unless their type string trims to "None".
		particleSpeed = prefs.getString("prefs_particle_speed", "normal");
		particleQuantity = prefs.getString("prefs_particle_quantity", "medium");
		particleSize = prefs.getString("prefs_particle_size", "medium");

		// prefs
		butterfliesEffectEnabled = !prefs.getString("prefs_butterflies", "None")
				.trim().equals("None");
		butterfliesQuantity = prefs.getString("prefs_butterflies_quantity", "medium");
		butterfliesSize = prefs.getString("prefs_butterflies_size", "medium");
		butterfliesSpeed = prefs.getString("prefs_butterflies_speed", "normal");

		// settings
		rainDropEffectEnabled = prefs.getBoolean("prefs_rain", false);
		rainDensity = prefs.getString("prefs_rain_density", "medium");
		rainSpeed = prefs.getString("prefs_rain_speed", "normal");
		rainSize = prefs.getString("prefs_rain_size", "medium");

		// settings
		balloonsEffectEnabled = !prefs.getString("prefs_balloons", "None").trim()
				.equals("None");
		balloonsQuantity = prefs.getString("prefs_balloons_quantity", "medium");
		balloonsSize = prefs.getString("prefs_balloons_size", "medium");
		balloonsSpeed = prefs.getString("prefs_balloons_speed", "normal");

		// prefs
		bubblesEffectEnabled = !prefs.getString("prefs_bubbles", "None").trim()
				.equals("None");
		bubblesQuantity = prefs.getString("prefs_bubbles_quantity", "medium");
		bubblesSpeed = prefs.getString("prefs_bubbles_speed", "normal");
		bubblesSize = prefs.getString("prefs_bubbles_size", "medium");

		// settings
		heartsEffectEnabled = !prefs.getString("prefs_hearts", "Random").trim()
				.equals("None");
		// Unlike the other type settings, prefs_hearts defaults to "Random", not "None", so hearts
		// are on when never set; their size also defaults to "random".
		heartsQuantity = prefs.getString("prefs_hearts_quantity", "medium");
		heartsSpeed = prefs.getString("prefs_hearts_speed", "normal");
		heartsSize = prefs.getString("prefs_hearts_size", "random");

		flowersEffectEnabled = !prefs.getString("prefs_flowers", "None").trim()
				.equals("None");
		flowersQuantity = prefs.getString("prefs_flowers_quantity", "medium");
		flowersSpeed = prefs.getString("prefs_flowers_speed", "normal");
		flowersSize = prefs.getString("prefs_flowers_size", "medium");

		starsEffectEnabled = prefs.getBoolean("prefs_stars");
		starsQuantity = prefs.getString("prefs_stars_quantity", "medium");
		starsSpeed = prefs.getString("prefs_stars_speed", "normal");
		starsSize = prefs.getString("prefs_stars_size", "medium");

		// BACKGROUND
		backgroundAsset = prefs.getString("prefs_background",
				"wallpapers/wallpaper01.jpg");
	}

	/**
	 * Works out the values for the touchable surface and z. Returns the grid
	 * width, height and z, or null if the screen is too small.
	 */
	private Vector3 resetCamera(int width, int height) {
		// The camera is cleared first, so when the screen is too small the field stays null along
		// with the returned grid.
		camera = null;
		if (width < 200 || height < 200)
			return null;
		final float z;

		// Grid size is in cells: pixels divided by the suggested cell size, with the width widened
		// by OFFSET and both truncated to short.
		final short rwidth = (short) (((float) width / WaterRipples.CellSuggestedDimension) * OFFSET);
		final short rheight = (short) ((float) height / WaterRipples.CellSuggestedDimension);
		// Use a orthographic camera so that the method for determining touch
		// location aligns with the ripple slab
		// viewportWidth is the number of units that will be visible
		camera = new OrthographicCamera(rwidth, rheight);

		((OrthographicCamera) camera).zoom = 1.0f;
		// centre the camera on the grid
		camera.position.set(rwidth / 2f, rheight / 2f, 0f);
		cameraX = camera.position.x;

		// z lies one fifth of the way from near to far in front of the camera; with near 0, far
		// 100 and position z 0 it is -20.
		z = (camera.position.z - (camera.near + (camera.far - camera.near) / 5f));
		gridCentre.set(camera.position.x, camera.position.y, z);
		camera.update();
		return new Vector3(rwidth, rheight, z);
	}

	/**
	 * Releases each manager that exists, then the shared assets.
	 */
	@Override
	public void dispose() {

		Gdx.app.log("opengllw", "Disposing assets..");

		if (rainDropManager != null)
			rainDropManager.dispose();

		if (butterfliesManager != null)
			butterfliesManager.dispose();

		if (leavesManager != null)
			leavesManager.dispose();

		if (petalsManager != null)
			petalsManager.dispose();

		if (balloonsManager != null)
			balloonsManager.dispose();

		if (bubblesManager != null)
			bubblesManager.dispose();

		if (particlesManager != null)
			particlesManager.dispose();

		if (heartsManager != null)
			heartsManager.dispose();

		if (flowersManager != null)
			flowersManager.dispose();

		if (starsManager != null)
			starsManager.dispose();

		Assets.dispose();
	}

	@Override
	public void pause() {
		// Pause releases every manager and clears the asset manager, and resume reloads assets and
		// rebuilds every effect, so no effect state survives a pause.
		dispose();
		Assets.assetManager.clear();
	}

	private FPSLogger fpsLogger;

	@Override
	public void render() {
		// Advances any queued asset loading once per frame.
		Assets.assetManager.update();

		final float deltaTimeSecond = Gdx.graphics.getDeltaTime();

		// The background is drawn first so the sprite effects drawn afterwards appear on top of
		// it.
		if (rainDropEffectEnabled && rainDropManager != null) {
			rainDropManager.render();
			rollBackground(gyroscopeEffectEnabled);

		} else {
			if (waterRipples != null) {
				texture.bind();
				waterRipples.render(camera, false);
				rollBackground(gyroscopeEffectEnabled);

				// waterRipples2 exists only when auto-scroll is on, which this check matches.
				if (autoScrollEnabled)
					waterRipples2.render(camera, false);
				autoScrollBackground();
			}
		}

		// All sprite effects share one begin/end pass through orthoCamera. Each manager draws and
		// then updates its state for the next frame, and the particle, hearts and stars managers
		// also get the frame delta.
		sb.setProjectionMatrix(orthoCamera.combined);
		sb.begin();
		if (particleEffectEnabled && particlesManager != null) {

			particlesManager.render(sb, deltaTimeSecond);
			particlesManager.update();
		}
		if (leavesEffectEnabled && leavesManager != null) {

			leavesManager.render(sb);
			leavesManager.update();
		}
		if (petalsEffectEnabled && petalsManager != null) {

			petalsManager.render(sb);
			petalsManager.update();
		}
		if (bubblesEffectEnabled && bubblesManager != null) {

			bubblesManager.render(sb);
			bubblesManager.update();
		}
		if (balloonsEffectEnabled && balloonsManager != null) {

			balloonsManager.render(sb);
			balloonsManager.update();
		}
		if (butterfliesEffectEnabled && butterfliesManager != null) {

			butterfliesManager.render(sb);
			butterfliesManager.update();
		}
		if (heartsEffectEnabled && heartsManager != null) {

			heartsManager.render(sb, deltaTimeSecond);
			heartsManager.update();
		}
		if (flowersEffectEnabled && flowersManager != null) {

			flowersManager.render(sb);
			flowersManager.update();
		}
		if (starsEffectEnabled && starsManager != null) {

			starsManager.render(sb, deltaTimeSecond);
			starsManager.update();
		}
		
		sb.end();
	}

	private void rollBackground(boolean activate) {
		// Tilt scrolling runs only in gyroscope mode and only when the device reports a compass. A
		// sideways accelerometer reading beyond 5 in either direction moves the background one
		// step per frame.
		if (activate && Gdx.input.isPeripheralAvailable(Input.Peripheral.Compass)) {

			// Rain scrolls in 5-unit steps, held between bgWidth + 5 on the left and -5 on the
			// right; the return skips the ripple code below.
			if (rainDropEffectEnabled && rainDropManager != null) {
				final float bgWidth = rainDropManager.camera.viewportWidth
						- (rainDropManager.camera.viewportWidth * Const.OFFSET);

				if (Gdx.input.getAccelerometerX() < -5 && rainDropManager.xPos > bgWidth + 5) {

					rainDropManager.xPos -= 5f;

				} else if (Gdx.input.getAccelerometerX() > 5 && rainDropManager.xPos < -5) {
					rainDropManager.xPos += 5f;

				}
				return;
			}

			// Ripple tilt moves 0.1 units per frame, limited by the floor of bgWidth on the left
			// and -0.5 on the right; touchScreen is re-sent at the last press position first.
			final float bgWidth = camera.viewportWidth
					- (camera.viewportWidth * Const.OFFSET);
			final double boundL = Math.floor(bgWidth);

			if (waterRipples != null) {
				waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
			}

			if (Gdx.input.getAccelerometerX() < -5 && waterRipples.posx > boundL + 1) {

				waterRipples.posx -= 0.1f;

			} else if (Gdx.input.getAccelerometerX() > 5 && waterRipples.posx < -0.5f) {
				waterRipples.posx += 0.1f;

			}
		}
	}

	/**
	 * Scrolls the background automatically from right to left
	 */
	private void autoScrollBackground() {

		if (autoScrollEnabled && this.waterRipples != null
				&& this.waterRipples2 != null) {

			// reset touch properties to the current position
			waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
			// Scroll right to left
			waterRipples.posx -= SkySpeed;
			// posx falls by SkySpeed each frame until it reaches minus (viewport - 0.5) times
			// OFFSET, then wraps to 0. If that bound is 20 units, one cycle takes 400 frames.
			if (waterRipples.posx <= -((camera.viewportWidth - 0.5f) * OFFSET)) {
				waterRipples.posx = 0.0f;
			}

			// Water layer moved with background
			waterRipples2.touchScreen(camera, xTouchDown, yTouchDown, false);
			// The second slab is pinned exactly one wrap distance to the right, so it slides in as
			// the first moves off, and both wrap together.
			waterRipples2.posx = waterRipples.posx
					+ ((camera.viewportWidth - 0.5f) * OFFSET);
		}
	}

	/**
	 * Get texture (depending on screen orientation)
	 * 
	 * @param isPortrait
	 */
	private Texture getTexture(boolean isPortrait) {
		// Re-reads prefs_background on each call, so a changed background takes effect at the next
		// rebuild or resize.
		backgroundAsset = prefs.getString("prefs_background",
				"wallpapers/wallpaper01.jpg");

		Texture t;
		if (isPortrait)
			t = Assets.getTexture(backgroundAsset);
		else {
			// Landscape loads a sibling asset by inserting "_land" after the first ten characters.
			// The default path becomes "wallpapers_land/wallpaper01.jpg".
			backgroundAsset = backgroundAsset.substring(0, 10)
					+ "_land"
					+ backgroundAsset.substring(10, backgroundAsset.length());
			t = Assets.getTexture(backgroundAsset);
		}
		return t;
	}

	@Override
	public void resize(int width, int height) {

		orthoCamera.resize();

		if (!rainDropEffectEnabled) {
			// Without rain, every resize discards and rebuilds the ripple slabs and the ripple
			// camera, so the scroll position resets to the slab's starting x.
			launchWaterRiple(width, height);
		}

		// The rain manager receives the texture for the new orientation along with the new size.
		if (rainDropEffectEnabled && rainDropManager != null)
			rainDropManager.resize(width, height, getTexture(height > width));

	}

	@Override
	public void resume() {
		Assets.init();
		// Resume rebuilds the camera and sprite batch and reloads settings, so preference changes
		// made while paused apply here.
		orthoCamera = new OrthoCamera();
		orthoCamera.resize();
		loadPrefs();
		if (sb != null)
			sb.dispose();
		sb = new SpriteBatch();

		initializeEffects();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		// Managers get world coordinates unprojected through orthoCamera, while the ripple slabs
		// get raw screen coordinates together with the ripple camera.
		Vector3 touchPos = new Vector3(x, y, 0);
		orthoCamera.unproject(touchPos);

		if (waterRipples != null)
			waterRipples.touchScreen(camera, x, y, waterEffectEnabled);

		if (autoScrollEnabled && waterRipples2 != null)
			waterRipples2.touchScreen(camera, x, y, waterEffectEnabled);

		// Only the first pointer records the press, so a second finger does not move the reference
		// point that drags and taps compare against.
		if (pointer == 0) {
			xTouchDown = x;
			yTouchDown = y;
		}

		if (leavesEffectEnabled)
			leavesManager.blowLeaves(touchPos.x, touchPos.y);
		if (petalsEffectEnabled)
			petalsManager.blowLeaves(touchPos.x, touchPos.y);
		if (balloonsEffectEnabled)
			balloonsManager.blowLeaves(touchPos.x, touchPos.y);
		if (bubblesEffectEnabled)
			bubblesManager.blowLeaves(touchPos.x, touchPos.y);
		if (butterfliesEffectEnabled)
			butterfliesManager.blow(touchPos.x, touchPos.y);

		if (particleEffectEnabled) {
			particlesManager.blowParticles(touchPos.x, touchPos.y);
			particlesManager.onTouchParticleEffect(touchPos.x, touchPos.y);
		}

		if (flowersEffectEnabled)
			flowersManager.blowLeaves(touchPos.x, touchPos.y);

		if (heartsEffectEnabled)
			heartsManager.touch(touchPos.x, touchPos.y);

		if (starsEffectEnabled)
			starsManager.touch(touchPos.x, touchPos.y);

		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// A tap is a first-pointer release at exactly the press coordinates. With water on, it
		// rebuilds the ripple camera through resetCamera and hands the new z to the main slab.
		if (pointer == 0 && xTouchDown == x && yTouchDown == y && waterEffectEnabled) {
			Vector3 grid = resetCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			if (grid != null && waterRipples != null)
				waterRipples.updateZ(grid.z);
		}

		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {

		Vector3 touchPos = new Vector3(x, y, 0);
		orthoCamera.unproject(touchPos);

		if (rainDropEffectEnabled) {
			if (rainDropManager != null && onTouchScrollEfectEnabled) {
				final float bgWidth = rainDropManager.camera.viewportWidth
						- (rainDropManager.camera.viewportWidth * Const.OFFSET);
				// Direction comes from comparing x with the press position, not the previous drag
				// event. A finger held left of where it went down keeps stepping 10 units left on
				// each event until the bound is reached.
				if (x - xTouchDown < 0 && rainDropManager.xPos > bgWidth + 10) {

					rainDropManager.xPos -= 10f;

				} else if (x - xTouchDown > 0 && rainDropManager.xPos < -10) {
					rainDropManager.xPos += 10f;

				}
			}

		} else {
			if (waterRipples != null)
				waterRipples.touchScreen(camera, x, y, waterEffectEnabled);

			if (autoScrollEnabled && waterRipples2 != null)
				waterRipples2.touchScreen(camera, x, y, waterEffectEnabled);
			// Ripple drag scrolling steps 0.5 units, limited by the ceiling of bgWidth on the left
			// and -0.5 on the right.
			if (waterRipples != null && onTouchScrollEfectEnabled) {
				final float bgWidth = camera.viewportWidth
						- (camera.viewportWidth * Const.OFFSET);
				final double boundL = Math.ceil(bgWidth);
				if (x - xTouchDown < 0 && waterRipples.posx > boundL + 0.5) {

					waterRipples.posx -= 0.5f;
				} else if (x - xTouchDown > 0 && waterRipples.posx < -0.5f) {
					waterRipples.posx += 0.5f;

				}
			}
		}

		// During a drag, the particle emitter follows the finger in world coordinates.
		if (particleEffectEnabled)
			particlesManager.updateEmitter(touchPos.x, touchPos.y);

		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	public void onOffsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {

	}
}
