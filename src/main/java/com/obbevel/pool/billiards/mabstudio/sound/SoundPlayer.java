/*
 * Keeps one shared instance, created by init, that holds the sound switch and the music. Sounds
 * are created on first play by their SoundData id and cached in an array the size of
 * SoundData.files. The music object is created the first time music is switched on, and after that
 * it is only played or stopped.
 */
package com.obbevel.pool.billiards.mabstudio.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.obbevel.pool.billiards.mabstudio.data.SoundData;

/**
 * Plays the sounds by SoundData id while sound is on, and loops the music while music is on.
 */
public class SoundPlayer {
    public static SoundPlayer instance;
    private boolean sound;
    private final Sound[] sounds = new Sound[SoundData.files.length];
    private Music music;

    public static void init(boolean music, boolean sound) {
        instance = new SoundPlayer(music, sound);
    }

    private SoundPlayer(boolean music, boolean sound) {
        this.sound = sound;
        changemusic(music);
    }

    public void playsound(int id) {
        if (!sound) return;
        // Each sound is loaded once, on first use, and later plays reuse the cached Sound.
        if (sounds[id] == null) sounds[id] = Gdx.audio.newSound(Gdx.files.internal(SoundData.files[id]));
        sounds[id].play();
    }

    public void stopsound(int id) {
        // An id that has never been played has no Sound yet, so there is nothing to stop.
        if (sounds[id] != null) sounds[id].stop();
    }

    public void changemusic(boolean on) {
        if (on) {
            if (music == null) {
                music = Gdx.audio.newMusic(Gdx.files.internal(SoundData.music));
                music.setLooping(true);
            }
            // Stopped music starts again from its beginning.
            music.play();
        } else if (music != null) {
            music.stop();
        }
    }

    public void changesound(boolean on) {
        sound = on;
        // Switching sound off also stops any sound already playing. Switching it on plays nothing
        // until the next playsound.
        if (!on) {
            for (Sound s : sounds) {
                if (s != null) s.stop();
            }
        }
    }
}
