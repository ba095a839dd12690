/*
 * Supplies Bird objects to libGDX's Pool, which calls newObject when none are free; each new bird
 * starts at x 20, y -2.5, with its textures taken from the shared AssetLoader.
 */
package com.welberix.trex.obstacles;

import com.badlogic.gdx.utils.Pool;
import com.welberix.trex.services.AssetLoader;

public class BirdPool extends Pool {
    private AssetLoader game;

    public BirdPool(AssetLoader game, int startSize, int maxSize) {
        super(startSize, maxSize);
        this.game = game;
    }

    protected Bird createBird() {
        Bird newBird = new Bird(game);
        newBird.setPosY(-2.5f);
        newBird.setPosX(20);
        return newBird;
    }

    @Override
    protected Object newObject() {
        return createBird();
    }
}
