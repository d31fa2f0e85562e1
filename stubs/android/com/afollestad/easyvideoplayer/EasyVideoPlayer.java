/*
 * Small stand-in for the EasyVideoPlayer of the library com.afollestad:easyvideoplayer, which
 * cannot be had here (it is not on Maven Central). Written from its callers in this app: only
 * the members they use are present, and it has no playback controls of its own.
 */
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Plays a video from a Uri on a SurfaceView with android.media.MediaPlayer and reports its events
 * to an EasyVideoCallback. Playback starts as soon as the video is prepared.
 */
public class EasyVideoPlayer extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private final MediaPlayer player = new MediaPlayer();
    private EasyVideoCallback callback;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts preparing the source in the background. A source that cannot be opened is reported
     * through onError.
     */
    public void setSource(Uri source) {
        callback.onPreparing(this);
        try {
            player.reset();
            player.setDataSource(getContext(), source);
            player.prepareAsync();
        } catch (Exception e) {
            callback.onError(this, e);
        }
    }

    public void start() {
        player.start();
        callback.onStarted(this);
    }

    /**
     * Does nothing unless the video is playing.
     */
    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            callback.onPaused(this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        callback.onPrepared(this);
        start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        callback.onBuffering(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        callback.onError(this, new Exception("MediaPlayer error " + what + ", " + extra));
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.onCompletion(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }
}
