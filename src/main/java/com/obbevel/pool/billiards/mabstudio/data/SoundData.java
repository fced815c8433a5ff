/*
 * Maps each sound id to its sound file by array position, and names the music track's path.
 */
package com.obbevel.pool.billiards.mabstudio.data;

/**
 * Sound ids; each is the index of its file in files.
 */
public class SoundData {
    public static final int LevelSelect_Click = 0;
    public static final int Setting_Click = 1;
    public static final int Level_Unlock = 2;
    public static final int FireWorks = 3;
    public static final int Completion = 4;
    public static final int Highlight_Show = 5;
    public static final int Ball_Remove = 6;

    /**
     * The order must match the ids above: files[Ball_Remove] is index 6, ball_remove.wav. A new
     * sound needs its file appended here and an id equal to that index.
     */
    public static final String[] files = {
            "sound/levelselect_click.wav",
            "sound/setting_click.wav",
            "sound/level_unlock.wav",
            "sound/fireworks.wav",
            "sound/completion.wav",
            "sound/highlight_show.wav",
            "sound/ball_remove.wav",
    };

    public static final String music = "sound/music.wav";
}
