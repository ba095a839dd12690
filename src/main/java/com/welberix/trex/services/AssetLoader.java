/*
 * Sets up the game's assets and preferences store. load() opens the preferences object, builds a
 * 1x1 white pixelTexture directly, and hands every texture, sound and font path, with its type and
 * settings, to the shared assetManager. Other classes reach those assets through getAssetManager()
 * using the same path strings, as SoundManager does with the five sfx paths, and read settings
 * through getPreferences(). dispose() releases pixelTexture on its own, because it never passes
 * through assetManager, and then calls assetManager.c().
 */
package com.welberix.trex.services;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.o;

/**
 * load() must run before getPreferences(), dispose(), or any class that reads preferences in its
 * constructor.
 */
public class AssetLoader implements com.badlogic.gdx.utils.Disposable {

    /**
     * This is made in load() rather than through assetManager, so it stays null until load() runs
     * and needs its own dispose call.
     */
    public Texture pixelTexture;
    private o preferences;
    private final com.badlogic.gdx.a.e assetManager;

    public AssetLoader() {
        assetManager = new com.badlogic.gdx.a.e();
    }

    private void loadSounds(FileHandleResolver resolver) {
        // Sounds and fonts get the InternalFileHandleResolver passed from load(), so their paths
        // are resolved against the packaged internal files; the texture calls pass no resolver.
        assetManager.a(com.badlogic.gdx.b.b.class, new com.badlogic.gdx.a.a.m(resolver));
        // These five paths are the exact strings SoundManager's constructor looks up, so renaming
        // one here means renaming it there too.
        assetManager.b("sfx/run.mp3", com.badlogic.gdx.b.b.class);
        assetManager.b("sfx/jump.mp3", com.badlogic.gdx.b.b.class);
        assetManager.b("sfx/die.mp3", com.badlogic.gdx.b.b.class);
        assetManager.b("sfx/score.mp3", com.badlogic.gdx.b.b.class);
        assetManager.b("sfx/start.mp3", com.badlogic.gdx.b.b.class);
    }

    private void loadFonts(FileHandleResolver resolver) {
        assetManager.a(com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.class, new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader(resolver));
        assetManager.a(com.badlogic.gdx.graphics.g2d.BitmapFont.class, ".ttf", new com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader(resolver));
        // font parameters for the live score
        com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter();
        // parameter.fontFileName names the font file. The key passed below is a separate name and keeps the
        // .ttf ending given with the registration above.
        parameter.fontFileName = "Retro_Computer_DEMO.ttf";
        // Glyphs are rendered at size 20 in white, and linear filtering in both directions smooths
        // them when the score is drawn larger or smaller than that.
        parameter.fontParameters.size = 20;
        parameter.fontParameters.color = com.badlogic.gdx.graphics.Color.WHITE;
        parameter.fontParameters
                .magFilter = Texture.TextureFilter.Linear;
        parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
        assetManager.a("retro_live_score.ttf", com.badlogic.gdx.graphics.g2d.BitmapFont.class, parameter);
    }

    private void loadTextures() {
        // pixelTexture is built from pix before pix.dispose() is called, so keep that order.
        Pixmap pix = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pix.setColor(com.badlogic.gdx.graphics.Color.WHITE);
        pix.fill();
        pixelTexture = new Texture(pix);
        pix.dispose();
        // define default texture parameters
        TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
        params.minFilter = Texture.TextureFilter.Linear;
        params.magFilter = Texture.TextureFilter.Linear;
        assetManager.a("ui/logo.png", Texture.class, params);
        assetManager.a("trex_spritesheet.png", Texture.class, params);
        assetManager.a("bird_spritesheet.png", Texture.class, params);
        assetManager.a("ground_spritesheet.png", Texture.class, params);
        assetManager.a("cloud.png", Texture.class, params);
        assetManager.a("ground_texture.png", Texture.class, params);
        assetManager.a("catsus_spritesheet.png", Texture.class, params);
        assetManager.a("ui/play.png", Texture.class, params);
        assetManager.a("ui/restart.png", Texture.class, params);
        assetManager.a("ui/continue.png", Texture.class, params);
        assetManager.a("ui/rate.png", Texture.class, params);
        assetManager.a("ui/leaderboards.png", Texture.class, params);
        assetManager.a("ui/sound_on.png", Texture.class, params);
        assetManager.a("ui/sound_off.png", Texture.class, params);
        assetManager.a("ui/game_over.png", Texture.class, params);

    }

    public com.badlogic.gdx.a.e getAssetManager() {
        return assetManager;
    }

    public void load() {
        // Preferences are opened before anything else, so getPreferences() is non-null once load()
        // returns; before that the field is still null.
        preferences = g.a.a("com.welberix.trex");

        InternalFileHandleResolver internalResolver = new InternalFileHandleResolver();
        loadTextures();
        loadSounds(internalResolver);
        loadFonts(internalResolver);
    }

    @Override
    public void dispose() {
        pixelTexture.dispose();
        assetManager.c();
    }


    public o getPreferences() {
        return preferences;
    }
}
