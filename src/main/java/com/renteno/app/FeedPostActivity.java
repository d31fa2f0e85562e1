/*
 * Lets the user compose a feed post with a title, an optional description and any number of images
 * or videos, then submits it through the API helper. Media come from the camera or a document
 * picker, after a runtime permission check where needed. onActivityResult turns the returned URI
 * into a file path, and uploadImage sends that file to S3 through the transfer utility. Each
 * finished upload adds its URL to the images or videos list and a removable row to the media
 * container, and those lists go into the Feed on post. The isProgress flag blocks new picks and
 * posting while an upload runs.
 */
package com.renteno.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.AppConstants;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.Logger;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.StringUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.dialog.DialogCameraGalleryOption;
import com.renteno.app.events.PostUpload;
import com.renteno.app.model.Feed;
import com.renteno.app.utils.FileUtil;
import com.renteno.app.utils.ImagePicker;
import com.renteno.app.utils.StorageUtils;
import com.renteno.app.views.Button;
import com.renteno.app.views.EditText;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedPostActivity extends BaseActivityTabMenu {

    @BindView(R.id.etPostTitle)
    EditText etPostTitle;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.containerMedia)
    LinearLayout mediaContainer;

    @BindView(R.id.number_progress_bar)
    NumberProgressBar progressbar;


    private boolean isImageUploaded = false;
    private DialogCameraGalleryOption dialogCameraGalleryOption;
    /**
     * Kept so onActivityResult can read the photo file that the camera wrote for this builder; a
     * new builder is made on each camera launch.
     */
    private ImagePicker.Builder mCameraPickerBuilder;
    /**
     * Observer of the latest upload, held so onDestroy can detach its listener.
     */
    private TransferObserver observer;

    /**
     * URLs of finished uploads, split by type. The remove button on a media row takes its URL out
     * again, and both lists go into the Feed as they stand at post time.
     */
    private List<String> images = new ArrayList<>();
    private List<String> videos = new ArrayList<>();
    /**
     * URL of the most recent completed upload.
     */
    private String mediaUrl;
    /**
     * Type of the upload in flight. handleImageIntent or handleVideoIntent sets it before
     * uploadImage, and the completion handler reads it to choose the target list. isProgress stops
     * the upload dialog from opening again while a transfer runs.
     */
    private boolean isImage;
    /**
     * True from the start of uploadImage until the transfer completes or fails. While it is set,
     * the upload button does nothing and posting is refused.
     */
    private boolean isProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_post);
        ButterKnife.bind(mActivity);
        setUpToolbar(true);
        setToolbarTitle(R.string.toolbar_title_feed_post);

        // The bar stays hidden until the first progress update, and updateProgress shows it again.
        progressbar.setVisibility(View.GONE);

        // The title field only suggests a title; what the user types is sent as it is.
        etPostTitle.setHint("Its Title");

        //let the description scroll inside the parent scroll view
        etDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Claims the touch so the parent scroll view stops intercepting it, and releases
                // the claim on ACTION_UP. Masking with ACTION_MASK strips the pointer index bits,
                // so the comparison also holds for multi-touch events.
                if (v.getId() == R.id.etDescription) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                            break;
                    }
                }
                // Returning false leaves the event to the EditText, so cursor placement and text
                // scrolling still work.
                return false;
            }
        });
    }

    @OnClick(R.id.btnPost)
    public void onClickPostFeed() {
        // validate only blocks posting while an upload runs; an empty title and empty media lists
        // are let through.
        if (validate()) {
            showProgressDialog();
            // The description is sent as an empty string when StringUtils.isEmpty reports it
            // empty. The lists hold only URLs whose upload completed and whose row was not
            // removed.
            Feed feed = new Feed(etPostTitle.getText().toString(),
                    StringUtils.isEmpty(etDescription.getText().toString())?"":etDescription.getText().toString()
                    , images, videos);
            App.getAPIHelper().postFeed(feed, new BaseAPIHelper.OnRequestComplete<Object>() {
                @Override
                public void onSuccess(Object object) {
                    dismissProgressDialog();
                    // A null response closes the progress dialog but leaves the screen open with
                    // no message. On success, a PostUpload event goes out on the event bus before
                    // the activity finishes, so subscribers learn of the new post.
                    if (object != null) {
                        App.getEventBus().post(new PostUpload());
                        ToastUtils.showToast(mActivity, "Feed submitted successfully");
                        finish();
                    }
                }

                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    dismissProgressDialog();
                    // The screen stays open with its fields and uploaded media intact, so the user
                    // can post again.
                    ToastUtils.showToast(mActivity, "Error while submitting feed, please try again");
                }
            });
        }
    }

    private boolean validate() {
        if (isProgress) {
            SnackbarUtils.showSnackBar(mActivity, "Uploading is in progress");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btnUploadOrChange)
    public void onClickUploadImage() {
        // While an upload runs, the tap is ignored with no message. The dialog is built once and
        // reused; its callback sends camera and gallery choices to the pick methods, and cancel
        // does nothing.
        if (!isProgress) {
            if (dialogCameraGalleryOption == null) {
                dialogCameraGalleryOption = new DialogCameraGalleryOption();
                dialogCameraGalleryOption.setCallBack(new DialogCameraGalleryOption.CallBack() {
                    @Override
                    public void onClickCamera() {
                        pickFromCamera();
                    }

                    @Override
                    public void onClickPhotoGallery() {
                        pickFromGallery();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
            }
            showDialog(dialogCameraGalleryOption);
        }
    }

    private void pickFromCamera() {
        int permissionCheck = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA);

        // Below Android M permissions cannot be requested at runtime, so a denial there does
        // nothing.
        if (PackageManager.PERMISSION_DENIED == permissionCheck) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the user grants it, onRequestPermissionsResult calls pickFromCamera again,
                // which then finds the permission granted and launches the camera.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA},
                        AppConstants.REQUEST_CAMERA);
            }
        } else {
            try {
                // The camera writes the photo to the builder's temp file, read in onActivityResult.
                mCameraPickerBuilder = new ImagePicker.Builder(mActivity);
                startActivityForResult(mCameraPickerBuilder.buildCamera(), AppConstants.REQUEST_CAMERA);
            } catch (Exception e) {
                SnackbarUtils.showSnackBar(mActivity, "Oops! Something went wrong");
            }
        }
    }

    /**
     * Opens a picker for images and videos, and the given request code comes back to
     * onActivityResult unchanged.
     */
    private void pick(int pickImageRequest) {
        //check if Kitkat or not
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat, ACTION_GET_CONTENT is used inside a chooser titled by select_post.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/* video/*");
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_post)), pickImageRequest);
        } else {//KitKat and above
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            startActivityForResult(intent, pickImageRequest);
        }
    }

    private void pickFromGallery() {
        int permissionCheck = ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The permission request uses REQUEST_PERMISSION_WRITE_STORAGE, but the pick itself uses
        // PICK_IMAGE_REQUEST. onActivityResult handles both pick codes.
        if (PackageManager.PERMISSION_DENIED == permissionCheck) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        AppConstants.REQUEST_PERMISSION_WRITE_STORAGE);
            }
        } else {
            pick(AppConstants.PICK_IMAGE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each grant retries the matching pick method, which now finds the permission granted and
        // launches. A denial or an empty result array does nothing.
        switch (requestCode) {
            case AppConstants.REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromCamera();
                }
                break;
            case AppConstants.REQUEST_PERMISSION_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                }
                break;
        }
    }

    /**
     * A camera photo is read from the camera builder's file. For a pick, the media type is decided
     * only by whether the URI string contains "image" or "video". A URI with neither is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && AppConstants.REQUEST_CAMERA == requestCode) {
            Logger.debug("Media Type: Image");
            handleImageIntent(Uri.fromFile(mCameraPickerBuilder.getImageFile()));
        } else if (Activity.RESULT_OK == resultCode && AppConstants.PICK_IMAGE_REQUEST == requestCode) {
            Uri selectedMediaUri = data.getData();
            if (selectedMediaUri.toString().contains("image")) {
                Logger.debug("Media Type: Image");
                handleImageIntent(selectedMediaUri);
            } else if (selectedMediaUri.toString().contains("video")) {
                Logger.debug("Media Type: Video");
                handleVideoIntent(selectedMediaUri);
            }
        } else if (UCrop.RESULT_ERROR == resultCode) {
            // Any result with UCrop's error code lands here, whatever the request code. The crop
            // error's message is logged when present, and the user sees a generic snackbar.
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                Logger.error("Crop Error: " + cropError.getMessage());
            }
            SnackbarUtils.showSnackBar(mActivity, R.string.error_something_went_wrong);
        }
    }

    /**
     * Marks the upload as an image and resolves the URI to a file path through FileUtil. The file
     * is uploaded only if FileUtil accepts the path; a null URI or a rejected path does nothing,
     * and isImage stays set either way.
     */
    private void handleImageIntent(Uri receivedUri) {
        isImage = true;
        if (receivedUri != null) {
            String filePath = FileUtil.getFilePath(getApplicationContext(),
                    receivedUri);
            if (FileUtil.isValidFilePath(filePath)) {
                uploadImage(new File(filePath));
            }
        }
    }

    /**
     * Adds a row to the media container that shows the file's name and has a remove button bound
     * to this upload's URL.
     */
    private void addSingleView(final String filePath, final String gMediaUrl) {
        final RelativeLayout mediaItem = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.media_single_item, null);
        TextView tvPath = ButterKnife.findById(mediaItem, R.id.filePath);
        Button btnRemove = ButterKnife.findById(mediaItem, R.id.btnRemove);
        // Only the text after the last slash is shown, so "/storage/DCIM/a.jpg" gives "a.jpg". A
        // path with no slash is shown whole, because lastIndexOf returns -1 and the substring
        // starts at 0.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        tvPath.setText(fileName);
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is taken out of whichever list holds it and then the row is removed, so
                // the post no longer carries that media. List.remove drops only the first matching
                // entry.
                if (images.contains(gMediaUrl)) {
                    images.remove(gMediaUrl);
                }
                if (videos.contains(gMediaUrl)) {
                    videos.remove(gMediaUrl);
                }
                mediaContainer.removeView(mediaItem);
            }
        });

        mediaContainer.addView(mediaItem);
    }

    /**
     * Works like handleImageIntent but marks the upload as a video. The same uploadImage path
     * sends both types.
     */
    private void handleVideoIntent(Uri receivedUri) {
        isImage = false;

        if (receivedUri != null) {
            String filePath = FileUtil.getFilePath(getApplicationContext(),
                    receivedUri);
            if (FileUtil.isValidFilePath(filePath)) {
                uploadImage(new File(filePath));
            }
        }
    }

    /**
     * Uploads to the S3_PROFILE_BUCKET bucket under a generated name plus the original
     * extension. Videos go through here too.
     */
    private void uploadImage(final File fileObject) {
        // isProgress is set before anything that can throw, so the catch below can always clear
        // it.
        try {
            isProgress = true;
            String fileName = CommonUtils.generateFileName();
            // The extension keeps its dot, so "clip.mp4" gives ".mp4". With no dot, lastIndexOf
            // returns -1, substring throws, and the catch below clears isProgress and tells the user.
            String extension = fileObject.getAbsoluteFile().toString().
                    substring(fileObject.getAbsoluteFile().toString().lastIndexOf("."));
            // The transfer starts here. The listener is attached to the returned observer right
            // after, and the observer is stored for onDestroy.
            observer = StorageUtils.getTransferUtility()
                    .upload(AppConstants.S3_PROFILE_BUCKET, fileName + extension, fileObject);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only COMPLETED is acted on; other states are ignored. The URL uses the same
                    // generated name and extension that formed the upload key, with only the
                    // prefix coming from generateURL.
                    if (state == TransferState.COMPLETED) {
                        isProgress = false;
                        // updateProgress(100) ends with the bar hidden, because any value of 99 or
                        // more hides it.
                        updateProgress(100);
                        mediaUrl = CommonUtils.generateURL(fileName) + extension;
                        if (isImage) {
                            images.add(mediaUrl);
                        } else {
                            videos.add(mediaUrl);
                        }
                        addSingleView(fileObject.getAbsolutePath(), mediaUrl);
                        Logger.debug("## File URL :" + mediaUrl);
                        isImageUploaded = true;
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // The bar shows one less than the rounded percentage, so it stays at 99 or
                    // below until completion. For example, 512 of 1024 bytes gives 50.0, shown as
                    // 49. 1024 of 1024 bytes gives 100, shown as 99, which hides the bar.
                    float progress = ((float) bytesCurrent / (float) bytesTotal) * 100;
                    // Any exception from updating the bar is printed, and the upload goes on.
                    try {
                        updateProgress(Math.round(progress) - 1);
                        Logger.debug("Media Post Upload Progress :" + Math.round(progress));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int id, Exception ex) {
                    // A failed upload adds nothing; the bar is hidden and the user is told.
                    isProgress = false;
                    Logger.error("Media Post upload exception:" + ex.getMessage());
                    progressbar.setVisibility(View.GONE);
                    SnackbarUtils.showSnackBar(mActivity, R.string.error_something_went_wrong);
                }
            });
        } catch (Exception e) {
            // Clearing isProgress here lets the upload button and posting work again after a
            // failed start.
            isProgress = false;
            e.printStackTrace();
            SnackbarUtils.showSnackBar(mActivity, R.string.error_something_went_wrong);
        }
    }

    @Override
    protected void onDestroy() {
        // An upload still running goes on, but its listener no longer holds this screen.
        if (observer != null) {
            observer.cleanTransferListener();
        }
        super.onDestroy();
    }

    /**
     * If the bar is hidden, it is shown from zero. The value is then set, and the bar is hidden
     * again once the value reaches 99. Because a hidden bar restarts from zero, any update that
     * arrives after the bar was hidden makes it appear briefly.
     */
    private void updateProgress(int progress) {
        if (progressbar.getVisibility() != View.VISIBLE) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.setProgress(0);
        }

        progressbar.setProgress(progress);

        if (progress >= 99) {
            progressbar.setVisibility(View.GONE);
        }

    }
}
