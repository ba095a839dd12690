// Stand-in for the device's EGL context (Robolectric has no GPU): it has no GL of its own.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    /**
     * The handle is ignored, where the device class keeps it as the native context it stands for.
     */
    public EGLContextImpl(long handle) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
