/*
 * Plain record of one board: a display name plus the three values the constructor stores
 * unchanged.
 */
package com.obbevel.pool.billiards.mabstudio.data;

public class UnlockBoard {
    //第一个关卡id，关卡个数，开卡需要经验
    public String boardName;
    public int unlockLvId;
    public int lvCount;
    public int exp;

    public UnlockBoard(String boardName, int unlockLvId, int lvCount, int exp) {
        this.boardName = boardName;
        this.unlockLvId = unlockLvId;
        this.lvCount = lvCount;
        this.exp = exp;
    }

}
