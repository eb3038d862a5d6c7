package i.b.a.s;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.n_2;

/**
 * Stand-in for libGDX's Camera, under the short name the code calls. It hands on to the libGDX
 * camera its subclass gives: update() copies position, viewport and clipping planes there.
 */
public abstract class a {
	public final n_2 position = new n_2();
	public float viewportWidth;
	public float viewportHeight;
	public float near;
	public float far;
	protected final Camera camera;

	protected a(Camera camera) {
		this.camera = camera;
		position.q(camera.position.x, camera.position.y, camera.position.z);
		viewportWidth = camera.viewportWidth;
		viewportHeight = camera.viewportHeight;
		near = camera.near;
		far = camera.far;
	}

	public void update() {
		camera.position.set(position.a, position.b, position.c);
		camera.viewportWidth = viewportWidth;
		camera.viewportHeight = viewportHeight;
		camera.near = near;
		camera.far = far;
		camera.update();
	}

	/** The libGDX camera, as of the last update(). */
	public Camera getCamera() {
		return camera;
	}
}
