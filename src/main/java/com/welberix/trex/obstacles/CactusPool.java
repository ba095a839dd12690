/*
 * Lets libGDX's Pool create bare Cactus objects on demand; a type and a sprite must be set on each
 * one after it is obtained.
 */
package com.welberix.trex.obstacles;

import com.badlogic.gdx.utils.Pool;

public class CactusPool extends Pool {

    public CactusPool(int startSize, int maxSize) {
        super(startSize, maxSize);
    }

    protected Cactus createCactus() {
        Cactus newCactus = new Cactus();
        return newCactus;
    }

    @Override
    protected Object newObject() {
        return createCactus();
    }
}
