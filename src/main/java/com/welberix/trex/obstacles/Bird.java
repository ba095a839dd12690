/*
 * Models a pooled flying obstacle with a 2 × 2 size, two hitbox rectangles and a two-frame flap
 * animation cut from a sprite sheet. update advances the animation clock and slides the bird left,
 * and draw renders the current frame centred on its position. The bird deactivates itself once
 * Collisions reports it off screen, and reset rewinds it for reuse from the pool.
 */
package com.welberix.trex.obstacles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.welberix.trex.Actor;
import com.welberix.trex.Bounds;
import com.welberix.trex.services.AssetLoader;
import com.welberix.trex.services.Collisions;

public class Bird extends Actor implements Pool.Poolable {

    /**
     * Two Bounds built in the constructor; getHitboxes hands out this same list, not a copy.
     */
    private Array<Bounds> hitboxes = new Array<Bounds>();
    Sprite sprite;

    TextureRegion[] frames;
    Texture texture;
    Animation<TextureRegion> animation;

    private float animTime = 0;
    Color tint;

    public Bird(AssetLoader assetLoader) {
        setWidth(2);
        setHeight(2);

        //hitboxes
        Bounds bounds = new Bounds();
        bounds.left = 0.0f;
        bounds.top = -0.2f;
        bounds.right = 0.4f;
        bounds.bottom = 0.12f;
        hitboxes.add(bounds);

        bounds = new Bounds();
        bounds.left = -0.55f;
        bounds.top = 0.18f;
        bounds.right = 0.16f;
        bounds.bottom = 0.16f;
        hitboxes.add(bounds);

        //Sprites
        texture = assetLoader.getAssetManager().get("bird_spritesheet.png", Texture.class);

        final int rows = 1;
        final int cols = 2;
        final int tileWidth = 64;
        final int tileHeight = 64;
        // split cuts the sheet into 64-pixel tiles indexed [row][col]; only the first two tiles of
        // row 0 become frames.
        TextureRegion[][] frames = TextureRegion.split(texture, tileWidth, tileHeight);

        this.frames = new TextureRegion[rows * cols];

        int index = 0;
        this.frames[index++] = frames[0][0];
        this.frames[index++] = frames[0][1];

        // Each frame lasts 0.1875 s, so one flap takes 0.375 s; with looping, animTime 0.4 gives
        // index 2, which wraps to frame 0.
        animation = new Animation<TextureRegion>(0.1875f, this.frames);
        sprite = new Sprite(this.frames[0]);
    }

    //***********NON-TICK EVENTS********************
    @Override
    public void reset() {
        // Only the animation clock and x return to their start values; y keeps what the pool set
        // at creation.
        animTime = 0;
        setPosX(20);
    }

    //***********UPDATE********************
    public void setTint(Color tint) {
        this.tint = tint;
    }

    public void draw(m batch, float parentAlpha) {
        batch.a(tint);
        // World units are scaled by 32 to pixels and the frame is placed by its corner, so posX 20
        // with width 2 gives (20 - 1) * 32 = 608.
        batch.a(animation.getKeyFrame(animTime, true), (posX - getWidth() / 2) * 32, (posY - getHeight() / 2) * 32);
        batch.a(Color.WHITE);
    }

    public Array<Bounds> getHitboxes() {
        return hitboxes;
    }

    public void update(float delta) {
        animTime += delta;
        // Moves left by velocityX per second: velocityX 8 with delta 0.25 shifts x by 2.
        setPosX(posX - velocityX * delta);

        if (Collisions.isOffScreenByHalfWidth(posX, halfWidth)) {
            setActive(false);
        }
    }
}
