/*
 * Drives the map through its after-win path. The first-enter hint is closed, level index 0 is
 * recorded as won with two stars, and a fresh MainScreenBase is set. Three stages are then checked
 * in order: input off with level 1's road still gray; then, once the first-finish hint is on top,
 * the road shown, input back and blur on; then, on closing that hint, the play panel of level
 * index 1.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.panel.FirstFinishHintPanel;
import com.obbevel.pool.billiards.mabstudio.panel.FirstEnterHintPanel;
import com.obbevel.pool.billiards.mabstudio.panel.PlayPanelBase;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.qs.platform.PlatformAll;

import org.junit.Test;

/**
 * Back on the map after the first level is won: the next level's unlock animation, then the
 * first-win hint, then the play panel of the next level.
 */
public class MapViewAfterWinTest {

    @Test
    public void unlockAnimationThenHintThenNextLevel() {
        PoolGame game = GameTestSupport.start(new PlatformAll());
        MainScreenBase map = MapTests.map(game);
        assertTrue(MapTests.top(map) instanceof FirstEnterHintPanel);
        MapTests.click(((Group) MapTests.top(map)).findActor("btn_close"));
        // Blur is off here, so the later assertTrue on game.blur shows that the first-finish hint
        // turned it on.
        assertFalse(game.blur);
        game.gameid = 0;
        // Level index 0 gets two stars, as the star2 and star3 checks below read it, and unlock
        // rises to 2.
        LevelData.instance.finishLevel(0, 2);

        MainScreenBase screen = new MainScreenBase(true, true);
        game.setScreen(screen);
        LevelView next = screen.stage.getRoot().findActor("levelView1");
        assertEquals(2, LevelData.instance.unlock);
        Group won = ((Group) screen.stage.getRoot().findActor("levelView0")).findActor("group_unlock");
        assertTrue(won.findActor("star2").isVisible());
        assertFalse(won.findActor("star3").isVisible());
        // Straight after setScreen, the whole root takes no touch and level 1 still shows
        // rode_gray, so the unlock animation has not run yet.
        assertEquals(Touchable.disabled, screen.stage.getRoot().getTouchable());
        assertFalse(next.rode.isVisible());
        assertTrue(next.rode_gray.isVisible());

        GameTestSupport.until(() -> MapTests.top(screen) instanceof FirstFinishHintPanel, 100);
        assertTrue(next.rode.isVisible());
        assertTrue(((Group) next.findActor("group_nunlock")).isVisible());
        assertEquals(Touchable.enabled, screen.stage.getRoot().getTouchable());
        assertTrue(game.blur);

        MapTests.click(((Group) MapTests.top(screen)).findActor("btn_close"));
        assertTrue(MapTests.top(screen) instanceof PlayPanelBase);
        // Level ids count from 0 while level files count from 1, so gameid 1 pairs with
        // level2.json.
        assertEquals(1, game.gameid);
        assertEquals("level2.json", game.levelFile.name());

        // The unlock of 2 must still hold after LevelData.init() reads the level data again.
        LevelData.init();
        assertEquals(2, LevelData.instance.unlock);
    }
}
