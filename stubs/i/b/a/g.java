package i.b.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/**
 * Stand-in for libGDX's Gdx, under the short name the code calls. Each field hands on to the
 * application current at the time of the call.
 */
public class g {
	public static final Application a = new Application();
	public static final Graphics b = new Graphics();
	public static final InputBridge d = new InputBridge();

	/** Gdx.app's members that the code calls. */
	public static class Application {
		public void setLogLevel(int logLevel) {
			Gdx.app.setLogLevel(logLevel);
		}

		public void log(String tag, String message) {
			Gdx.app.log(tag, message);
		}

		public n_2 getPreferences(String name) {
			return new n_2(name);
		}
	}

	/** Gdx.graphics's members that the code calls. */
	public static class Graphics {
		public int getWidth() {
			return Gdx.graphics.getWidth();
		}

		public int getHeight() {
			return Gdx.graphics.getHeight();
		}

		/** The frame's delta time in seconds. */
		public float g() {
			return Gdx.graphics.getDeltaTime();
		}
	}

	/** Gdx.input's members that the code calls. */
	public static class InputBridge {
		/** setInputProcessor */
		public void c(k_2 processor) {
			Gdx.input.setInputProcessor(processor);
		}

		/** isPeripheralAvailable */
		public boolean f(i_2.b peripheral) {
			return Gdx.input.isPeripheralAvailable(Input.Peripheral.valueOf(peripheral.name()));
		}

		/** The tilt reading: the accelerometer's X. */
		public float e() {
			return Gdx.input.getAccelerometerX();
		}
	}
}
