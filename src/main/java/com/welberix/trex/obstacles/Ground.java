/*
 * Models a ground segment that scrolls left at velocityX and is drawn from a Sprite centred on its
 * position at 32 pixels per unit. Unlike the obstacles, it never deactivates itself.
 */
package com.welberix.trex.obstacles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.Pool;
import com.welberix.trex.Actor;

public class Ground extends Actor implements Pool.Poolable {

    private Sprite sprite;

    public Ground(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public Ground(float width, float height, Sprite sprite) {
        this(width, height);
        setSprite(sprite);
    }

    @Deprecated
    public Ground(float width, float height, Texture texture) {
        this(width, height);
        setTexture(texture);
    }

    //***********NON-TICK EVENTS********************
    @Override
    public void reset() {
        // After reset the ground has no sprite, so setSprite must run before the next draw or
        // setTint.
        sprite = null;
        velocityX = 0;
    }

    //***********UPDATE********************
    public void setTint(Color tint) {
        sprite.setColor(tint);
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public void draw(m batch) {
        // Positioning the sprite right before each draw lets several Ground objects share one
        // Sprite.
        sprite.setPosition((posX - getWidth() / 2) * 32, (posY - getHeight() / 2) * 32);
        sprite.draw(batch);
    }

    @Deprecated
    public void setTexture(Texture texture) {
        sprite = new Sprite(texture);
    }

    public void update(float delta) {
        setPosX(posX - velocityX * delta);
    }
}
