// Stand-in for the device's EGL (Robolectric has no GPU; android-all's EGLImpl needs native code). It sits
// ahead of android-all on the test class path: it reports one config, and the rest answer success or nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {

    private final EGLContext context = new EGLContextImpl(1);
    private final EGLDisplay display = new EGLDisplay() { };
    private final EGLSurface surface = new EGLSurface() { };

    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
        // The attribute list is ignored, so any request matches, and only the first slot is
        // filled, where EGL fills up to configSize matching configs.
        if (configs != null && configSize > 0) configs[0] = new EGLConfig() { };
        if (numConfig != null) numConfig[0] = 1;
        return true;
    }

    @Override public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) { return true; }
    /**
     * Every create call hands back the same context or surface object, where EGL makes a new one
     * each time.
     */
    @Override public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) { return context; }
    @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) { return surface; }
    @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) { return surface; }
    @Override public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) { return surface; }
    @Override public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
    @Override public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
    /**
     * Attribute queries answer false and write nothing.
     */
    @Override public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return false; }
    @Override public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) { return eglChooseConfig(display, null, configs, configSize, numConfig); }
    @Override public EGLContext eglGetCurrentContext() { return context; }
    @Override public EGLDisplay eglGetCurrentDisplay() { return display; }
    @Override public EGLSurface eglGetCurrentSurface(int readdraw) { return surface; }
    @Override public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
    @Override public int eglGetError() { return EGL_SUCCESS; }
    @Override public boolean eglInitialize(EGLDisplay display, int[] majorMinor) { return true; }
    @Override public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
    @Override public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
    @Override public String eglQueryString(EGLDisplay display, int name) { return ""; }
    @Override public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
    @Override public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
    @Override public boolean eglTerminate(EGLDisplay display) { return true; }
    @Override public boolean eglReleaseThread() { return true; }
    @Override public boolean eglWaitGL() { return true; }
    @Override public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
