package i.b.a.s;

import com.badlogic.gdx.graphics.OrthographicCamera;

/** Stand-in for libGDX's OrthographicCamera, under the short name the code calls. */
public class j_2 extends a {
	public float zoom = 1;

	public j_2(float viewportWidth, float viewportHeight) {
		super(new OrthographicCamera(viewportWidth, viewportHeight));
	}

	@Override
	public void update() {
		((OrthographicCamera) camera).zoom = zoom;
		super.update();
	}
}
