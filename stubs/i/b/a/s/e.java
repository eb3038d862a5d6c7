package i.b.a.s;

import com.badlogic.gdx.graphics.FPSLogger;

/** Stand-in for libGDX's FPSLogger, under the short name the code calls. */
public class e extends FPSLogger {
}
