// Stand-in for the short name com.badlogic.gdx.a.e: an AssetManager with the short names handing on to its members.
package com.badlogic.gdx.a;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;

/**
 * An AssetManager whose short-named methods each call the matching AssetManager method directly,
 * adding nothing.
 */
public class e extends AssetManager {

    public <T, P extends AssetLoaderParameters<T>> void a(Class<T> type, AssetLoader<T, P> loader) {
        setLoader(type, loader);
    }

    public <T, P extends AssetLoaderParameters<T>> void a(Class<T> type, String suffix, AssetLoader<T, P> loader) {
        setLoader(type, suffix, loader);
    }

    public <T> void b(String fileName, Class<T> type) {
        load(fileName, type);
    }

    public <T> void a(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
        load(fileName, type, parameter);
    }

    public <T> T a(String fileName, Class<T> type) {
        return get(fileName, type);
    }

    public boolean a() {
        return update();
    }

    public void c() {
        dispose();
    }
}
