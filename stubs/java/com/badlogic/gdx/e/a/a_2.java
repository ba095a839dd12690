// Stand-in for the short name com.badlogic.gdx.e.a.a_2: a scene2d Action whose act hands on to a(float).
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class a_2 extends Action {

    /** Stands for act(float). */
    public abstract boolean a(float delta);

    @Override
    public boolean act(float delta) {
        return a(delta);
    }
}
