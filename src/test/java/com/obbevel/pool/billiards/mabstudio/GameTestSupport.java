package com.obbevel.pool.billiards.mabstudio;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.qs.platform.PlatformAll;

import java.io.File;
import java.nio.IntBuffer;
import java.util.UUID;

/**
 * Runs the game headless for tests as on the desktop: GL is a Mockito mock, the screen is
 * 720x1280, preferences go to a fresh folder, and frames are stepped by the test on its own thread.
 */
public final class GameTestSupport {
    public static HeadlessApplication app;
    private static final float DELTA = 1 / 30f;
    /**
     * This run's preferences, under the user's home; removed when the tests end.
     */
    private static final String ROOT = ".pool-test/" + UUID.randomUUID() + "/";
    private static int starts;
    private static String prefsDir;

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> new FileHandle(new File(System.getProperty("user.home"), ROOT)).deleteDirectory()));
    }

    private GameTestSupport() {
    }

    /**
     * Starts a PoolGame with fresh saved data and runs its create().
     */
    public static PoolGame start(PlatformAll platform) {
        prefsDir = ROOT + starts++ + "/";
        return restart(platform);
    }

    /**
     * Starts a new PoolGame on the saved data of the last start, as after a restart of the app.
     */
    public static PoolGame restart(PlatformAll platform) {
        PoolGame game = open(new PoolGame(platform));
        game.create();
        return game;
    }

    private static PoolGame open(PoolGame listener) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = prefsDir;
        app = new HeadlessApplication(listener, config) {
            @Override
            protected void mainLoop() {
            }

            @Override
            public ApplicationType getType() {
                return ApplicationType.Desktop;
            }
        };
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 720;
            }

            @Override
            public int getHeight() {
                return 1280;
            }

            @Override
            public int getBackBufferWidth() {
                return 720;
            }

            @Override
            public int getBackBufferHeight() {
                return 1280;
            }

            @Override
            public float getDeltaTime() {
                return DELTA;
            }
        };
        Gdx.gl = Gdx.gl20 = mockGl();
        return listener;
    }

    /**
     * Runs n frames: the posted runnables, then the game's render.
     */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            app.executeRunnables();
            app.getApplicationListener().render();
        }
    }

    /**
     * Steps frames until the condition holds; fails after max frames.
     */
    public static void until(java.util.function.BooleanSupplier condition, int max) {
        for (int i = 0; i < max && !condition.getAsBoolean(); i++) frames(1);
        if (!condition.getAsBoolean()) throw new AssertionError("not reached in " + max + " frames");
    }

    public static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        when(gl.glGenFramebuffer()).thenReturn(1);
        when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        doAnswer(inv -> {
            ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(inv -> {
            ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }
}
