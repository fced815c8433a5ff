/*
 * Holds the tables in the order LevelData.addExp opens them by index, reading each entry's exp as
 * the bar to fill.
 */
package com.obbevel.pool.billiards.mabstudio.actor;

import com.obbevel.pool.billiards.mabstudio.data.UnlockBoard;

/**
 * The tables that experience opens, in order.
 */
public class BoardData {
    public static UnlockBoard[] unlockBoards = {
            new UnlockBoard("Blue", 8, 8, 150),
            new UnlockBoard("Red", 16, 9, 300),
            new UnlockBoard("Purple", 25, 9, 500),
    };
}
