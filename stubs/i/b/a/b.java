package i.b.a;

import com.badlogic.gdx.ApplicationAdapter;

/** Stand-in for libGDX's ApplicationAdapter, under the short name the code calls. */
public class b extends ApplicationAdapter {
}
