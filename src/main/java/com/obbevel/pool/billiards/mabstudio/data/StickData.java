/*
 * Builds the cue list and the unlock sequence that LevelData.addExp walks through by stickunow.
 * init() must run before LevelData is made, because LevelData sizes its unlock flags from
 * sticks.length and reads stickUnlockSeq by index.
 */
package com.obbevel.pool.billiards.mabstudio.data;

import java.util.Arrays;

/**
 * The cues, and the order in which experience opens them. The first cue is open from the start.
 */
public class StickData {
    public static StickData instance;
    public StickDataOne[] sticks;
    public StickDataLink[] stickUnlockSeq;

    public static void init() {
        instance = new StickData();
    }

    public StickData() {
        // sticks[0] needs no unlock entry, because LevelData sets stickunlocki[0] to 1 on every
        // load.
        sticks = new StickDataOne[]{
                new StickDataOne(0, "Classic", "game/stick/stick0.png", null, null, 0, 0),
                new StickDataOne(3, "Maple", "game/stick/stick1.png", null, null, 0, 0),
                new StickDataOne(5, "Ebony", "game/stick/stick2.png", null, null, 0, 0),
                new StickDataOne(8, "Carbon", "game/stick/stick3.png", null, null, 0, 0),
                new StickDataOne(12, "Gold", "game/stick/stick4.png", null, null, 0, 0),
        };
        sticks[0].setLvData(1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        sticks[1].setLvData(2, 1, 2, 1, 1, 0, 0, 0, 0, 0, 0);
        sticks[2].setLvData(3, 1, 2, 1, 1, 3, 2, 2, 0, 0, 0);
        sticks[3].setLvData(4, 1, 2, 1, 1, 3, 2, 2, 4, 3, 3);
        sticks[4].setLvData(5, 2, 3, 2, 2, 4, 3, 3, 5, 4, 4);
        // id is the index in sticks; sortType 1 orders by unlockSeq.
        stickUnlockSeq = new StickDataLink[]{
                new StickDataLink(1, 1, 1, 100, 1),
                new StickDataLink(3, 3, 3, 300, 1),
                new StickDataLink(2, 2, 2, 200, 1),
                new StickDataLink(4, 4, 4, 400, 1),
        };
        // The array is sorted in place before anything reads it, so addExp follows the order that
        // StickDataLink's comparison gives rather than the order written above.
        Arrays.sort(stickUnlockSeq);
    }
}
