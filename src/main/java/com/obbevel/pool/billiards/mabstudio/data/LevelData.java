package com.obbevel.pool.billiards.mabstudio.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.obbevel.pool.billiards.mabstudio.PoolGame;
import com.obbevel.pool.billiards.mabstudio.actor.BoardData;
import com.obbevel.pool.billiards.mabstudio.screen.MapData;
import com.qs.data.PreferencesData;

/**
 * The levels of the map and the player's progress through them, tables and cues included.
 */
public class LevelData extends PreferencesData {
    public static LevelData instance;
    /**
     * Number of level files under Levels/; the levels take them in turn.
     */
    public static final int LEVEL_FILES = 5;
    public static final int EXP_PER_STAR = 10;

    /**
     * Levels 0 to unlock-1 are open; unlock-1 is the current one.
     */
    public int unlock;
    /**
     * unlock after the last game, before the map has shown it.
     */
    public int nunlock;
    public int unlockpage;
    public int nextunlockpage;
    public int[] lvcount;
    public int levelCount;
    public int displayLvCount;
    public Array<String> levelpath = new Array<>();
    public IntArray levelDifficulty = new IntArray();
    public int[] levelStars;
    public int nlvid = -1;
    public int nlvstar = -1;
    public int rateShowed;
    public int tuto;
    public int unlockBoardIndex;
    public int boardExp;
    public int stickunow;
    public int[] stickunlocki;
    public int stickexp;

    public static void init() {
        instance = new LevelData();
    }

    public LevelData() {
        super("PGlevel");
        MapData[] maps = PoolGame.getGame().assets.mapDataB;
        lvcount = new int[maps.length];
        for (int k = 0; k < maps.length; k++) {
            levelCount += maps[k].all;
            lvcount[k] = levelCount;
        }
        displayLvCount = levelCount;
        for (int i = 0; i < levelCount; i++) {
            levelpath.add("level" + (i % LEVEL_FILES + 1) + ".json");
            // Every sixth level is a hard one.
            levelDifficulty.add((i + 1) % 6 == 0 ? 1 : 0);
        }
        unlock = getInteger("unlock", 1);
        nunlock = getInteger("nunlock", unlock);
        unlockpage = getInteger("unlockpage", 0);
        nextunlockpage = getInteger("nextunlockpage", unlockpage);
        levelStars = read("stars", levelCount);
        rateShowed = getInteger("rateShowed", 0);
        tuto = getInteger("tuto", 0);
        unlockBoardIndex = getInteger("unlockBoardIndex", 0);
        boardExp = getInteger("boardExp", 0);
        stickunow = getInteger("stickunow", 0);
        stickexp = getInteger("stickexp", 0);
        stickunlocki = read("stickunlocki", StickData.instance.sticks.length);
        stickunlocki[0] = 1;
    }

    private int[] read(String key, int length) {
        int[] values = new int[length];
        String[] saved = getString(key, "").split(",");
        for (int i = 0; i < length && i < saved.length; i++) {
            if (!saved[i].isEmpty()) values[i] = Integer.parseInt(saved[i]);
        }
        return values;
    }

    private String write(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /**
     * Records a won level: its stars, the next level when it was the current one (and the next
     * country when that level starts one), and the experience it gives.
     */
    public void finishLevel(int id, int star) {
        nlvid = id;
        nlvstar = star;
        // The map that follows the game is built before MapView.updateUI records the stars.
        levelStars[id] = Math.max(levelStars[id], star);
        if (id == unlock - 1) {
            nunlock = unlock + 1;
            if (nunlock - 1 >= lvcount[unlockpage] && unlockpage + 1 < lvcount.length) {
                nextunlockpage = unlockpage + 1;
            }
        }
        addExp(star * EXP_PER_STAR);
    }

    /**
     * Experience fills the bars of the next table and the next cue, and opens each one when its
     * bar is full.
     */
    public void addExp(int exp) {
        if (unlockBoardIndex != -1) {
            boardExp += exp;
            if (boardExp >= BoardData.unlockBoards[unlockBoardIndex].exp) {
                boardExp = 0;
                unlockBoardIndex = unlockBoardIndex + 1 < BoardData.unlockBoards.length ? unlockBoardIndex + 1 : -1;
            }
        }
        StickDataLink next = StickData.instance.stickUnlockSeq[stickunow];
        if (stickunlocki[next.id] == 0) {
            stickexp += exp;
            if (stickexp >= next.exp) {
                stickunlocki[next.id] = 1;
                stickexp = 0;
                if (stickunow + 1 < StickData.instance.stickUnlockSeq.length) stickunow++;
            }
        }
        save();
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
        save();
    }

    public void setRateShowed(int rateShowed) {
        this.rateShowed = rateShowed;
        save();
    }

    private void save() {
        putInteger("unlock", unlock);
        putInteger("nunlock", nunlock);
        putInteger("unlockpage", unlockpage);
        putInteger("nextunlockpage", nextunlockpage);
        putString("stars", write(levelStars));
        putInteger("rateShowed", rateShowed);
        putInteger("unlockBoardIndex", unlockBoardIndex);
        putInteger("boardExp", boardExp);
        putInteger("stickunow", stickunow);
        putInteger("stickexp", stickexp);
        putString("stickunlocki", write(stickunlocki));
        flush();
    }
}
