/*
 * Represents a ground obstacle that takes one of four shapes, each with a single hitbox built once
 * in the constructor. setType points the active hitbox at the chosen shape, while the sprite comes
 * from outside through setSprite and is drawn centred on the position at 32 pixels per unit.
 * update slides the cactus left and deactivates it once Collisions reports it off screen, and
 * reset sends it back to x 20 for reuse.
 */
package com.welberix.trex.obstacles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.welberix.trex.Actor;
import com.welberix.trex.Bounds;
import com.welberix.trex.services.Collisions;

public class Cactus extends Actor implements Pool.Poolable {

    private Sprite sprite;

    public enum CactusType {
        tallCactus,
        shortCactus,
        smallCactusGroup,
        largeCactusGroup
    }

    @Deprecated
    private Array<Bounds> activeHitboxes = new Array<Bounds>();
    @Deprecated
    private Array<Bounds> tallCactusHitboxes = new Array<Bounds>();
    @Deprecated
    private Array<Bounds> shortCactusHitboxes = new Array<Bounds>();
    @Deprecated
    private Array<Bounds> smallGroupHitboxes = new Array<Bounds>();
    @Deprecated
    private Array<Bounds> largeGroupHitboxes = new Array<Bounds>();

    /**
     * Holds an empty Bounds until setType first runs, so getHitbox returns this placeholder for a
     * cactus whose type was never set.
     */
    private Bounds activeHitbox = new Bounds();
    private Bounds tallCactusHitbox;
    private Bounds shortCactusHitbox;
    private Bounds smallGroupHitbox;
    private Bounds largeGroupHitbox;

    /**
     * No sprite is set here, so setSprite must run before draw or setTint.
     */
    public Cactus() {
        setPosX(20);
        setPosY(-2.2f);
        setWidth(2.5f);
        setHeight(2.5f);

        //hitboxes
        Bounds temp = new Bounds();
        temp.left = -0.05f;
        temp.top = 0.0f;
        temp.right = 0.18f;
        temp.bottom = 1.2f;
        // Each shape keeps one Bounds instance, which setType later shares by reference rather
        // than copying.
        tallCactusHitbox = temp;
        tallCactusHitboxes.add(tallCactusHitbox);

        temp = new Bounds();
        temp.left = 0.0f;
        temp.top = -0.3f;
        temp.right = 0.10f;
        temp.bottom = 0.6f;
        shortCactusHitbox = temp;
        shortCactusHitboxes.add(shortCactusHitbox);

        temp = new Bounds();
        temp.left = 0.0f;
        temp.top = -0.6f;
        temp.right = 0.52f;
        temp.bottom = 0.6f;
        smallGroupHitbox = temp;
        smallGroupHitboxes.add(smallGroupHitbox);

        temp = new Bounds();
        temp.left = 0.0f;
        temp.top = -0.3f;
        temp.right = 0.92f;
        temp.bottom = 0.8f;
        largeGroupHitbox = temp;
        largeGroupHitboxes.add(largeGroupHitbox);
    }

    //***********NON-TICK EVENTS********************
    @Override
    public void reset() {
        // y is kept, so a cactus reused from the pool stays at its ground height.
        setPosition(20, posY);
    }

    public void setType(CactusType type) {
        // A null type throws NullPointerException at the switch; default is reached only by an
        // enum value without its own case, and it falls back to the tall shape.
        switch (type) {
            case tallCactus:
                activeHitbox = tallCactusHitbox;
                activeHitboxes = tallCactusHitboxes;
                break;
            case shortCactus:
                activeHitbox = shortCactusHitbox;
                activeHitboxes = shortCactusHitboxes;
                break;
            case smallCactusGroup:
                activeHitbox = smallGroupHitbox;
                activeHitboxes = smallGroupHitboxes;
                break;
            case largeCactusGroup:
                activeHitbox = largeGroupHitbox;
                activeHitboxes = largeGroupHitboxes;
                break;
            default:
                activeHitbox = tallCactusHitbox;
                activeHitboxes = tallCactusHitboxes;
                break;
        }
    }

    //***********UPDATE********************
    public void setTint(Color tint) {
        sprite.setColor(tint);
    }

    public void setPosition(float x, float y) {
        this.setPosX(x);
        this.setPosY(y);
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public void draw(m batch) {
        // Centres the sprite with halfWidth and halfHeight and scales world units by 32 to pixels.
        sprite.setPosition((posX - halfWidth) * 32, (posY - halfHeight) * 32);
        sprite.draw(batch);
    }

    public Bounds getHitbox() {
        // This is the same Bounds the constructor built for the current type, so changes to it
        // persist the next time setType picks that type on this cactus.
        return activeHitbox;
    }

    public void update(float delta) {
        setPosX(posX - velocityX * delta);

        // Unlike Bird, the full width is passed to the off-screen test.
        if (Collisions.isOffScreen(posX, width)) {
            setActive(false);
        }
    }
}
