package com.brasavo.aa.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays a raw-resource video on a loop on its own surface. Playback asked for before the surface exists starts when
 * the surface arrives.
 */
public class TextureVideoView extends ScalableTextureView {
    private int rawResId;
    private boolean playbackWanted;
    private MediaPlayer player;
    private Surface surface;

    public TextureVideoView(Context context) {
        super(context);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                if (playbackWanted && player == null) {
                    openPlayer(surfaceTexture);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // playbackWanted stays, so a new surface starts the video again.
                releasePlayer();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    /** The video to play, a raw resource id (R.raw.x). Takes effect at the next startPlayback(). */
    public void setRawData(int rawResId) {
        this.rawResId = rawResId;
    }

    /** Plays the video from the start, looping; waits for the surface if it is not there yet. */
    public void startPlayback() {
        playbackWanted = true;
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        if (isAvailable() && surfaceTexture != null) {
            openPlayer(surfaceTexture);
        }
    }

    /** Stops and releases the player; a pending start is dropped. */
    public void stopPlayback() {
        playbackWanted = false;
        releasePlayer();
    }

    private void openPlayer(SurfaceTexture surfaceTexture) {
        releasePlayer();
        if (rawResId == 0) {
            return;
        }
        AssetFileDescriptor afd = null;
        try {
            // Null when the resource is stored compressed.
            afd = getResources().openRawResourceFd(rawResId);
            if (afd == null) {
                return;
            }
            surface = new Surface(surfaceTexture);
            player = new MediaPlayer();
            player.setSurface(surface);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // IllegalArgumentException: a data source the player does not take.
            e.printStackTrace();
            releasePlayer();
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // Not started yet: nothing to stop.
            }
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
