/*
 * Builds clouds for libGDX's Pool with a 2 × 0.5 size, the cloud.png texture, start position (20,
 * 3) and speed 4.
 */
package com.welberix.trex.obstacles;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;
import com.welberix.trex.services.AssetLoader;

public class CloudPool extends Pool {
    private AssetLoader game;

    public CloudPool(int initialCapacity, int max, AssetLoader game) {
        super(initialCapacity, max);
        this.game = game;
    }

    protected Cloud createCloud() {
        Cloud newCloud = new Cloud(2, 0.5f, game.getAssetManager().get("cloud.png", Texture.class));
        newCloud.setPosX(20);
        newCloud.setPosY(3);
        // A freed cloud keeps this speed and its y, since reset only moves x back to 20.
        newCloud.setVelocityX(4);
        return newCloud;
    }

    @Override
    protected Object newObject() {
        return createCloud();
    }
}
