package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Stands for the device's EGL (its native code cannot run on a JVM): a do-nothing EGL10 that
 * reports one RGB 8-8-8 config with a 16-bit depth buffer.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new PlainEgl();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();

    static class PlainEgl implements EGL10 {
        final EGLDisplay display = new EGLDisplay() { };
        final EGLConfig config = new EGLConfig() { };
        final EGLSurface surface = new EGLSurface() { };
        final EGLContext context = new EGLContext() {
            @Override
            public GL getGL() {
                return null;
            }
        };

        /**
         * Ignores attribList and always hands back the one config, whereas a real EGL returns only
         * the configs that match the attributes.
         */
        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
            return eglGetConfigs(display, configs, configSize, numConfig);
        }

        public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
            if (configs != null && configSize > 0) configs[0] = config;
            if (numConfig != null) numConfig[0] = 1;
            return true;
        }

        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            switch (attribute) {
                case EGL_RED_SIZE:
                case EGL_GREEN_SIZE:
                case EGL_BLUE_SIZE:
                    value[0] = 8;
                    break;
                case EGL_DEPTH_SIZE:
                    value[0] = 16;
                    break;
                default:
                    value[0] = 0;
            }
            return true;
        }

        public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
            return true;
        }

        /**
         * Returns the same shared context on every call and ignores shareContext, whereas a real
         * EGL creates a new context each time.
         */
        public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
            return context;
        }

        public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {
            return surface;
        }

        public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {
            return surface;
        }

        public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
            return surface;
        }

        public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
            return true;
        }

        public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
            return true;
        }

        /**
         * Gives that context even before any eglMakeCurrent, whereas a real EGL gives
         * EGL_NO_CONTEXT when nothing is current.
         */
        public EGLContext eglGetCurrentContext() {
            return context;
        }

        public EGLDisplay eglGetCurrentDisplay() {
            return display;
        }

        public EGLSurface eglGetCurrentSurface(int readdraw) {
            return surface;
        }

        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return display;
        }

        public int eglGetError() {
            return EGL_SUCCESS;
        }

        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            if (majorMinor != null) {
                majorMinor[0] = 1;
                majorMinor[1] = 4;
            }
            return true;
        }

        public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
            return true;
        }

        public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
            return true;
        }

        public String eglQueryString(EGLDisplay display, int name) {
            return "";
        }

        public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
            return true;
        }

        public boolean eglReleaseThread() {
            return true;
        }

        public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            return true;
        }

        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }

        public boolean eglWaitGL() {
            return true;
        }

        public boolean eglWaitNative(int engine, Object bindTarget) {
            return true;
        }
    }
}
