/*
 * Models a drifting background cloud that moves left at velocityX, deactivates once off screen,
 * and is drawn from its own Sprite centred on its position at 32 pixels per unit.
 */
package com.welberix.trex.obstacles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.Pool;
import com.welberix.trex.Actor;
import com.welberix.trex.services.Collisions;

public class Cloud extends Actor implements Pool.Poolable {

    private Sprite sprite;

    /**
     * Leaves the sprite null, so setTexture must be called before draw or setTint.
     */
    public Cloud(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public Cloud(float width, float height, Texture texture) {
        this(width, height);
        setTexture(texture);
    }

    //***********NON-TICK EVENTS********************
    @Override
    public void reset() {
        setPosX(20);
    }

    //***********UPDATE********************
    public void setTint(Color tint) {
        sprite.setColor(tint);
    }

    public void draw(m batch) {
        sprite.setPosition((posX - getWidth() / 2) * 32, (posY - getHeight() / 2) * 32);
        sprite.draw(batch);
    }

    public void setTexture(Texture texture) {
        // A fresh Sprite replaces the old one, discarding any tint set on it.
        sprite = new Sprite(texture);

    }

    public void update(float delta) {
        setPosX(posX - velocityX * delta);

        if (Collisions.isOffScreen(posX, width)) {
            setActive(false);
        }
    }
}
