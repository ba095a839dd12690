// Stand-in for the short name com.badlogic.gdx.g: hands on to Gdx.app and Gdx.graphics.
package com.badlogic.gdx;

public class g {

    /** Stands for Gdx.app, read at call time since the backend sets it after class init. */
    public static final AppLink a = new AppLink();

    /** Stands for Gdx.graphics, read at call time. */
    public static final GraphicsLink b = new GraphicsLink();

    public static class AppLink {
        public void a(String tag, String message) {
            Gdx.app.log(tag, message);
        }

        public o a(String name) {
            return new o(Gdx.app.getPreferences(name));
        }
    }

    public static class GraphicsLink {
        public int b() {
            return Gdx.graphics.getWidth();
        }

        public int c() {
            return Gdx.graphics.getHeight();
        }
    }
}
