package i.b.a.o;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.utils.Array;

import i.b.a.s.m_2;

import java.util.function.Function;

/**
 * Stand-in for libGDX's AssetManager, under the short name the code calls. It also loads the
 * stand-in types m_2 (a Texture) and l_2 (a TextureAtlas) that the code asks for.
 */
public class e extends AssetManager {

	public e() {
		setLoader(m_2.class, new Loader<>(this, m_2::new));
		setLoader(l_2.class, new Loader<>(this, l_2::new));
	}

	/** load */
	public <T> void F(String fileName, Class<T> type) {
		load(fileName, type);
	}

	/** finishLoading */
	public void s() {
		finishLoading();
	}

	/** get */
	public <T> T u(String fileName, Class<T> type) {
		return get(fileName, type);
	}

	/** get */
	public <T> T t(String fileName) {
		return get(fileName);
	}

	/** update */
	public boolean N() {
		return update();
	}

	/** clear */
	public void r() {
		clear();
	}

	private static class Loader<T> extends SynchronousAssetLoader<T, AssetLoaderParameters<T>> {
		private final Function<FileHandle, T> create;

		Loader(AssetManager manager, Function<FileHandle, T> create) {
			super(manager.getFileHandleResolver());
			this.create = create;
		}

		@Override
		public T load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
			return create.apply(file);
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
			return null;
		}
	}
}
