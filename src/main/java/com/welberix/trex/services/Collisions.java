package com.welberix.trex.services;

public class Collisions {

    @Deprecated
    public static boolean isOffScreen(float x, float width) {
        return width / 2 + x <= -16;
    }

    /**
     * Uses the absolute difference of each of the four fields, and the threshold is inclusive. For
     * example, 0.25 vs 0.5 with a threshold of 0.25 passes.
     */
    public static boolean isColorNear(com.badlogic.gdx.graphics.Color c1, com.badlogic.gdx.graphics.Color c2, float threshhold) {
        float rd = (c1.r - c2.r);
        float gd = (c1.g - c2.g);
        float bd = (c1.b - c2.b);
        float ad = (c1.a - c2.a);
        if (rd < 0) {
            rd = -rd;
        }
        // every channel must differ by no more than the threshold
        return rd <= threshhold
                && (gd < 0 ? -gd : gd) <= threshhold
                && (bd < 0 ? -bd : bd) <= threshhold
                && (ad < 0 ? -ad : ad) <= threshhold;
    }

    /**
     * True once x + width reaches -15, e.g. x = -40 with width = 25.
     */
    public static boolean isFullyOffScreen(float x, float width) {
        return x + width <= -15;
    }

    /**
     * True once x + halfWidth reaches -16, the test isOffScreen makes from a full width.
     */
    public static boolean isOffScreenByHalfWidth(float x, float halfWidth) {
        return x + halfWidth <= -16;
    }
}
