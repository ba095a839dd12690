// Stand-in for the short name com.badlogic.gdx.f: a Game whose create and dispose hand on to a() and e().
package com.badlogic.gdx;

public abstract class f extends Game {

    @Override
    public void create() {
        a();
    }

    @Override
    public void dispose() {
        e();
    }

    /** Stands for create(). */
    public abstract void a();

    /** Stands for dispose(). */
    public abstract void e();

    public void a(Screen screen) {
        setScreen(screen);
    }

    public Screen f() {
        return getScreen();
    }
}
