/*
 * Checks the map's top bar: the menu with its sound and music toggles, the country flag as the map
 * scrolls, and the table and cue progress bars. The first two tests reach the map through
 * MapTests; the bar test builds a MapUpView on its own and calls act(0) so it reads LevelData. A
 * bar's shown part is measured by drawing its Image into a Mockito Batch and capturing the width
 * passed to draw, and the shown flag is the child right after the layout's flag actor in
 * group_arrow.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.actor.BoardData;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.StickData;
import com.obbevel.pool.billiards.mabstudio.data.StickDataLink;
import com.obbevel.pool.billiards.mabstudio.data.UserData;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.qs.assets.MyAssets;
import com.qs.platform.PlatformAll;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

/**
 * The top bar built from its layout: the menu opens, sound and music stay toggled after a
 * restart, the flag follows the country in view.
 */
public class MapUpViewTest {

    private static MainScreenBase map(PoolGame game) {
        // Progress is set before MapTests.map, so the map is built with it.
        LevelData.instance.unlock = LevelData.instance.nunlock = 2;
        return MapTests.map(game);
    }

    @Test
    public void menuOpensAndSoundAndMusicStayToggledAfterRestart() {
        PlatformAll platform = new PlatformAll();
        Group root = map(GameTestSupport.start(platform)).stage.getRoot();
        MapTests.click(root.findActor("button_menu"));
        GameTestSupport.frames(10);
        // After ten frames the menu background is 416 units tall, within half a unit.
        assertEquals(416, root.findActor("menu_back").getHeight(), 0.5f);
        // The visible button names the current state and tapping it flips to the other: soundon
        // turns sound off, musicoff turns music on.
        MapTests.click(root.findActor("button_soundon"));
        MapTests.click(root.findActor("button_musicoff"));
        assertFalse(UserData.data.sound);
        assertTrue(UserData.data.music);

        // restart reuses the same platform, so the saved settings are read back and the buttons
        // are set from them.
        root = map(GameTestSupport.restart(platform)).stage.getRoot();
        GameTestSupport.frames(1);
        assertFalse(UserData.data.sound);
        assertTrue(UserData.data.music);
        assertTrue(root.findActor("button_soundoff").isVisible());
        assertFalse(root.findActor("button_soundon").isVisible());
        assertTrue(root.findActor("button_musicon").isVisible());
    }

    @Test
    public void flagFollowsTheCountryInView() {
        PoolGame game = GameTestSupport.start(new PlatformAll());
        LevelData data = LevelData.instance;
        data.unlockpage = data.nextunlockpage = 1;
        // Page 1 with level 12 puts the map at country index 1, whose flag shows first.
        data.unlock = data.nunlock = 12;
        Group root = MapTests.map(game).stage.getRoot();
        GameTestSupport.frames(1);
        assertEquals(1, game.flagIndex);
        assertSame(flag(1), shownFlag(root));
        ScrollPane scroll = root.findActor("scrollPane");
        // updateVisualScroll moves the shown position to the new scroll at once, without easing;
        // two frames then let the bar notice country 0 in view.
        scroll.setScrollY(scroll.getMaxY());
        scroll.updateVisualScroll();
        GameTestSupport.frames(2);
        assertEquals(0, game.flagIndex);
        assertSame(flag(0), shownFlag(root));
    }

    @Test
    public void barsShowTheNextTableAndTheNextLockedCue() {
        GameTestSupport.start(new PlatformAll());
        LevelData data = LevelData.instance;
        StickDataLink[] seq = StickData.instance.stickUnlockSeq;
        // boardExp 75 against the first table's exp gives the table bar's expected fraction.
        data.boardExp = 75;
        data.stickunow = 3;
        data.stickexp = 100;
        // The search wraps past the last cue to the first one still locked.
        data.stickunlocki[seq[3].id] = 1;
        MapUpView view = new MapUpView(0);
        view.act(0);
        assertEquals(75f / BoardData.unlockBoards[0].exp, shownPart(view, "process_board"), 0.01f);
        assertEquals(100f / seq[3].exp, shownPart(view, "process_stick"), 0.01f);

        // With no table left, -1, and every cue unlocked, a freshly built view hides both bars and
        // their boxes.
        data.unlockBoardIndex = -1;
        for (StickDataLink link : seq) data.stickunlocki[link.id] = 1;
        view = new MapUpView(0);
        view.act(0);
        assertFalse(view.findActor("process_board").isVisible());
        assertFalse(view.findActor("board_box").isVisible());
        assertFalse(view.findActor("process_stick").isVisible());
        assertFalse(view.findActor("stick_box").isVisible());
    }

    /**
     * The part of a progress bar's image that is drawn.
     */
    private static float shownPart(Group root, String name) {
        Image bar = root.findActor(name);
        Batch batch = mock(Batch.class);
        // Parent alpha 1; verify fails unless exactly one region draw reached the mock.
        bar.draw(batch, 1);
        ArgumentCaptor<Float> width = ArgumentCaptor.forClass(Float.class);
        verify(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(), width.capture(), anyFloat());
        // Captured width over the image's full width is the shown fraction, e.g. 30 drawn of 120
        // gives 0.25.
        return width.getValue() / bar.getWidth();
    }

    private static Texture flag(int country) {
        // Flag files are numbered from 1, so country 0 uses flag_1.
        return MyAssets.getManager().get("ccs/pics/menu/countryflag/flag_" + (country + 1) + ".png", Texture.class);
    }

    /**
     * The image that MapUpView puts after the layout's flag.
     */
    private static Texture shownFlag(Group root) {
        Group arrow = root.findActor("group_arrow");
        // The layout's flag is found by identity and the next child is taken as the shown flag
        // image.
        Image image = (Image) arrow.getChildren().get(arrow.getChildren().indexOf(arrow.findActor("flag"), true) + 1);
        return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
    }
}
