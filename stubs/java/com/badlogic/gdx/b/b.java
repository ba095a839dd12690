// Stand-in for the short name com.badlogic.gdx.b.b: wraps an audio.Sound and hands on to it.
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class b implements Disposable {

    private final Sound sound;

    public b(Sound sound) {
        this.sound = sound;
    }

    public long a() {
        return sound.play();
    }

    public long a(float volume) {
        return sound.play(volume);
    }

    public long b() {
        return sound.loop();
    }

    public void d() {
        sound.stop();
    }

    public void a(long soundId) {
        sound.pause(soundId);
    }

    public void b(long soundId) {
        sound.resume(soundId);
    }

    /** Lets the AssetManager dispose the wrapped sound on unload. */
    @Override
    public void dispose() {
        sound.dispose();
    }
}
