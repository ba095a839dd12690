// Stand-in for the short name com.badlogic.gdx.a.a.m: loads com.badlogic.gdx.b.b by handing on to a SoundLoader.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads sounds through a SoundLoader, always passing it null parameters, and wraps each loaded
 * Sound in a b, or gives null.
 */
public class m extends AsynchronousAssetLoader<com.badlogic.gdx.b.b, AssetLoaderParameters<com.badlogic.gdx.b.b>> {

    private final SoundLoader soundLoader;

    public m(FileHandleResolver resolver) {
        super(resolver);
        soundLoader = new SoundLoader(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<com.badlogic.gdx.b.b> parameter) {
        return soundLoader.getDependencies(fileName, file, null);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<com.badlogic.gdx.b.b> parameter) {
        soundLoader.loadAsync(manager, fileName, file, null);
    }

    @Override
    public com.badlogic.gdx.b.b loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<com.badlogic.gdx.b.b> parameter) {
        Sound sound = soundLoader.loadSync(manager, fileName, file, null);
        return sound == null ? null : new com.badlogic.gdx.b.b(sound);
    }
}
