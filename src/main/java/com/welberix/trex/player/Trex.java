/*
 * Models the player with a state, two hitboxes and a three-frame run animation. jump enters the
 * jumping state with upward velocity 40. Each update while jumping pulls velocityY down by speed
 * and moves y. On reaching y -2.4 the player is snapped there, switched to running, and either
 * jumps again at once or re-arms the one-shot repeatJump flag. Drawing uses the animation only
 * while running; every other state draws the static first-frame sprite.
 */
package com.welberix.trex.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.Array;
import com.welberix.trex.Actor;
import com.welberix.trex.Bounds;
import com.welberix.trex.TrexGame;

public class Trex extends Actor {

    public enum PlayerState {
        idle,
        running,
        jumping,
        dead
    }

    /**
     * Starts null, so update does nothing and draw falls to its final branch until setState is
     * called.
     */
    private PlayerState state;

    private Color tint = Color.BLACK;

    protected boolean visible = true;
    Sprite sprite;

    TextureRegion[] frames;
    Texture texture;
    Animation<TextureRegion> animation;

    private TrexGame game;

    private Array<Bounds> hitboxes = new Array<Bounds>();
    /**
     * Cleared by the input handler when a touch ends mid-air; while true, a landing chains
     * straight into the next jump.
     */
    private boolean repeatJump = true;


    public Trex(TrexGame game, float x, float y, float width, float height) {
        this.game = game;
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        setWidth(width);
        setHeight(height);

        Bounds bounds = new Bounds();
        bounds.left = -0.21f;
        bounds.top = -0.50f;
        bounds.right = 0.34f;
        bounds.bottom = 0.50f;
        hitboxes.add(bounds);

        bounds = new Bounds();
        bounds.left = 0.5f;
        bounds.top = 0.55f;
        bounds.right = 0.38f;
        bounds.bottom = 0.28f;
        hitboxes.add(bounds);

        texture = game.loader.getAssetManager().get("trex_spritesheet.png", Texture.class);

        final int rows = 1;
        final int cols = 3;
        final int tileWidth = 70;
        final int tileHeight = 70;
        // 70-pixel tiles; the first three of row 0 become the run frames.
        TextureRegion[][] frames = TextureRegion.split(texture, tileWidth, tileHeight);

        this.frames = new TextureRegion[rows * cols];

        int index = 0;
        this.frames[index++] = frames[0][0];
        this.frames[index++] = frames[0][1];
        this.frames[index++] = frames[0][2];

        // About 1/12 s per frame, so the three-frame loop repeats every 0.25 s.
        animation = new Animation<TextureRegion>(0.083333336f, this.frames);
        sprite = new Sprite(this.frames[0]);
    }

    public PlayerState getState() {
        return state;
    }

    public void setPosition(float x, float y) {
        this.setPosX(x);
        this.setPosY(y);
    }

    //***********NON-TICK EVENTS********************
    public void setTint(Color tint) {
        this.tint = tint;
    }

    public void draw(m batch, float parentAlpha) {
        if (visible) {
            batch.a(tint);
            if (state == PlayerState.running) {
                batch.a(animation.getKeyFrame(parentAlpha, true), (posX - getWidth() / 2) * 32, (posY - getHeight() / 2) * 32);
            } else if (state == PlayerState.jumping || state == PlayerState.idle) {
                batch.a(sprite, (posX - getWidth() / 2) * 32, (posY - getHeight() / 2) * 32);
            } else {
                batch.a(sprite, (posX - getWidth() / 2) * 32, (posY - getHeight() / 2) * 32);
            }
            batch.a(Color.WHITE);
        }
    }

    /**
     * Jumping calls stopRun before playJump; running calls playRunLoop. Landing in update also passes
     * through here, so each landing fires playRunLoop.
     */
    public void setState(PlayerState state) {
        this.state = state;
        if (state == PlayerState.jumping) {
            game.sounds.stopRun();
            game.sounds.playJump();
        } else if (state == PlayerState.running) {
            game.sounds.playRunLoop();
        }
    }

    public void setRepeatJump(boolean val) {
        repeatJump = val;
    }

    public boolean isRepeatJump() {
        return repeatJump;
    }

    //***********UPDATE********************
    public void update(float delta) {
        if (state == PlayerState.jumping) {
            // Velocity is updated first and the new value is then used for position. If speed were
            // 100 and delta 0.1, velocity 40 drops to 30 and y rises by 3.
            velocityY -= speed * delta;
            setPosition(posX, posY + velocityY * delta);
            // landed back on the ground
            if (this.posY <= -2.4f) {
                velocityY = 0;
                // Snapping to -2.4 removes any overshoot below the ground from the last step.
                setPosition(posX, -2.4f);
                setState(PlayerState.running);
                // jump goes through setState again, so a chained landing starts the run loop and
                // then at once stops it and plays the jump sound.
                if (repeatJump) jump();
                else repeatJump = true;
            }
        }
    }

    public Array<Bounds> getHitboxes() {
        return hitboxes;
    }

    //***********NON-TICK EVENTS********************
    public void jump() {
        setState(PlayerState.jumping);
        // Velocity is set after setState, so the state and sounds change before the next update
        // moves the player.
        setVelocityY(40);
    }
}
