/*
 * Describes one cue stick: its name, image path, star rating, unlock rule, optional animation and
 * effect settings, and per-level values held in three parallel arrays. Each constructor fills a
 * different subset of fields and leaves the rest at Java defaults. setLvData fills the level
 * arrays and derives the top level from them.
 */
package com.obbevel.pool.billiards.mabstudio.data;

public class StickDataOne {
    public String name;
    public String path;
    public int unlocktype;
    public int unlocklevel;
    public int star;
    /**
     * Indexed by level 1 to 4; index 0 is never written by the code here.
     */
    public int[] lvl = {0, 0, 0, 0, 0};
    public int[] lvb = {0, 0, 0, 0, 0};
    public int[] lvc = {0, 0, 0, 0, 0};
    public int lvmax;
    public int oldId;
    public String aniPath;
    public String effPath;
    public int effType = 0;
    public int effHeight;

    public StickDataOne(String name, String path, int star, int unlocktype, int unlocklevel) {
        this.name = name;
        this.path = path;
        this.star = star;
        this.unlocktype = unlocktype;
        this.unlocklevel = unlocklevel;
    }

    /**
     * Overwrites star and levels 1 to 4, and level 1 gets no b or c value. lvmax becomes the
     * highest level with a positive lvl value: lv1 5, lv2 0, lv3 8 and lv4 0 give 3. If none is
     * positive, lvmax keeps its previous value.
     */
    public void setLvData(int star, int lv1, int lv2, int lv2b, int lv2c, int lv3, int lv3b, int lv3c, int lv4, int lv4b, int lv4c) {
        this.star = star;
        lvl[1] = lv1;
        lvl[2] = lv2;
        lvb[2] = lv2b;
        lvc[2] = lv2c;
        lvl[3] = lv3;
        lvb[3] = lv3b;
        lvc[3] = lv3c;
        lvl[4] = lv4;
        lvb[4] = lv4b;
        lvc[4] = lv4c;
        if (lv1 > 0) {
            lvmax = 1;
        }
        if (lv2 > 0) {
            lvmax = 2;
        }
        if (lv3 > 0) {
            lvmax = 3;
        }
        if (lv4 > 0) {
            lvmax = 4;
        }
    }

    @Override
    public String toString() {
        return "StickDataOne{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", aniPath='" + aniPath + '\'' +
                ", effPath='" + effPath + '\'' +
                ", effType=" + effType +
                ", effHeight=" + effHeight +
                '}';
    }

    public StickDataOne(String name, String path, int star, int unlocktype, int unlocklevel, String ani, String eff, int effType, int effHeight) {
        this.name = name;
        this.path = path;
        this.star = star;
        this.unlocktype = unlocktype;
        this.unlocklevel = unlocklevel;
        this.aniPath = ani;
        this.effPath = eff;
        this.effType = effType;
        this.effHeight = effHeight;
    }

    /**
     * Leaves star, unlocktype and unlocklevel at 0; setLvData can set star later.
     */
    public StickDataOne(int oldId, String name, String path, String ani, String eff, int effType, int effHeight) {
        this.oldId = oldId;
        this.name = name;
        this.path = path;
        this.aniPath = ani;
        this.effPath = eff;
        this.effType = effType;
        this.effHeight = effHeight;
    }
}
