package i.b.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Stand-in for libGDX's Preferences, under the short name the code calls. It looks the file up by
 * name on each call, so it keeps reading the preferences of the application running then.
 */
public class n_2 {
	private final String name;

	public n_2(String name) {
		this.name = name;
	}

	private Preferences preferences() {
		return Gdx.app.getPreferences(name);
	}

	public boolean getBoolean(String key) {
		return preferences().getBoolean(key);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences().getBoolean(key, defValue);
	}

	public String getString(String key, String defValue) {
		return preferences().getString(key, defValue);
	}
}
