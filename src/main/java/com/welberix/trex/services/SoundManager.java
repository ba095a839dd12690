/*
 * Plays the game's five sound effects, fetched by path from game.loader's asset manager at
 * construction, and gates them by an on/off setting stored in preferences under trex.sound.status,
 * which defaults to on. For the run sound, runPlaying and runSoundId track the one started
 * instance, which pauseRun, resumeRun and stopRun act on.
 */
package com.welberix.trex.services;

import com.welberix.trex.TrexGame;

public class SoundManager {

    private TrexGame game;

    private com.badlogic.gdx.b.b runSound, jumpSound, dieSound, scoreSound, startSound;
    private boolean soundEnabled;
    private boolean runPlaying;
    private long runSoundId;

    public SoundManager(TrexGame game) {
        this.game = game;
        runSound = game.loader.getAssetManager().a("sfx/run.mp3", com.badlogic.gdx.b.b.class);
        jumpSound = game.loader.getAssetManager().a("sfx/jump.mp3", com.badlogic.gdx.b.b.class);
        dieSound = game.loader.getAssetManager().a("sfx/die.mp3", com.badlogic.gdx.b.b.class);
        scoreSound = game.loader.getAssetManager().a("sfx/score.mp3", com.badlogic.gdx.b.b.class);
        startSound = game.loader.getAssetManager().a("sfx/start.mp3", com.badlogic.gdx.b.b.class);
        soundEnabled = game.loader.getPreferences().b("trex.sound.status", true);
        runPlaying = false;
    }

    /**
     * runPlaying blocks a second start while one is recorded. It is cleared only by stopRun, so
     * after stopRun the next call starts the run sound again and stores a new id.
     */
    public void playRunLoop() {
        if (!runPlaying && soundEnabled) {
            runSoundId = runSound.b();
            runPlaying = true;
        }
    }

    /**
     * Disabling does not stop a run sound that is already playing; it only blocks new plays. The
     * choice is written under the same key the constructor reads.
     */
    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        game.loader.getPreferences().a("trex.sound.status", enabled);
        game.loader.getPreferences().a();
    }

    public void stopRun() {
        runSound.d();
        runPlaying = false;
    }

    public void resumeRun() {
        runSound.b(runSoundId);
    }

    public void pauseRun() {
        runSound.a(runSoundId);
    }

    public void playJump() {
        if (soundEnabled) {
            jumpSound.a();
        }
    }

    public void playDie() {
        if (soundEnabled) {
            dieSound.a(0.1F);
        }
    }

    public void playScore() {
        if (soundEnabled) {
            scoreSound.a(0.2F);
        }
    }

    public void playStart() {
        if (soundEnabled) {
            startSound.a(0.3F);
        }
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void toggleSound() {
        setSoundEnabled(!soundEnabled);
    }
}
