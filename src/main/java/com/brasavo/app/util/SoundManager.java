/*
 * Preloads four short sound effects into a shared SoundPool and plays them by ID when a stored
 * preference allows it.
 */
package com.brasavo.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.prefs.PrefsStore;

import com.brasavo.aa.R;

public class SoundManager {

    public static SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
    static Context context;
    public static SoundManager instance;

    public static SoundManager init(Context context) {
        if (instance == null) {
            instance = new SoundManager();
        }
        SoundManager.context = context;
        // The IDs returned by load are ignored. playSound relies on them being 1 to 4 in this load
        // order, as SoundId lists.
        soundPool.load(context, R.raw.biu, 1);
        soundPool.load(SoundManager.context, R.raw.button, 1);
        soundPool.load(SoundManager.context, R.raw.lose, 1);
        soundPool.load(SoundManager.context, R.raw.win, 1);
        return instance;
    }

    public static void playSound(@SoundId int id) {
        if (!PrefsStore.MusicPrefs.isMusicOn()) {
            return;
        }
        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        soundPool.play(id, 1, 1, 0, 0, 1);
    }
}
