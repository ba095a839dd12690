package com.welberix.trex.services;

import com.badlogic.gdx.a.a.p;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.o;

/**
 * load() must run before getPreferences(), c(), or any class that reads preferences in its
 * constructor.
 */
public class AssetLoader implements com.badlogic.gdx.utils.e {

    public m pixelTexture;
    private o preferences;
    private final com.badlogic.gdx.a.e assetManager;

    public AssetLoader() {
        assetManager = new com.badlogic.gdx.a.e();
    }

    private void loadSounds(com.badlogic.gdx.a.a.e resolver) {
        assetManager.a(com.badlogic.gdx.b.b.class, new com.badlogic.gdx.a.a.m(resolver));
        assetManager.b("sfx/run.mp3", com.badlogic.gdx.b.b.class);
        assetManager.b("sfx/jump.mp3", com.badlogic.gdx.b.b.class);
        assetManager.b("sfx/die.mp3", com.badlogic.gdx.b.b.class);
        assetManager.b("sfx/score.mp3", com.badlogic.gdx.b.b.class);
        assetManager.b("sfx/start.mp3", com.badlogic.gdx.b.b.class);
    }

    private void loadFonts(com.badlogic.gdx.a.a.e resolver) {
        assetManager.a(com.badlogic.gdx.graphics.g2d.freetype.a.class, new com.badlogic.gdx.graphics.g2d.freetype.b(resolver));
        assetManager.a(com.badlogic.gdx.graphics.g2d.c.class, ".ttf", new com.badlogic.gdx.graphics.g2d.freetype.c(resolver));
        // font parameters for the live score
        com.badlogic.gdx.graphics.g2d.freetype.c.a parameter = new com.badlogic.gdx.graphics.g2d.freetype.c.a();
        // parameter.b names the font file. The key passed below is a separate name and keeps the
        // .ttf ending given with the registration above.
        parameter.b = "Retro_Computer_DEMO.ttf";
        parameter.c.a_4 = 20;
        parameter.c.d = com.badlogic.gdx.graphics.b.c;
        parameter.c
                .v = m.a.Linear;
        parameter.c.u = m.a.Linear;
        assetManager.a("retro_live_score.ttf", com.badlogic.gdx.graphics.g2d.c.class, parameter);
    }

    private void loadTextures() {
        // pixelTexture is built from pix before pix.c() is called, so keep that order.
        k pix = new k(1, 1, k.c.RGBA8888);
        pix.a(com.badlogic.gdx.graphics.b.c);
        pix.a();
        pixelTexture = new m(pix);
        pix.c();
        // define default texture parameters
        p.b params = new p.b();
        params.g = m.a.Linear;
        params.f = m.a.Linear;
        assetManager.a("ui/logo.png", m.class, params);
        assetManager.a("trex_spritesheet.png", m.class, params);
        assetManager.a("bird_spritesheet.png", m.class, params);
        assetManager.a("ground_spritesheet.png", m.class, params);
        assetManager.a("cloud.png", m.class, params);
        assetManager.a("ground_texture.png", m.class, params);
        assetManager.a("catsus_spritesheet.png", m.class, params);
        assetManager.a("ui/play.png", m.class, params);
        assetManager.a("ui/restart.png", m.class, params);
        assetManager.a("ui/continue.png", m.class, params);
        assetManager.a("ui/rate.png", m.class, params);
        assetManager.a("ui/leaderboards.png", m.class, params);
        assetManager.a("ui/sound_on.png", m.class, params);
        assetManager.a("ui/sound_off.png", m.class, params);
        assetManager.a("ui/game_over.png", m.class, params);

    }

    public com.badlogic.gdx.a.e getAssetManager() {
        return assetManager;
    }

    /**
     * Preferences are fetched first. Textures, sounds and fonts are then queued in that order.
     */
    public void load() {
        preferences = g.a.a("com.welberix.trex");

        com.badlogic.gdx.a.a.a.a internalResolver = new com.badlogic.gdx.a.a.a.a();
        loadTextures();
        loadSounds(internalResolver);
        loadFonts(internalResolver);
    }

    @Override
    public void c() {
        pixelTexture.c();
        assetManager.c();
    }


    /**
     * Null until load() has run.
     */
    public o getPreferences() {
        return preferences;
    }
}
