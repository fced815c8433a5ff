/*
 * Checks three toolkit pieces against a game started once for the class. With forcelog on, the
 * crash handler must write a log under sdCard/crash and pass the throwable on to the handler that
 * was default before. A layout asset loaded through the asset manager must build a group tree
 * whose sizes, positions, colour, text, touchability and visibility come from the file.
 * QsProgressActor must make its image draw only the set fraction of its width.
 */
package com.qs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.obbevel.pool.billiards.mabstudio.PoolSetting;
import com.qs.assets.AssetsValues;
import com.qs.actor.QsProgressActor;
import com.qs.assets.MyAssets;
import com.qs.platform.PlatformAll;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.io.File;
import java.nio.file.Files;

public class ToolkitTest {
    /**
     * The progress test gets tongyong/white.png without loading it, so this start must have loaded
     * it, since AssetManager.get throws for an asset that is not loaded.
     */
    @BeforeClass
    public static void startGame() {
        GameTestSupport.start(new PlatformAll());
    }

    @Test
    public void forcelogWritesACrashUnderSdCardAndHandsItOn() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = {null};
        // This handler is installed before the restart, so the handler that start puts in place is
        // expected to forward to it; handedOn holds what it passed on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        PoolSetting.forcelog = true;
        try {
            GameTestSupport.start(new PlatformAll());
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            // sdCard is set only after start, so the handler has to read it when the crash
            // arrives.
            AssetsValues.sdCard = Files.createTempDirectory("sd").toFile();
            RuntimeException crash = new RuntimeException("boom");
            handler.uncaughtException(Thread.currentThread(), crash);

            File[] logs = new File(AssetsValues.sdCard, "crash").listFiles();
            assertEquals(1, logs.length);
            assertTrue(Files.readString(logs[0].toPath()).contains("java.lang.RuntimeException: boom"));
            assertSame(crash, handedOn[0]);
        } finally {
            PoolSetting.forcelog = false;
            AssetsValues.sdCard = null;
            // Clears the tasks on the shared Timer and puts back the original handler, so neither
            // carries over into later tests.
            Timer.instance().clear();
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void layoutBuildsAFreshNamedTreePerGroup() {
        MyAssets.getManager().load("layout/test.json", ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter(""));
        MyAssets.getManager().finishLoading();
        ManagerUIEditor editor = MyAssets.getManager().get("layout/test.json", ManagerUIEditor.class);
        Group root = editor.createGroup();

        assertEquals(300, root.getWidth(), 0);
        Group groupA = root.findActor("group_a");
        assertEquals(10, groupA.getX(), 0);
        assertEquals(20, groupA.getY(), 0);
        // group_a lets only its children take touches, while the image and the label take none.
        assertEquals(Touchable.childrenOnly, groupA.getTouchable());
        Image img = groupA.findActor("img");
        assertEquals(40, img.getWidth(), 0);
        // FF000080 is pure red at about half alpha (0x80 is 128 of 255).
        assertEquals(Color.valueOf("FF000080"), img.getColor());
        assertEquals(Touchable.disabled, img.getTouchable());
        Label txt = root.findActor("txt");
        assertEquals("Play", txt.getText().toString());
        assertEquals(1.5f, txt.getFontScaleX(), 0);
        assertEquals(Touchable.disabled, txt.getTouchable());
        // The hidden actor is still built and can be found; only its visibility is off.
        assertFalse(root.findActor("hidden").isVisible());

        // A second createGroup gives a new group_a, so the tree is built anew on each call.
        assertNotSame(groupA, editor.createGroup().findActor("group_a"));
    }

    @Test
    public void progressDrawsTheGivenPartOfTheImage() {
        Image image = new Image(MyAssets.getManager().get("tongyong/white.png", Texture.class));
        image.setSize(100, 10);
        QsProgressActor progress = new QsProgressActor(image);
        progress.setPercent(0.25f);
        Batch batch = mock(Batch.class);
        image.draw(batch, 1);

        ArgumentCaptor<TextureRegion> region = ArgumentCaptor.forClass(TextureRegion.class);
        // The image must draw 25 by 10 at the origin, that is 100 × 0.25 wide at full height, from
        // a region 1 texel wide.
        verify(batch).draw(region.capture(), eq(0f), eq(0f), eq(25f), eq(10f));
        assertEquals(1, region.getValue().getRegionWidth());
    }
}
