// Stand-in for the short name com.badlogic.gdx.graphics.k: a Pixmap with the short names handing on to its members.
package com.badlogic.gdx.graphics;

public class k extends Pixmap {

    /** Stands for Pixmap.Format. */
    public static class c {
        public static final Pixmap.Format RGBA8888 = Pixmap.Format.RGBA8888;
    }

    public k(int width, int height, Pixmap.Format format) {
        super(width, height, format);
    }

    public void a(Color color) {
        setColor(color);
    }

    public void a() {
        fill();
    }

    public void c() {
        dispose();
    }
}
