/*
 * Checks which panel MainScreenBase opens on returning from a won level, depending on progress and
 * the daily and active pointers. winLevel starts the game with the shared platform, whose rateNew
 * only records that it was called, opens the map with both pointers off, then sets them to the
 * requested value, records a 3-star win for the given id and shows a fresh MainScreenBase(true,
 * true) for 60 frames. Each test then taps through the top panel and checks the progress and the
 * next level id.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.data.LevelDailyData;
import com.obbevel.pool.billiards.mabstudio.data.LevelData;
import com.obbevel.pool.billiards.mabstudio.data.LevelSelectHitData;
import com.obbevel.pool.billiards.mabstudio.panel.CongraPanel;
import com.obbevel.pool.billiards.mabstudio.panel.PlayPanelBase;
import com.obbevel.pool.billiards.mabstudio.panel.RatePanel;
import com.obbevel.pool.billiards.mabstudio.panel.RatePanelY;
import com.obbevel.pool.billiards.mabstudio.panel.UnlockMenuPanel;
import com.obbevel.pool.billiards.mabstudio.screen.MainScreenBase;
import com.qs.platform.PlatformAll;

import org.junit.Test;

/**
 * Which panel the map offers: the unlock menu first, the rate flow after level 15, the
 * congratulations after the last level.
 */
public class MapViewAddPanelTest {
    /**
     * Set by the platform's rateNew stub; a one-slot array so the anonymous class can write to it.
     */
    private final boolean[] rated = {false};
    private final PlatformAll platform = new PlatformAll();

    {
        // The instance initializer swaps in a Doodle that only records the rating call, before any
        // test starts the game with this platform.
        platform.doodle = new PlatformAll.Doodle() {
            @Override
            public void rateNew() {
                rated[0] = true;
            }
        };
    }

    /**
     * Starts on the map with the given progress, then comes back from winning level id.
     */
    private MainScreenBase winLevel(int page, int id, boolean pointers) {
        PoolGame game = GameTestSupport.start(platform);
        LevelData data = LevelData.instance;
        data.unlockpage = data.nextunlockpage = page;
        data.unlock = data.nunlock = id + 1;
        // Pointers are off for the first map visit and take the requested value only for the
        // return after the win.
        LevelDailyData.instance.setShowDailyPointer(false);
        LevelSelectHitData.instance.setShowActivePoint(false);
        MapTests.map(game);
        LevelDailyData.instance.setShowDailyPointer(pointers);
        LevelSelectHitData.instance.setShowActivePoint(pointers);
        // gameid starts at the won level; the rate test expects it to move on to 15 after winning
        // 14.
        game.gameid = id;
        data.finishLevel(id, 3);
        MainScreenBase screen = new MainScreenBase(true, true);
        game.setScreen(screen);
        GameTestSupport.frames(60);
        return screen;
    }

    private static void close(MainScreenBase screen, String button) {
        MapTests.click(((Group) MapTests.top(screen)).findActor(button));
    }

    @Test
    public void unlockMenuComesFirstAndIsShownOnce() {
        MainScreenBase screen = winLevel(4, 33, true);
        assertTrue(MapTests.top(screen) instanceof UnlockMenuPanel);
        close(screen, "btn_close");
        // init reloads both pointer records; reading false shows that closing the unlock menu
        // turned them off and saved that.
        LevelDailyData.init();
        LevelSelectHitData.init();
        assertFalse(LevelDailyData.instance.showDailyPointer);
        assertFalse(LevelSelectHitData.instance.showActivePoint);
        // A second addPanel skips the unlock menu and opens the play panel.
        screen.addPanel();
        assertTrue(MapTests.top(screen) instanceof PlayPanelBase);
    }

    @Test
    public void rateAfterLevel15LeadsToTheStoreThenTheNextLevel() {
        // Winning id 14 at page 1 brings the rate panel; love sets rateShowed to 1 and opens the
        // rate prompt, rate calls rateNew, and the play panel follows for level 15.
        MainScreenBase screen = winLevel(1, 14, false);
        assertTrue(MapTests.top(screen) instanceof RatePanel);
        close(screen, "btn_love");
        assertEquals(1, LevelData.instance.rateShowed);
        assertTrue(MapTests.top(screen) instanceof RatePanelY);
        close(screen, "btn_rate");
        assertTrue(rated[0]);
        assertTrue(MapTests.top(screen) instanceof PlayPanelBase);
        assertEquals(15, PoolGame.getGame().gameid);
    }

    @Test
    public void congratulationsPastTheLastLevel() {
        // Winning id 43 at page 4 opens the congratulations panel, and unlock moves from 44 to 45.
        MainScreenBase screen = winLevel(4, 43, false);
        assertTrue(MapTests.top(screen) instanceof CongraPanel);
        assertEquals(45, LevelData.instance.unlock);
    }
}
