/*
 * Plays one music track from the app's assets, looping or once, through a single shared
 * MediaPlayer. getInstance creates the object once and keeps the first context it gets. play opens
 * a file only when its path differs from currentPath; otherwise it restarts the existing player
 * from the beginning. pause sets the paused flag that resume relies on, while stop and play clear
 * it, so resume after stop does nothing. Volume is kept in the two fields even without a player
 * and applied to each new one, and release frees the player and restores the 0.5 defaults.
 */
package com.brasavo.app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class BackgroundMusic {

    private static BackgroundMusic instance_ = null; // 自身实例
    private static final String TAG = "Bg_Music";
    private float volumeLeft;
    private float volumeRight;
    private MediaPlayer player;
    private String currentPath;
    private Context context;
    private boolean paused; // 是否被暂停

    private BackgroundMusic(Context context) {
        this.context = context;
        resetState();
    }

    /**
     * Opens the asset as a file descriptor range, which needs the file stored uncompressed in the
     * APK. Try-with-resources closes the descriptor once prepare has run. Any failure releases the
     * half-built player and returns null.
     */
    private MediaPlayer createPlayer(String path) {
        MediaPlayer mediaPlayer = null;
        try (AssetFileDescriptor afd = context.getAssets().openFd(path)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            mediaPlayer.setVolume(volumeLeft, volumeRight);
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    /**
     * Not synchronized, so it expects calls from one thread; later calls ignore their context
     * argument.
     */
    public static BackgroundMusic getInstance(Context context) {
        if (instance_ == null) {
            instance_ = new BackgroundMusic(context);
        }
        return instance_;
    }

    private void resetState() {
        volumeLeft = 0.5f;
        volumeRight = 0.5f;
        player = null;
        paused = false;
        currentPath = null;
    }

    /** 释放 */
    public void release() {
        if (player != null) {
            player.release();
        }
        resetState();
    }

    /** 获取音量 */
    public float getVolume() {
        // Returns the mean of both channels, e.g. 0.5 after setVolume(0.5), and 0 while no player
        // exists.
        if (player != null) {
            return (volumeLeft + volumeRight) / 2;
        } else {
            return 0;
        }
    }

    /** 是否正在播放 */
    public boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }

    /** 暂停 */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    /** 播放 */
    public void play(String path, boolean isLoop) {
        // 对比应该播放的path和当前player，如果不对应则重新创建
        if (currentPath == null) {
            player = createPlayer(path);
            currentPath = path;
        } else {
            if (!currentPath.equals(path)) {
                if (player != null) {
                    player.release();
                }
                player = createPlayer(path);
                currentPath = path;
            }
        }

        if (player != null) {
            // A stopped MediaPlayer must be prepared again before start. Calling stop then prepare
            // puts it in a known state whether it was playing, paused or finished.
            player.stop();
            player.setLooping(isLoop);
            try {
                player.prepare();
                player.seekTo(0);
                player.start();
                paused = false;
            } catch (Exception e) {
            }
        }
    }

    public void resume() {
        if (player != null) {
            if (paused) {
                player.start();
                paused = false;
            }
        }
    }

    /** 重放 */
    public void replay() {
        if (player != null) {
            player.stop();
            try {
                player.prepare();
                player.seekTo(0);
                player.start();
                paused = false;
            } catch (Exception e) {
            }
        }
    }

    /** 设置音量 */
    public void setVolume(float volume) {
        this.volumeLeft = this.volumeRight = volume;
        if (player != null) {
            player.setVolume(volumeLeft, volumeRight);
        }
    }

    /** 停止 */
    public void stop() {
        if (player != null) {
            player.stop();
            paused = false;
        }
    }
}
