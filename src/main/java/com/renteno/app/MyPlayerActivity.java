/*
 * Streams a video from the VIDEO_URL intent extra and lets the user save it to local storage
 * through an S3 transfer. The download icon stays hidden until buffering reaches 100 percent. A
 * click then starts an S3 download whose listener drives a percentage bar and snackbars. The
 * transfer observer is kept in a field so onDestroy can detach the listener. Playback restarts on
 * completion, so the video loops.
 */
package com.renteno.app;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.renteno.app.config.AppConstants;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.Logger;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.utils.StorageUtils;

import java.io.File;

public class MyPlayerActivity extends BaseActivity implements EasyVideoCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.number_progress_bar_buffer)
    NumberProgressBar bufferProgressBar;
    @BindView(R.id.ivDownload)
    AppCompatImageView ivDownload;

    private EasyVideoPlayer player;
    private String videoUrl = null;
    private AppCompatActivity mActivity;
    /**
     * This is kept so onDestroy can detach the listener from a transfer that may still be running.
     */
    private TransferObserver observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        mActivity = this;
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Without a non-null URL, the screen shows an error toast and finishes before the player
        // is set up.
        if (getIntent().hasExtra("VIDEO_URL") && getIntent().getStringExtra("VIDEO_URL") != null) {
            videoUrl = getIntent().getStringExtra("VIDEO_URL");
        } else {
            ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
            finish();
            return;
        }

        player = findViewById(R.id.player);
        player.setCallback(this);

        // Sets the source to load the video from.
        player.setSource(Uri.parse(videoUrl));

        ivDownload.setVisibility(View.INVISIBLE);
        bufferProgressBar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivDownload)
    public void onClickDownloadVideo() {
        numberProgressBar.setVisibility(View.VISIBLE);
        // The bar starts at 2, and onProgressChanged skips values below 2, so early callbacks do
        // not move it back.
        numberProgressBar.setProgress(2);
        SnackbarUtils.showSnackBar(mActivity, "Download stated.");

        // The text after the last slash serves as both the S3 key and the local file name. For
        // example, ".../videos/clip.mp4" gives "clip.mp4". A URL with no slash is used whole.
        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        File myFile = new File(CommonUtils.getDataDir() + "/" + fileName);

        observer = StorageUtils.getTransferUtility().download(AppConstants.S3_PROFILE_BUCKET, fileName, myFile);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED changes the UI. Failures are reported through onError.
                if (state == TransferState.COMPLETED) {
                    numberProgressBar.setVisibility(View.GONE);
                    SnackbarUtils.showSnackBar(mActivity, "Downloading completed.");
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                try {
                    // For example, 512 of 2048 bytes gives 25. The float division does not throw
                    // when bytesTotal is 0.
                    int percentage = Math.round(((float) bytesCurrent / bytesTotal) * 100);
                    if (percentage >= 2) {
                        numberProgressBar.setProgress(percentage);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                // The bar is hidden and the user is told that the download failed.
                Logger.error("onError " + ex);
                numberProgressBar.setVisibility(View.GONE);
                SnackbarUtils.showSnackBar(mActivity, "Downloading failed.");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A download still running goes on, but its listener no longer holds this screen.
        if (observer != null) {
            observer.cleanTransferListener();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {
        bufferProgressBar.setProgress(percent);
        // Download is offered only after buffering reaches 100.
        if (percent == 100) {
            bufferProgressBar.setVisibility(View.GONE);
            ivDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
        // Restarting here makes the video loop.
        player.start();
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }
}
