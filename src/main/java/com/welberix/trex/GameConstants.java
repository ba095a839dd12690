package com.welberix.trex;

import com.badlogic.gdx.g;

/**
 * These values are computed once, on first use of the interface, and never refreshed.
 */
public interface GameConstants {

    // Aspect ratio of the display
    float aspectRatio = g.b.c() / (float) g.b.b();

    /**
     * Worked: an aspectRatio of 0.5 gives unitSize 16 and halfUnitSize 8.
     */
    float unitSize = 32 * aspectRatio;

    // Half the size of a logical grid unit
    float halfUnitSize = (unitSize / 2.0f);

}
