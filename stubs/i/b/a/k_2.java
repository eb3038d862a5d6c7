package i.b.a;

import com.badlogic.gdx.InputProcessor;

/**
 * Stand-in for libGDX's InputProcessor, under the short name the code calls. The code implements
 * the old scrolled(int); libGDX 1.11.0 calls scrolled(float, float), which hands on to it.
 */
public interface k_2 extends InputProcessor {
	boolean scrolled(int amount);

	@Override
	default boolean scrolled(float amountX, float amountY) {
		return scrolled((int) amountY);
	}
}
