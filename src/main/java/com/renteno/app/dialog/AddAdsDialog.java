/*
 * Dialog for creating or editing a screen ad, either as text or as an uploaded image. onCreateView
 * reads the ad held in PreferenceUtil to choose between a new ad and an edit, and fills in the
 * form; onDestroy clears that stored ad. An image travels from the camera or gallery picker
 * through onActivityResult into a 16:4 UCrop, then to an S3 upload; when the upload completes, the
 * ad's content becomes the image URL. onClickPost builds currentObject from the form, rejects
 * empty content, posts the ad through the API helper and passes it to the Listener on success.
 */
package com.renteno.app.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.renteno.app.R;
import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.Logger;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.model.AdsDTO;
import com.renteno.app.utils.ImagePicker;
import com.renteno.app.utils.StorageUtils;
import com.renteno.app.views.CustomAutoCompletePopup;
import com.renteno.app.views.EditText;
import com.renteno.app.views.TextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.renteno.app.config.AppConstants.FRESHID;
import static com.renteno.app.config.AppConstants.PICK_IMAGE_REQUEST;
import static com.renteno.app.config.AppConstants.REQUEST_CAMERA;
import static com.renteno.app.config.AppConstants.REQUEST_CROP_PROFILE;
import static com.renteno.app.config.AppConstants.REQUEST_PERMISSION_WRITE_STORAGE;
import static com.renteno.app.config.AppConstants.S3_PROFILE_BUCKET;

public class AddAdsDialog extends BaseDialogFragment {

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.panelScreen)
    RelativeLayout panelScreen;
    @BindView(R.id.tvScrenn)
    TextView tvScreen;
    @BindView(R.id.etAdText)
    EditText etAdText;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.uploadImage)
    TextView tvUploadImage;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;

    /**
     * This is the crop destination. It first holds a copy of the picked image, then the cropped
     * picture that gets uploaded. It is replaced on every pick.
     */
    private File tempFile;
    /**
     * These builders are kept between launching the picker and onActivityResult, which calls
     * processResult on the same builder to find the chosen file.
     */
    private ImagePicker.Builder mCameraPickerBuilder;
    private ImagePicker.Builder mImagePickerBuilder;
    private File adImageFile;
    /**
     * Created on the first tap and reused for later taps.
     */
    private DialogCameraGalleryOption dialogCameraGalleryOption;

    private Listener listener;
    private CustomAutoCompletePopup screenPopup;
    private StringPopupAdatper screenPopupAdapter;
    /**
     * True when the stored ad had a real id. It locks the screen choice in onClickScreen.
     */
    private boolean isEdit = false;
    /**
     * Starts at 1. It is set from the stored ad when editing, or from the screen popup, and is
     * copied into currentObject on post.
     */
    private int screenNumber = 1;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The ad being built. Its id, type, content, screen and status are filled across onCreateView,
     * the upload listener and onClickPost. This same instance is handed to the Listener.
     */
    final AdsDTO currentObject = new AdsDTO();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_add_ads, container, false);
        ButterKnife.bind(this, view);
        // Back presses and outside touches do not dismiss the dialog, so the Cancel and OK buttons
        // drive what happens next.
        setCancelable(false);
        // With no stored ad, the form keeps its layout defaults, screenNumber stays 1 and
        // currentObject gets no id.
        AdsDTO storedAd = PreferenceUtil.getCurrentAds();
        if (storedAd != null) {
            // The posted ad carries this id: FRESHID asks for a new ad, any other id names the
            // ad being edited. An image ad's picture stays unless a new one replaces it.
            currentObject.setId(storedAd.getId());
            // A new ad opens on the text form, with the screen label asking for a choice.
            if (storedAd.getId().equals(FRESHID)) {
                isEdit = false;
                tvScreen.setText(getString(R.string.select_screen));
                rb1.setChecked(true);
                rb2.setChecked(false);
                etAdText.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                tvUploadImage.setVisibility(View.GONE);
            }else{
                isEdit = true;
                screenNumber = storedAd.getScreenNumber();
                // The label is built from the number, e.g. 2 gives "Screen 2". The popup's own
                // choices are "Screen1" and "Screen2".
                tvScreen.setText("Screen "+storedAd.getScreenNumber());
                // Any type other than "text" is treated as an image ad whose content is the
                // picture URL.
                if(storedAd.getType().equals("text")){
                    rb1.setChecked(true);
                    rb2.setChecked(false);
                    etAdText.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.GONE);
                    tvUploadImage.setVisibility(View.GONE);
                    etAdText.setText(storedAd.getContent());
                }else{
                    rb1.setChecked(false);
                    rb2.setChecked(true);
                    etAdText.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    tvUploadImage.setVisibility(View.VISIBLE);
                    currentObject.setContent(storedAd.getContent());
                    // These callbacks swap the picture and the upload prompt. On load the prompt
                    // hides; on failure the image hides, and the visible prompt lets the user pick
                    // a new picture.
                    Picasso.with(App.getAppContext()).load(storedAd.getContent()).into(ivImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            ivImage.setVisibility(View.VISIBLE);
                            tvUploadImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            ivImage.setVisibility(View.GONE);
                            tvUploadImage.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }

        return view;
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        listener.onCancelClick();
    }

    @OnClick(R.id.btnOk)
    public void onClickPost() {
        // Form values are written into the shared currentObject, so the id and any kept image URL
        // from onCreateView are carried along.
        currentObject.setScreenNumber(screenNumber);
        // rb1 is the text choice and rb2 the image choice, as the visibility toggles below show.
        if(rb1.isChecked()){
            currentObject.setType("text");
            currentObject.setContent(etAdText.getText().toString());
        }else{
            // Content for an image ad comes only from the edited image ad or a completed upload in
            // uploadAdImage.
            currentObject.setType("image");
        }
        currentObject.setStatus(true);
        // Missing content (an image ad with no picture) and an empty text are rejected here.
        if(currentObject.getContent()==null || currentObject.getContent().isEmpty()){
            SnackbarUtils.showSnackBar(parentLayout,"Please add content or image");
        }else{
            // On success the Listener receives currentObject itself. On failure the dialog stays
            // open so the user can try again.
            App.getAPIHelper().postAds(currentObject, new BaseAPIHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object object) {
                    ToastUtils.showToast(getActivity(),"Ads posted successfully");
                    listener.onPostClick(currentObject);
                }

                @Override
                public void onFailure(String errorMessage, int errorCode) {
                    SnackbarUtils.showSnackBar(parentLayout, "Something went wrong try again");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the stored ad means the next dialog opens as a new ad unless something stores
        // an ad again. The ad is cleared before the superclass teardown.
        PreferenceUtil.setCurrentAds(null);
        super.onDestroy();
    }

    @OnClick(R.id.panelScreen)
    public void onClickScreen() {
        if(isEdit){
            SnackbarUtils.showSnackBar(parentLayout,"You can not change screen in edit flow");
        }else{
            // The popup and its adapter are built once and reused, and the two choices are passed
            // to the adapter each time the popup opens.
            if (screenPopup == null) {
                screenPopup = new CustomAutoCompletePopup(getActivity());
            }
            List<String> screenList = new ArrayList<>();
            screenList.add("Screen1");
            screenList.add("Screen2");
            screenPopup.setAnchorView(panelScreen);
            if (screenPopupAdapter == null) {
                screenPopupAdapter = new StringPopupAdatper(getActivity(), new StringPopupAdatper.ListItemClick() {
                    @Override
                    public void OnSelectedKeywords(String keyword) {
                        tvScreen.setText(keyword);
                        // Any keyword other than "Screen1" maps to screen 2.
                        if(keyword.equals("Screen1")){
                            screenNumber = 1;
                        }else{
                            screenNumber = 2;
                        }
                        screenPopup.dismiss();
                    }
                });
            }
            screenPopupAdapter.addKeywordsToList(screenList);
            screenPopup.setAdapter(screenPopupAdapter);
            screenPopup.show();
        }
    }

    @OnClick(R.id.rb1)
    public void onClickTextAds() {
        // Switching type only changes which inputs show. Typed text and any uploaded URL stay in
        // place until onClickPost reads them.
        CommonUtils.hideKeyboard(etAdText);
        rb1.setChecked(true);
        rb2.setChecked(false);
        etAdText.setVisibility(View.VISIBLE);
        ivImage.setVisibility(View.GONE);
        tvUploadImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.rb2)
    public void onClickImageAds() {
        CommonUtils.hideKeyboard(etAdText);
        // Both radio buttons are set by hand, so exactly one stays selected.
        rb1.setChecked(false);
        rb2.setChecked(true);
        etAdText.setVisibility(View.GONE);
        ivImage.setVisibility(View.VISIBLE);
        tvUploadImage.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ivImage, R.id.uploadImage})
    public void onClickUploadImage() {
        // Its callback sends the camera choice to pickFromCamera and the gallery choice to
        // pickFromGallery; cancel does nothing.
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
        dialogCameraGalleryOption.show(getChildFragmentManager(), null);
    }

    private void pickFromCamera() {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        // Below M permissions are granted at install, so no request is made there.
        if (PackageManager.PERMISSION_DENIED == permissionCheck) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Requested through this dialog, so the result reaches its
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        } else {
            // With permission held, this builds a single-image camera intent and keeps the builder
            // so onActivityResult can read the captured file.
            try {
                ArrayList<String> intentActions = new ArrayList<>();
                mCameraPickerBuilder = new ImagePicker.Builder(getActivity());
                mCameraPickerBuilder.setAllowMultiple(false);
                mCameraPickerBuilder.setShowCameraOption(true);
                mCameraPickerBuilder.setTitle("Select Camera");
                mCameraPickerBuilder.setExtraIntentsAction(intentActions);
                Intent cameraPickerIntent = mCameraPickerBuilder.buildCamera();
                startActivityForResult(cameraPickerIntent, REQUEST_CAMERA);
            } catch (Exception e) {
                SnackbarUtils.showSnackBar(getActivity(), "Oops! Something went wrong");
            }
        }
    }

    private void pickFromGallery() {
        // Gallery access depends on write-storage permission. When it is denied, the permission
        // result comes back through onRequestPermissionsResult, which calls this method again.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PackageManager.PERMISSION_DENIED == permissionCheck) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_STORAGE);
            }
        } else {
            try {
                ArrayList<String> intentActions = new ArrayList<>();
                mImagePickerBuilder = new ImagePicker.Builder(getActivity());
                mImagePickerBuilder.setAllowMultiple(false);
                mImagePickerBuilder.setShowCameraOption(false);
                mImagePickerBuilder.setTitle("Select Profile Picture");
                mImagePickerBuilder.setExtraIntentsAction(intentActions);
                Intent imagePickerIntent = mImagePickerBuilder.build();
                startActivityForResult(imagePickerIntent, PICK_IMAGE_REQUEST);
            } catch (Exception e) {
                SnackbarUtils.showSnackBar(getActivity(), "Oops! Something went wrong");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The picker is retried only when the first result is a grant. A denial, or an empty
        // result from a cancelled request, does nothing.
        switch (requestCode) {
            case REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromCamera();
                }
                break;
            }
            case REQUEST_PERMISSION_WRITE_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results take the same path: copy the picked file to a fresh temp
        // file, then crop from the original into that temp file.
        if (Activity.RESULT_OK == resultCode && REQUEST_CAMERA == requestCode) {
            try {
                mCameraPickerBuilder.processResult(resultCode, data);
                if (mCameraPickerBuilder.getImageFile() != null) {
                    File imageFile = mCameraPickerBuilder.getImageFile();
                    // Each pick gets a new temp file, so the crop branch uploads the file from the
                    // latest pick.
                    tempFile = ImagePicker.getTempFile(getActivity());
                    CommonUtils.copyFile(imageFile, tempFile);
                    // A 16:4 ratio is 4:1, for example a 1600x400 crop. Passing this dialog brings
                    // the crop result back here.
                    UCrop.of(Uri.fromFile(imageFile), Uri.fromFile(tempFile))
                            .withAspectRatio(16, 4)
                            .start(getActivity(), this, REQUEST_CROP_PROFILE);
                } else {
                    SnackbarUtils.showSnackBar(getActivity(), "File is null");
                }
            } catch (IOException e) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.error_something_went_wrong);
            }
        } else if (Activity.RESULT_OK == resultCode && PICK_IMAGE_REQUEST == requestCode) {
            try {
                mImagePickerBuilder.processResult(resultCode, data);
                if (mImagePickerBuilder.getImageFile() != null) {
                    File imageFile = mImagePickerBuilder.getImageFile();
                    tempFile = ImagePicker.getTempFile(getActivity());
                    CommonUtils.copyFile(imageFile, tempFile);
                    UCrop.of(Uri.fromFile(imageFile), Uri.fromFile(tempFile))
                            .withAspectRatio(16, 4)
                            .start(getActivity(), this, REQUEST_CROP_PROFILE);
                } else {
                    SnackbarUtils.showSnackBar(getActivity(), "File is null");
                }
            } catch (IOException e) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.error_something_went_wrong);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CROP_PROFILE) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                SnackbarUtils.showSnackBar(getActivity(), "Unable to fetch picture");
            } else {
                adImageFile = tempFile;
                uploadAdImage(adImageFile);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                Logger.error("Crop Error: " + cropError.getMessage());
            }
            SnackbarUtils.showSnackBar(getActivity(), R.string.error_something_went_wrong);
        }
    }

    private void uploadAdImage(File fileObject) {
        // Each upload gets a new key, and the same key builds the image URL once the upload
        // completes.
        final String fileName = CommonUtils.generateFileName();
        TransferObserver observer = StorageUtils.getTransferUtility().upload(
                S3_PROFILE_BUCKET,
                fileName,
                fileObject
        );
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED sets the content. Other states leave the earlier content, so
                // posting before completion sends the previous picture or is rejected as empty.
                if (state == TransferState.COMPLETED) {
                    String imageUrl = CommonUtils.generateURL(fileName);
                    currentObject.setContent(imageUrl);
                    // The prompt shows until Picasso finishes loading; after that, the same
                    // picture-and-prompt swap as in onCreateView applies.
                    tvUploadImage.setVisibility(View.VISIBLE);
                    Picasso.with(App.getAppContext()).load(imageUrl).into(ivImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            ivImage.setVisibility(View.VISIBLE);
                            tvUploadImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            ivImage.setVisibility(View.GONE);
                            tvUploadImage.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                try {
                    // Percent is bytesCurrent*100/bytesTotal, e.g. 250000 of 1000000 bytes gives
                    // 25. The long multiplication avoids int overflow, and a zero total throws an
                    // ArithmeticException, which the empty catch absorbs.
                    int progress = (int) (bytesCurrent * 100L / bytesTotal);
                    Logger.debug("##  Profile Upload Progress :" + progress);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                // A failed upload leaves currentObject's content unchanged.
                ToastUtils.showToast(getActivity(), R.string.failed_to_upload_pic);
            }
        });
    }

    /**
     * Implemented by the host: onCancelClick is called from the cancel button, and onPostClick
     * receives the ad after a successful post.
     */
    public interface Listener {
        void onCancelClick();

        void onPostClick(AdsDTO dto);
    }
}
