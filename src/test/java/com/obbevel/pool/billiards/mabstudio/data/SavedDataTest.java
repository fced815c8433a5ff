/*
 * Checks that user settings and level progress are saved and read back after a game restart, and
 * how a level win moves the progress counters. Each test starts a fresh game through
 * GameTestSupport.start, changes the singletons UserData.data, LevelData.instance or
 * AbTestData.instance, then either calls GameTestSupport.restart and reads the reloaded singletons
 * or constructs a new UserData to see what it picks up from the current state.
 */
package com.obbevel.pool.billiards.mabstudio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obbevel.pool.billiards.mabstudio.GameTestSupport;
import com.qs.platform.PlatformAll;

import org.junit.Before;
import org.junit.Test;

public class SavedDataTest {
    @Before
    public void startGame() {
        GameTestSupport.start(new PlatformAll());
    }

    @Test
    public void userSettingsSurviveARestart() {
        UserData.data.setMusic(true);
        UserData.data.setSound(false);
        UserData.data.setStick_choosen(2);
        // Moves net one add against two subtracts, and extends one subtract; both counts must read
        // back as 0 after the restart.
        UserData.data.addFreeMoveCount();
        UserData.data.subFreeMoveCount();
        UserData.data.subFreeMoveCount();
        UserData.data.subFreeExtendCount();

        GameTestSupport.restart(new PlatformAll());
        assertTrue(UserData.data.music);
        assertFalse(UserData.data.sound);
        assertEquals(2, UserData.data.getStick_choosen());
        assertEquals(0, UserData.data.freeMoveCount);
        assertEquals(0, UserData.data.freeExtendCount);

        // The pick is kept by the cue's oldId, so it follows the cue to another place.
        StickDataOne[] sticks = StickData.instance.sticks;
        // The swap is not saved, so the new UserData must find the chosen cue at its new index 4
        // in the live StickData rather than keep index 2.
        StickDataOne chosen = sticks[2];
        sticks[2] = sticks[4];
        sticks[4] = chosen;
        assertEquals(4, new UserData().getStick_choosen());
    }

    @Test
    public void resetStarsTakesTheAbValueUntilOneIsSaved() {
        // Until setResetStars saves a value, a new UserData copies whatever AbTestData holds when
        // it is built; once true is saved it wins over the ab value of false.
        AbTestData.instance.resetStars = true;
        assertTrue(new UserData().resetStars);
        AbTestData.instance.resetStars = false;
        assertFalse(new UserData().resetStars);
        UserData.data.setResetStars(true);
        assertTrue(new UserData().resetStars);
    }

    @Test
    public void unlockAndStarsSurviveARestart() {
        LevelData.instance.levelStars[3] = 2;
        LevelData.instance.nunlock = 5;
        // nunlock is set directly and then passed to setUnlock; unlock and nunlock must both read
        // 5 after the restart, along with the 2 stars at index 3.
        LevelData.instance.setUnlock(LevelData.instance.nunlock);

        GameTestSupport.restart(new PlatformAll());
        assertEquals(5, LevelData.instance.unlock);
        assertEquals(5, LevelData.instance.nunlock);
        assertEquals(2, LevelData.instance.levelStars[3]);
    }

    @Test
    public void aWinOpensTheNextLevelCountryTableAndCue() {
        LevelData data = LevelData.instance;
        data.setUnlock(8);
        // Winning level 7 at the frontier records it with 3 stars as the last win, moves nunlock
        // to 9, sets nextunlockpage to 1 and adds 30 to both the table and the cue experience.
        data.finishLevel(7, 3);
        assertEquals(7, data.nlvid);
        assertEquals(3, data.nlvstar);
        assertEquals(9, data.nunlock);
        assertEquals(1, data.nextunlockpage);
        assertEquals(30, data.boardExp);
        assertEquals(30, data.stickexp);

        // 120 more experience on top of 30 opens table index 1 and sets boardExp back to 0, while
        // the cue side unlocks the first cue in stickUnlockSeq and moves stickunow to 1.
        data.addExp(120);
        assertEquals(1, data.unlockBoardIndex);
        assertEquals(0, data.boardExp);
        assertEquals(1, data.stickunlocki[StickData.instance.stickUnlockSeq[0].id]);
        assertEquals(1, data.stickunow);

        // A level played again moves nothing on.
        data.finishLevel(2, 1);
        assertEquals(9, data.nunlock);

        GameTestSupport.restart(new PlatformAll());
        assertEquals(1, LevelData.instance.unlockBoardIndex);
        assertEquals(1, LevelData.instance.stickunow);
        // The opened table, the cue position and the remaining cue experience of 10, left after
        // the unlock and the replay, all persist.
        assertEquals(10, LevelData.instance.stickexp);
    }

    @Test
    public void aWinTheMapHasNotShownSurvivesARestart() {
        LevelData.instance.setUnlock(8);
        LevelData.instance.finishLevel(7, 3);

        GameTestSupport.restart(new PlatformAll());
        assertEquals(8, LevelData.instance.unlock);
        assertEquals(9, LevelData.instance.nunlock);
        assertEquals(1, LevelData.instance.nextunlockpage);
    }

    @Test
    public void theLastBoardAndLevelOpenNothingFurther() {
        LevelData data = LevelData.instance;
        data.unlockBoardIndex = 2;
        // From table index 2, 500 experience leaves unlockBoardIndex at -1; MapUpViewTest uses the
        // same -1 for no table left to open.
        data.addExp(500);
        assertEquals(-1, data.unlockBoardIndex);

        data.unlockpage = data.nextunlockpage = 4;
        data.setUnlock(data.levelCount);
        // Winning the last level still moves nunlock to levelCount + 1, but nextunlockpage stays
        // at 4.
        data.finishLevel(data.levelCount - 1, 3);
        assertEquals(data.levelCount + 1, data.nunlock);
        assertEquals(4, data.nextunlockpage);
    }
}
