// Stand-in for the short name com.badlogic.gdx.graphics.g2d.m: a SpriteBatch with the short names handing on to its members.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class m extends SpriteBatch {

    public void a() {
        begin();
    }

    public void b() {
        end();
    }

    public void c() {
        dispose();
    }

    public void a(Color tint) {
        setColor(tint);
    }

    public void a(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    public void a(TextureRegion region, float x, float y) {
        draw(region, x, y);
    }
}
