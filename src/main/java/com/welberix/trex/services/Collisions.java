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
    public static boolean isColorNear(com.badlogic.gdx.graphics.b c1, com.badlogic.gdx.graphics.b c2, float threshhold) {
        float rd = (c1.I - c2.I);
        float gd = (c1.J - c2.J);
        float bd = (c1.K - c2.K);
        float ad = (c1.L - c2.L);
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
}
