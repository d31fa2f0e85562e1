/*
 * Small stand-in for the EasyVideoCallback of the library com.afollestad:easyvideoplayer, which
 * cannot be had here (it is not on Maven Central). Written from its callers in this app.
 */
package com.afollestad.easyvideoplayer;

import android.net.Uri;

/**
 * Events of an EasyVideoPlayer.
 */
public interface EasyVideoCallback {

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    void onBuffering(int percent);

    void onError(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    void onRetry(EasyVideoPlayer player, Uri source);

    void onSubmit(EasyVideoPlayer player, Uri source);

    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);
}
