/*
 * Keeps the player's settings and counters in the "PGuser" preference store, loading them once in
 * the constructor and writing each change straight back with flush. The single shared instance
 * lives in data and is created by init, which needs StickData.instance and AbTestData.instance to
 * exist first. The chosen stick is saved as its oldId and mapped back to an array index on load.
 */
package com.obbevel.pool.billiards.mabstudio.data;

import com.obbevel.pool.billiards.mabstudio.sound.SoundPlayer;
import com.qs.data.PreferencesData;

public class UserData extends PreferencesData {
    public boolean music = true;
    public boolean sound = true;
    public static UserData data;
    private int stick_choosen = 0;
    public String username = "";
    public int freeExtendCount;
    public int freeMoveCount;
    public boolean resetStars;

    public static void init() {
        data = new UserData();
    }

    public UserData() {
        super("PGuser");
        // The stored value is an oldId, not an index; a missing or unmatched id falls back to
        // stick 0.
        int oldStickId = getInteger("stick_choosen", 0);
        boolean findOk = false;
        for (int i = 0; i < StickData.instance.sticks.length; i++) {
            if (StickData.instance.sticks[i].oldId == oldStickId) {
                stick_choosen = i;
                findOk = true;
                break;
            }
        }
        if (!findOk) {
            stick_choosen = 0;
        }
        stick_choosen = Math.min(stick_choosen, StickData.instance.sticks.length - 1);
        // With no saved value, music starts off, overriding the field's true initializer.
        music = getBoolean("music", false);
        sound = getBoolean("sound", true);
        freeExtendCount = getInteger("freeExtendCount", 0);
        freeMoveCount = getInteger("freeMoveCount", 0);
        username = getString("username", "");
        // The first-run default comes from the A/B test data.
        resetStars = getBoolean("resetStars", AbTestData.instance.resetStars);
        flush();
    }

    public void addFreeExtendCount() {
        freeExtendCount++;
        this.putInteger("freeExtendCount", freeExtendCount);
        flush();
    }

    public void addFreeMoveCount() {
        freeMoveCount++;
        this.putInteger("freeMoveCount", freeMoveCount);
        flush();
    }

    /**
     * Stops at zero and writes nothing when the count is already zero.
     */
    public void subFreeMoveCount() {
        if (freeMoveCount > 0) {
            freeMoveCount--;
            this.putInteger("freeMoveCount", freeMoveCount);
            flush();
        }
    }

    public void subFreeExtendCount() {
        if (freeExtendCount > 0) {
            freeExtendCount--;
            this.putInteger("freeExtendCount", freeExtendCount);
            flush();
        }
    }

    public int getStick_choosen() {
        return stick_choosen;
    }

    public long getLastActiveTime() {
        // Returns the current time when no value is stored.
        return getLong("lastActiveTime", System.currentTimeMillis());
    }

    /**
     * Applies the change to SoundPlayer at once before persisting it.
     */
    public void setMusic(boolean music) {
        this.music = music;
        SoundPlayer.instance.changemusic(music);
        this.putBoolean("music", music);
        flush();
    }

    public void setResetStars(boolean resetStars) {
        this.resetStars = resetStars;
        this.putBoolean("resetStars", resetStars);
        flush();
    }

    public void setSound(boolean sound) {
        this.sound = sound;
        SoundPlayer.instance.changesound(sound);
        this.putBoolean("sound", sound);
        flush();
    }

    /**
     * The index must be valid for StickData.instance.sticks. The method saves that stick's oldId
     * so the constructor can find it again.
     */
    public void setStick_choosen(int stick_choosen) {
        this.stick_choosen = stick_choosen;
        System.out.println("oldId==" + StickData.instance.sticks[stick_choosen].oldId);
        this.putInteger("stick_choosen", StickData.instance.sticks[stick_choosen].oldId);
        flush();
    }

    public void setUsername(String username) {
        this.username = username;
        this.putString("username", username);
        flush();
    }
}
