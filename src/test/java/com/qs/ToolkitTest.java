package com.qs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.qs.actor.QsProgressActor;
import com.qs.assets.MyAssets;
import com.qs.platform.PlatformAll;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class ToolkitTest {
    @BeforeClass
    public static void startGame() {
        GameTestSupport.start(new PlatformAll());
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
        assertEquals(Touchable.childrenOnly, groupA.getTouchable());
        Image img = groupA.findActor("img");
        assertEquals(40, img.getWidth(), 0);
        assertEquals(Color.valueOf("FF000080"), img.getColor());
        assertEquals(Touchable.disabled, img.getTouchable());
        Label txt = root.findActor("txt");
        assertEquals("Play", txt.getText().toString());
        assertEquals(1.5f, txt.getFontScaleX(), 0);
        assertEquals(Touchable.disabled, txt.getTouchable());
        assertFalse(root.findActor("hidden").isVisible());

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
        verify(batch).draw(region.capture(), eq(0f), eq(0f), eq(25f), eq(10f));
        assertEquals(1, region.getValue().getRegionWidth());
    }
}
