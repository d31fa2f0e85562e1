/*
 * onCreate loads the image with Picasso into the scale image view, falling back to a placeholder,
 * and closes the screen when the URL extra is absent. A download tap takes the object key from the
 * URL's last path segment and writes the file into the app data directory. The transfer listener
 * drives the number bar, and onDestroy detaches that listener.
 */
package com.renteno.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.renteno.app.views.ScaleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the image from the IMAGE_URL extra and, on request, downloads it from the
 * S3_PROFILE_BUCKET bucket.
 */
public class ImageDetailActivity extends BaseActivity {

    /**
     * Set to this in onCreate, and used as the context for Picasso, snackbars and toasts.
     */
    private AppCompatActivity mActivity;

    @BindView(R.id.scaleImageView)
    ScaleImageView scaleImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar numberProgressBar;
    private TransferObserver transferObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);
        ButterKnife.bind(this);
        mActivity = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(false); // disable the button
        getSupportActionBar().setDisplayShowHomeEnabled(false); // hide the home icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show the up arrow
        getSupportActionBar().setDisplayShowTitleEnabled(false); // hide the title

        // Both checks are needed, because hasExtra alone accepts an extra stored as null.
        if (getIntent().hasExtra("IMAGE_URL") &&
                getIntent().getStringExtra("IMAGE_URL") != null) {
            Picasso.with(mActivity).load(getIntent().getStringExtra("IMAGE_URL"))
                    .error(R.mipmap.image_placeholder)
                    .error(R.mipmap.image_placeholder)
                    .into(scaleImageView);
            // The bar appears only once a download starts.
            numberProgressBar.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast(mActivity, R.string.error_something_went_wrong);
            finish();
        }
    }

    @OnClick(R.id.btnDownload)
    public void onClickDownloadImage() {
        numberProgressBar.setVisibility(View.VISIBLE);
        // The bar starts at 20, so the download shows movement before the first progress report.
        numberProgressBar.setProgress(20);
        SnackbarUtils.showSnackBar(mActivity, "Download stated.");

        // The key is the last path segment of the URL, so "media/feed/photo.jpg" gives
        // "photo.jpg". The download therefore looks for that name at the top level of
        // S3_PROFILE_BUCKET.
        String fileName = getIntent().getStringExtra("IMAGE_URL")
                .substring(getIntent().getStringExtra("IMAGE_URL").lastIndexOf("/") + 1);
        // The local copy goes into CommonUtils.getDataDir() under the same name.
        File localFile = new File(CommonUtils.getDataDir() + "/" + fileName);
        // The observer is kept so onDestroy can detach its listener. Another tap starts a new
        // download and replaces it.
        transferObserver = StorageUtils.getTransferUtility()
                .download(AppConstants.S3_PROFILE_BUCKET, fileName, localFile);
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED is acted on: the bar is hidden and the user is told.
                if (state == TransferState.COMPLETED) {
                    // Handle a completed download.
                    numberProgressBar.setVisibility(View.GONE);
                    SnackbarUtils.showSnackBar(mActivity, "Downloading completed.");
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                try {
                    int progress = Math.round((float) bytesCurrent / (float) bytesTotal * 100);
                    // Values below the starting 20 are skipped, so the bar never moves back. For
                    // example, 100 of 1000 bytes gives 10 and is ignored, while 500 of 1000 bytes
                    // gives 50 and is shown.
                    if (progress >= 20)
                        numberProgressBar.setProgress(progress);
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
        if (transferObserver != null) {
            transferObserver.cleanTransferListener();
        }
        super.onDestroy();
    }
}
