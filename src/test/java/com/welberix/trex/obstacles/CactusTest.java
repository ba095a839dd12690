/*
 * Plain JUnit checks of Cactus without a device: a new cactus has an all-zero hitbox, each
 * CactusType sets its four values, and reset moves the cactus to x 20 while keeping its last type.
 */
package com.welberix.trex.obstacles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.welberix.trex.Bounds;
import com.welberix.trex.obstacles.Cactus.CactusType;

import org.junit.Test;

public class CactusTest {

    private static float[] box(Cactus cactus) {
        Bounds box = cactus.getHitbox();
        // The order left, top, right, bottom matches the order of the expected arrays below.
        return new float[] {box.left, box.top, box.right, box.bottom};
    }

    /** Each kind has its hitbox (centre offset x and y, half width and height); a reused cactus keeps its kind. */
    @Test
    public void kindsHitboxes() {
        Cactus cactus = new Cactus();
        // Before any setType, all four values are 0.
        assertArrayEquals(new float[] {0, 0, 0, 0}, box(cactus), 0);
        Object[][] kinds = {{CactusType.tallCactus, new float[] {-0.05f, 0, 0.18f, 1.2f}},
            {CactusType.shortCactus, new float[] {0, -0.3f, 0.1f, 0.6f}},
            {CactusType.smallCactusGroup, new float[] {0, -0.6f, 0.52f, 0.6f}},
            {CactusType.largeCactusGroup, new float[] {0, -0.3f, 0.92f, 0.8f}}};
        for (Object[] kind : kinds) {
            cactus.setType((CactusType) kind[0]);
            assertArrayEquals(kind[0].toString(), (float[]) kind[1], box(cactus), 0);
        }
        cactus.setPosition(-3, -2.2f);
        // Reset after a move to -3 puts the cactus back at x 20 and keeps the largeCactusGroup
        // hitbox.
        cactus.reset();
        assertEquals(20, cactus.getPosX(), 0);
        assertArrayEquals((float[]) kinds[3][1], box(cactus), 0);
    }
}
