/*
 * Checks Collisions' static helpers with fixed numbers: per-channel colour nearness against a
 * threshold, and where three off-screen tests flip at the left bound.
 */
package com.welberix.trex.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class CollisionsTest {

    /** Colours are near when every channel differs by at most the threshold, the bound included. */
    @Test
    public void colorNearness() {
        Color grey = new Color(0.5f, 0.5f, 0.5f, 0.5f);
        // Each channel differs from grey by exactly 0.25, a value float holds exactly, so rounding
        // cannot tip this bound case.
        assertTrue(Collisions.isColorNear(new Color(0.25f, 0.75f, 0.25f, 0.75f), grey, 0.25f));
        for (int channel = 0; channel < 4; channel++) {
            // One channel at a time goes 0.26 below or above grey, so a single channel past the
            // threshold makes the colours far.
            for (float value : new float[] {0.24f, 0.76f}) {
                float[] rgba = {0.5f, 0.5f, 0.5f, 0.5f};
                rgba[channel] = value;
                assertFalse(Collisions.isColorNear(new Color(rgba[0], rgba[1], rgba[2], rgba[3]), grey, 0.25f));
            }
        }
    }

    /** A thing is off screen once its right edge passes the left edge, -16 (-15 for isFullyOffScreen), the bound included. */
    @Test
    public void offScreen() {
        // Each pair sits on the bound, then 0.1 to the right of it: -40 + 25 = -15 for
        // isFullyOffScreen.
        assertTrue(Collisions.isFullyOffScreen(-40, 25));
        assertFalse(Collisions.isFullyOffScreen(-39.9f, 25));
        assertTrue(Collisions.isOffScreenByHalfWidth(-17, 1));
        assertFalse(Collisions.isOffScreenByHalfWidth(-16.9f, 1));
        assertTrue(Collisions.isOffScreen(-17, 2));
        assertFalse(Collisions.isOffScreen(-16.9f, 2));
    }
}
