package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.EffectManager;

/*
 * RainDropManager.java
 *
 * Draws the background, scrolled to xPos, and rain drops falling over it. Everything is in screen
 * pixels.
 *
 */
public class RainDropManager implements Const {

	// Drops for density "medium"; fall in screen heights a second and length in pixels for
	// speed and size "medium"
	private static final int Drops = 150;
	private static final float FallSpeed = 1.2f;
	private static final float DropLength = 24f;
	// Auto-scroll step, in pixels a frame
	private static final float ScrollSpeed = 1f;
	private static final Color DropColor = new Color(0.8f, 0.9f, 1f, 0.7f);

	public final OrthographicCamera camera = new OrthographicCamera();
	public float xPos;

	private final SpriteBatch sb;
	private final boolean autoScrollEnabled;
	private final Texture drop;
	private final float[] dropX;
	private final float[] dropY;
	private final float fallSpeed;
	private final float dropLength;
	private Texture texture;

	public RainDropManager(Texture texture, SpriteBatch sb, String rainDensity, String rainSpeed, String rainSize,
			boolean autoScrollEnabled) {
		this.sb = sb;
		this.autoScrollEnabled = autoScrollEnabled;
		int drops = Math.round(Drops * EffectManager.factor(rainDensity, Few, Many, 0.4f, 2f));
		dropX = new float[drops];
		dropY = new float[drops];
		fallSpeed = FallSpeed * EffectManager.factor(rainSpeed, Slow, Fast, 0.5f, 2f);
		dropLength = DropLength * EffectManager.factor(rainSize, Small, Large, 0.5f, 2f);
		Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixel.setColor(Color.WHITE);
		pixel.fill();
		drop = new Texture(pixel);
		pixel.dispose();
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), texture);
		xPos = (camera.viewportWidth - backgroundWidth()) / 2;
		for (int i = 0; i < drops; i++) {
			dropX[i] = MathUtils.random(camera.viewportWidth);
			dropY[i] = MathUtils.random(camera.viewportHeight);
		}
	}

	private float backgroundWidth() {
		return camera.viewportWidth * OFFSET;
	}

	public void render() {
		if (autoScrollEnabled) {
			xPos -= ScrollSpeed;
			if (xPos <= -backgroundWidth())
				xPos += backgroundWidth();
		}
		float fall = fallSpeed * camera.viewportHeight * Gdx.graphics.getDeltaTime();
		sb.setProjectionMatrix(camera.combined);
		sb.begin();
		sb.draw(texture, xPos, 0, backgroundWidth(), camera.viewportHeight);
		// The copy to the right fills the screen while auto-scroll wraps
		if (autoScrollEnabled)
			sb.draw(texture, xPos + backgroundWidth(), 0, backgroundWidth(), camera.viewportHeight);
		sb.setColor(DropColor);
		for (int i = 0; i < dropX.length; i++) {
			dropY[i] -= fall;
			if (dropY[i] < -dropLength) {
				dropY[i] += camera.viewportHeight + dropLength;
				dropX[i] = MathUtils.random(camera.viewportWidth);
			}
			sb.draw(drop, dropX[i], dropY[i], Math.max(1, dropLength / 10), dropLength);
		}
		sb.setColor(Color.WHITE);
		sb.end();
	}

	/**
	 * Fits the camera to the new screen size, with the background for its orientation
	 */
	public void resize(int width, int height, Texture texture) {
		this.texture = texture;
		camera.setToOrtho(false, width, height);
		xPos = MathUtils.clamp(xPos, camera.viewportWidth - backgroundWidth(), 0);
	}

	public void dispose() {
		drop.dispose();
	}
}
