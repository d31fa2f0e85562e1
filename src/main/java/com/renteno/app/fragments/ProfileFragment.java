/*
 * Shows the stored user's profile picture and name, opens the personal, address, business and
 * family info screens, and lets the user replace the picture. A new picture goes through a
 * camera/gallery choice dialog, a runtime permission check, an image picker, a square crop into
 * tempFile, an S3 upload of that file, and then a user update call. The update's response is saved
 * to preferences, shown in the circular view and posted on the event bus. userDTO is loaded in
 * onResume and is the object the upload changes, so the upload path depends on onResume having
 * loaded a stored user.
 */
package com.renteno.app.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.renteno.app.AddressInfoActivity;
import com.renteno.app.BusinessInfoActivity;
import com.renteno.app.FamilyInfoActivity;
import com.renteno.app.PersonalInfoActivity;
import com.renteno.app.R;
import com.renteno.app.api.BaseAPIHelper;
import com.renteno.app.config.App;
import com.renteno.app.config.AppConstants;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.Logger;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.StringUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.dialog.DialogCameraGalleryOption;
import com.renteno.app.events.ProfilePic;
import com.renteno.app.model.UserDTO;
import com.renteno.app.utils.ImagePicker;
import com.renteno.app.utils.StorageUtils;
import com.renteno.app.views.TextView;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.ivUserProfile)
    CircleImageView circleImageView;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Created on the first tap of the picture or the edit control and reused afterwards, so its
     * callback is set only once.
     */
    private DialogCameraGalleryOption dialogCameraGalleryOption;
    /**
     * Kept as a field because onActivityResult must call processResult and getImageFile on the
     * same builder that launched the camera. Each camera pick makes a new one.
     */
    private ImagePicker.Builder mCameraPickerBuilder;
    /**
     * Gallery counterpart of mCameraPickerBuilder. It is replaced on each gallery pick and read
     * back in onActivityResult.
     */
    private ImagePicker.Builder mImagePickerBuilder;
    /**
     * Set to tempFile only after a crop succeeds, just before that file is uploaded.
     */
    private File profileLogoFile;
    private File tempFile;
    /**
     * Reloaded from preferences on every onResume. The upload listener writes the new picture URL
     * into it before it is sent to the server.
     */
    private UserDTO userDTO;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    /**
     * Nothing beyond the base setup happens here; the picture and name are filled in onResume.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Each info panel opens its own activity with no extras. Changes made there show up here
     * because onResume reloads the stored user on return.
     */
    @OnClick(R.id.personalInfoPanel)
    public void onClickPersonalInfo() {
        startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
    }

    @OnClick(R.id.panelAddressInfo)
    public void onClickAddressInfo() {
        startActivity(new Intent(getActivity(), AddressInfoActivity.class));
    }

    @OnClick(R.id.panelBusinessInfo)
    public void onClickBusinessInfo() {
        startActivity(new Intent(getActivity(), BusinessInfoActivity.class));
    }

    @OnClick(R.id.panelFamilyInfo)
    public void onClickFamilyInfo() {
        startActivity(new Intent(getActivity(), FamilyInfoActivity.class));
    }


    /**
     * The picture itself and the edit control share this handler.
     */
    @OnClick({R.id.ivUserProfile, R.id.etEdit})
    public void onClickUserImage() {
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

                // Cancel changes no state.
                @Override
                public void onClickCancel() {

                }
            });
        }
        showDialog(dialogCameraGalleryOption);
    }

    /**
     * REQUEST_CAMERA serves both the camera picker result and the camera permission request.
     * The two arrive through separate callbacks, so they do not collide.
     */
    private void pickFromCamera() {
        // The permission is checked on every pick, so a grant handled in
        // onRequestPermissionsResult comes back here and launches the camera.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (PackageManager.PERMISSION_GRANTED == permissionCheck) {
            try {
                ArrayList<String> intentActions = new ArrayList<>();
                mCameraPickerBuilder = new ImagePicker.Builder(getActivity());
                mCameraPickerBuilder.setAllowMultiple(false);
                mCameraPickerBuilder.setShowCameraOption(true);
                mCameraPickerBuilder.setTitle("Select Camera");
                mCameraPickerBuilder.setExtraIntentsAction(intentActions);
                // The result returns to onActivityResult under REQUEST_CAMERA, where this same
                // builder instance processes it.
                startActivityForResult(mCameraPickerBuilder.buildCamera(), AppConstants.REQUEST_CAMERA);
            } catch (Exception e) {
                // Any exception while building or launching the picker intent ends here with a
                // snackbar, and no picker opens.
                SnackbarUtils.showSnackBar(getActivity(), "Oops! Something went wrong");
            }
        }
        else {
            //request permission to access CAMERA
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        AppConstants.REQUEST_CAMERA);
            }
        }
    }

    /**
     * Gallery picks are gated on the storage write permission. Its permission request uses
     * REQUEST_PERMISSION_WRITE_STORAGE, while the pick itself returns on PICK_IMAGE_REQUEST.
     */
    private void pickFromGallery() {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PackageManager.PERMISSION_GRANTED == permissionCheck) {
            try {
                ArrayList<String> intentActions = new ArrayList<>();
                mImagePickerBuilder = new ImagePicker.Builder(getActivity());
                mImagePickerBuilder.setAllowMultiple(false);
                mImagePickerBuilder.setShowCameraOption(false);
                mImagePickerBuilder.setTitle("Select Profile Picture");
                mImagePickerBuilder.setExtraIntentsAction(intentActions);
                startActivityForResult(mImagePickerBuilder.build(), AppConstants.PICK_IMAGE_REQUEST);
            } catch (Exception e) {
                SnackbarUtils.showSnackBar(getActivity(), "Oops! Something went wrong");
            }
        }
        else {
            //request permission to access STORAGE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        AppConstants.REQUEST_PERMISSION_WRITE_STORAGE);
            }
        }
    }

    /**
     * Runs after either permission prompt. On a grant it re-enters the matching pick method, which
     * checks again and launches the picker. A denial, or an empty grantResults array from an
     * interrupted prompt, leaves the screen unchanged with no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case AppConstants.REQUEST_CAMERA:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    //continue to access image from CAMERA
                    pickFromCamera();
                }
                break;
            case AppConstants.REQUEST_PERMISSION_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //continue to access image from STORAGE
                    pickFromGallery();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Results that are not OK and are not UCrop.RESULT_ERROR, such as a cancelled picker or crop,
     * match no branch and are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen image is copied into tempFile first, and the crop then writes its output over
        // that same file. tempFile must stay set until the REQUEST_CROP_PROFILE result arrives,
        // because that is the file that gets uploaded.
        if (Activity.RESULT_OK == resultCode && AppConstants.REQUEST_CAMERA == requestCode) {
            try {
                // processResult must run before getImageFile, which reads the file the builder
                // resolved from the returned data.
                mCameraPickerBuilder.processResult(resultCode, data);
                if (mCameraPickerBuilder.getImageFile() != null) {
                    File imageFile = mCameraPickerBuilder.getImageFile();
                    // The crop reads the picked imageFile and writes to tempFile, so the picked
                    // file is not overwritten. The copy means tempFile already holds the full
                    // image before cropping.
                    tempFile = ImagePicker.getTempFile(getActivity());
                    CommonUtils.copyFile(imageFile, tempFile);
                    // 16:16 is a 1:1 ratio, so the crop is square to match the circular view.
                    // Passing the fragment brings the crop result back here.
                    UCrop.of(Uri.fromFile(imageFile), Uri.fromFile(tempFile))
                            .withAspectRatio(16, 16)
                            .start(getActivity(), this, AppConstants.REQUEST_CROP_PROFILE);
                } else {
                    SnackbarUtils.showSnackBar(getActivity(), "File is null");
                }
            } catch (IOException e) {
                // A failed copy stops the flow here before the crop starts. tempFile is already
                // assigned, but nothing is uploaded.
                SnackbarUtils.showSnackBar(getActivity(), R.string.error_something_went_wrong);
            }
        } else if (Activity.RESULT_OK == resultCode && AppConstants.PICK_IMAGE_REQUEST == requestCode) {
            try {
                mImagePickerBuilder.processResult(resultCode, data);
                if (mImagePickerBuilder.getImageFile() != null) {
                    File imageFile = mImagePickerBuilder.getImageFile();
                    tempFile = ImagePicker.getTempFile(getActivity());
                    CommonUtils.copyFile(imageFile, tempFile);
                    UCrop.of(Uri.fromFile(imageFile), Uri.fromFile(tempFile))
                            .withAspectRatio(16, 16)
                            .start(getActivity(), this, AppConstants.REQUEST_CROP_PROFILE);
                } else {
                    SnackbarUtils.showSnackBar(getActivity(), "File is null");
                }
            } catch (IOException e) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.error_something_went_wrong);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.REQUEST_CROP_PROFILE) {
            // The returned URI is only checked for null. The upload reads tempFile, which is where
            // the crop was told to write.
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                SnackbarUtils.showSnackBar(getActivity(), "Unable to fetch picture");
            } else {
                profileLogoFile = tempFile;
                uploadProfileImage(profileLogoFile);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                Logger.error("Crop Error: " + cropError.getMessage());
            }
            SnackbarUtils.showSnackBar(getActivity(), R.string.error_something_went_wrong);
        }
    }

    /**
     * Uploads the file under a fresh name to the profile bucket. When S3 reports COMPLETED, that
     * same name is turned into the URL stored on the user. The progress dialog opened here is
     * dismissed on COMPLETED or in onError, and onStateChanged ignores every other state.
     */
    private void uploadProfileImage(File fileObject) {
        showProgressDialog();
        final String fileName = CommonUtils.generateFileName();
        TransferObserver observer = StorageUtils.getTransferUtility().upload(AppConstants.S3_PROFILE_BUCKET, fileName, fileObject);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    final String profileURL = CommonUtils.generateURL(fileName);
                    Logger.debug("## Profile Pic updated: URL :" + profileURL);
                    dismissProgressDialog();
                    // Changes the userDTO loaded in onResume. updateData then sends the whole
                    // object, not just the picture field.
                    userDTO.setProfilePic(profileURL);
                    // updateData opens a second progress dialog right after this one is dismissed.
                    updateData();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                try {
                    // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                    // 51200 / 2048 = 25, whereas dividing first would give 0. A bytesTotal of 0
                    // throws ArithmeticException, and the empty catch swallows it, so only that
                    // log line is lost.
                    int progress = (int) (bytesCurrent * 100 / bytesTotal);
                    Logger.debug("##  Profile Upload Progress :" + progress);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                dismissProgressDialog();
                Logger.error("## Profile upload exception:" + ex.getMessage());
                ToastUtils.showToast(getActivity(), R.string.failed_to_upload_pic);
            }
        });
    }

    /**
     * Sends the changed userDTO to the server and takes the returned user as the result. That user
     * replaces the stored one, supplies the picture URL shown here and is posted as a ProfilePic
     * event for other listeners.
     */
    private void updateData() {
        showProgressDialog();
        App.getAPIHelper().updateUserDTO(userDTO, new BaseAPIHelper.OnRequestComplete<UserDTO>() {

            @Override
            public void onSuccess(UserDTO object) {
                dismissProgressDialog();
                // A successful call with a null body is reported like a failure and leaves the
                // stored user unchanged.
                if (object != null) {
                    PreferenceUtil.setUser(object);
                    Picasso.with(getActivity()).load(object.getProfilePic()).placeholder(R.mipmap.image_placeholder).into(circleImageView);
                    ToastUtils.showToast(getActivity(), R.string.profile_pic_updated);
                    App.getEventBus().post(new ProfilePic(object.getProfilePic()));
                } else {
                    ToastUtils.showToast(getActivity(), R.string.error_something_went_wrong);
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                dismissProgressDialog();
                ToastUtils.showToast(getActivity(), R.string.error_something_went_wrong);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the user on every resume keeps the picture and name current after returning from
        // the info screens.
        userDTO = PreferenceUtil.getUser();
        // A missing user or empty picture URL falls back to the default avatar instead of asking
        // Picasso to load it.
        if (userDTO != null && !StringUtils.isEmpty(userDTO.getProfilePic())) {
            Picasso.with(App.getAppContext()).load(PreferenceUtil.getUser().getProfilePic()).placeholder(R.mipmap.ic_avatar_default).into(circleImageView);
        } else {
            circleImageView.setImageResource(R.mipmap.ic_avatar_default);
        }
        if (userDTO != null) {
            // The name and user id share one label on two lines: name A with id 7 shows A, then
            // (7) on the next line.
            tvName.setText(userDTO.getName() + "\n(" + userDTO.getUserId() + ")");
        }
    }
}
