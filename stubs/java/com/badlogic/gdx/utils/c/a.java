// Stand-in for the short name com.badlogic.gdx.utils.c.a: the FitViewport.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class a extends FitViewport {

    public a(float worldWidth, float worldHeight, Camera camera) {
        super(worldWidth, worldHeight, camera);
    }
}
