package i.b.a.s;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/** Stand-in for libGDX's Texture, under the short name the code calls. */
public class m_2 extends Texture {

	public m_2(FileHandle file) {
		super(file);
	}

	/** bind */
	public void e() {
		bind();
	}
}
