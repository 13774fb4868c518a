/*
 * Keeps the game level, the music switch and a VIP tier code in one private SharedPreferences
 * file, reached through App.getInstance(). Every read goes through getPrefs() and every write
 * through an editor taken from that same file, committed with apply(). The nested LevelPrefs and
 * MusicPrefs classes only add their own keys on top of this shared file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasavo.aa.App;

public class PrefsStore {
    private PrefsStore(){
        appContext = App.getInstance();
    };

    /**
     * Cached application context that stays null until the first getPrefs() or newEditor() call
     * fills it from App.getInstance().
     */
    private static Context appContext;

    private static final String PREFS_NAME = "com.brasavo.aa";

    public static SharedPreferences.Editor newEditor() {
        if (appContext == null) appContext = App.getInstance();
        return getPrefs().edit();
    }

    public static SharedPreferences getPrefs() {
        if (appContext == null) {
            appContext = App.getInstance();
        }
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static class LevelPrefs {
        private static final String KEY_GAME_LEVEL = "KEY_GAME_LEVEL";

        public static int getGameLevel() {
            return PrefsStore.getPrefs().getInt(KEY_GAME_LEVEL, 1);
        }

        public static void advanceGameLevel() {
            // Read-then-write: a stored 4 becomes 5, and an absent key reads as 1 and is stored as
            // 2. At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
            int current = getGameLevel();
            PrefsStore.newEditor()
                    .putInt(KEY_GAME_LEVEL, current + 1)
                    .apply();
        }

        public static void resetGameLevel() {
            PrefsStore.newEditor()
                    .putInt(KEY_GAME_LEVEL, 1)
                    .apply();
        }
    }

    public static class MusicPrefs {
        private static final String KEY_MUSIC_SWITCH = "KEY_MUSIC_SWITCH";

        public static boolean isMusicOn() {
            return PrefsStore.getPrefs().getBoolean(KEY_MUSIC_SWITCH, true);
        }

        public static void toggleMusic() {
            // An absent key reads as on, so the first toggle stores false.
            PrefsStore.newEditor()
                    .putBoolean(KEY_MUSIC_SWITCH, !isMusicOn())
                    .apply();
        }
    }

    @VipType
    public static int getVipType() {
        return getPrefs().getInt(KEY_VIP_TYPE, VipType.VIP_NONE);
    }

    public static boolean isVip() {
        // Any stored value other than VIP_NONE counts, including values outside VipType, and
        // nothing stored means not VIP.
        return getVipType() != VipType.VIP_NONE;
    }

    public static void markRated() {
        getPrefs().edit().putBoolean(KEY_RATE_ME, true).apply();
    }

    public static void setVipType(@VipType int vipType) {
        newEditor().putInt(KEY_VIP_TYPE, vipType).apply();
    }

    private static final String KEY_VIP_TYPE = "KEY_VIP_TYPE";
    private static final String KEY_RATE_ME = "KEY_RATE_ME";
    private static final String KEY_RATE_LAUNCH = "KEY_RATE_LAUNCH";
    private static final String KEY_RATE_FIVE_START = "KEY_RATE_FIVE_START";
}
