package com.welberix.trex;

import com.badlogic.gdx.g;

/**
 * These values are computed once, on first use of the interface, and never refreshed.
 */
public interface GameConstants {

    // Aspect ratio of the display
    float aspectRatio = g.b.c() / (float) g.b.b();

    /**
     * The world is 32 units wide, so an aspectRatio of 0.5 gives worldHeight 16 and halfWorldHeight 8.
     */
    float worldHeight = 32 * aspectRatio;

    // Half the height of the world
    float halfWorldHeight = (worldHeight / 2.0f);

}
