/*
 * Works as the first page of a sign-up pager. Text fields are typed in, while gender, blood group,
 * state, date of birth and Aadhaar number come from popups and dialogs that are built on the first
 * tap and then reused. The Indian/NRI radio buttons switch which address panels are shown. The
 * profile picture moves through a permission request, an image pick, a square crop and an Amazon
 * S3 upload, whose URL is written into DataCache.userDTO. Next copies every field into
 * DataCache.userDTO, checks it, and on success posts Pager(1) on the event bus.
 */
package com.renteno.app.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.renteno.app.R;
import com.renteno.app.adapter.StringPopupAdatper;
import com.renteno.app.config.App;
import com.renteno.app.config.AppConstants;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.config.Logger;
import com.renteno.app.config.SnackbarUtils;
import com.renteno.app.config.ToastUtils;
import com.renteno.app.dialog.DialogAdharCard;
import com.renteno.app.dialog.DialogCameraGalleryOption;
import com.renteno.app.events.Pager;
import com.renteno.app.model.UserDTO;
import com.renteno.app.utils.DataCache;
import com.renteno.app.utils.ImagePicker;
import com.renteno.app.utils.StorageUtils;
import com.renteno.app.views.CustomAutoCompletePopup;
import com.renteno.app.views.EditText;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * First sign-up step. It collects personal and address details and the profile picture into
 * DataCache.userDTO and moves the pager on only when they pass validation.
 */
public class SignUp1Fragment extends BaseFragment {

    @BindView(R.id.nestedScrollView) NestedScrollView nestedScrollView;
    @BindView(R.id.tvDOB) TextView tvDOB;
    @BindView(R.id.tvGender) TextView tvGender;
    @BindView(R.id.tvBloodGroup) TextView tvBloodGroup;
    @BindView(R.id.tvAdharCard) TextView tvAdharCard;
    @BindView(R.id.ivUserImage) AppCompatImageView ivUserImage;
    @BindView(R.id.tvState) TextView tvState;
    @BindView(R.id.etState) EditText etState;
    @BindView(R.id.etFirstName) EditText etFirstName;
    @BindView(R.id.etFatherName) EditText etFatherName;
    @BindView(R.id.etEmail) EditText etEmail;
    @BindView(R.id.etMobile1) EditText etMobile1;
    @BindView(R.id.etMobile2) EditText etMobile2;
    @BindView(R.id.etStdCode) EditText etStdCode;
    @BindView(R.id.etLandlineNumber) EditText etLandlineNumber;
    @BindView(R.id.etNativeCity) EditText etNativeCity;
    @BindView(R.id.etCurrentCity) EditText etCurrentCity;
    @BindView(R.id.etPincode) EditText etPincode;
    @BindView(R.id.etFullAddress) EditText etFullAddress;
    @BindView(R.id.etEducation) EditText etEducation;
    /**
     * According to validate, etDistrict1 holds the native district and etDistrict2 the current
     * district.
     */
    @BindView(R.id.etDistrict) EditText etDistrict1;
    @BindView(R.id.etDistrict2) EditText etDistrict2;
    @BindView(R.id.panelSelectState) RelativeLayout rlSelectStatePanel;
    @BindView(R.id.panelSelectStateEditMode) LinearLayout rlStateEditMode;
    @BindView(R.id.llPincodePanel) LinearLayout llPincodePanel;
    @BindView(R.id.panelAdharCard) RelativeLayout rlAdharCardPanel;
    @BindView(R.id.panelDistrict1) LinearLayout llDistrict1;
    @BindView(R.id.panelDistrict2) LinearLayout llDistrict2;
    @BindView(R.id.panelCountryEditMode) LinearLayout llCountryEditMode;
    @BindView(R.id.etCountry) EditText etCountryName;
    @BindView(R.id.landlineNumberPanel) LinearLayout llLandlineNumber;
    @BindView(R.id.rb1) AppCompatRadioButton rbIndian;
    @BindView(R.id.rb2) AppCompatRadioButton rbNRI;

    /**
     * Starts as the current time and is then moved to each picked date of birth. It also sets
     * where the date picker opens and its latest allowed date.
     */
    private Calendar c;
    /**
     * Built on the first date-of-birth tap and reused for every later tap.
     */
    private DatePickerDialog dateDialog;
    private CustomAutoCompletePopup genderPopup;
    private StringPopupAdatper genderPopupAdapter;
    private CustomAutoCompletePopup bloodPopup;
    private StringPopupAdatper bloodPopupAdapter;
    private CustomAutoCompletePopup statePopup;
    private StringPopupAdatper statePopupAdapter;
    /**
     * Kept between taps. Its listener writes the confirmed number into aadhaarNumber and
     * tvAdharCard.
     */
    private DialogAdharCard dialogAdharCard;
    private DialogCameraGalleryOption dialogCameraGalleryOption;
    /**
     * Set in pickImage and read again in onActivityResult to turn the pick result into a file.
     */
    private ImagePicker.Builder mImagePickerBuilder;
    /**
     * Destination of the crop. It is set before the crop starts and uploaded when the crop result
     * arrives.
     */
    private File tempFile;

    /**
     * Only chosen values are stored, so the labels shown until a choice is made never reach the
     * user record.
     */
    private String bloodGroup = "";
    private String aadhaarNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.signup_layout1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        c = Calendar.getInstance();
        // The popups are created here but receive their adapter and items only when their panel is
        // first tapped.
        genderPopup = new CustomAutoCompletePopup(getActivity());
        bloodPopup = new CustomAutoCompletePopup(getActivity());
        statePopup = new CustomAutoCompletePopup(getActivity());
    }

    /**
     * Indian members give district, landline and Aadhaar; the country is India.
     */
    @OnClick(R.id.rb1)
    public void onClickIndianField() {
        // Both radio buttons are set explicitly, so exactly one of them stays checked.
        rbIndian.setChecked(true);
        rbNRI.setChecked(false);
        llDistrict1.setVisibility(View.VISIBLE);
        llDistrict2.setVisibility(View.VISIBLE);
        llLandlineNumber.setVisibility(View.VISIBLE);
        rlAdharCardPanel.setVisibility(View.VISIBLE);
        // Any country typed earlier is left unused, because validate stores INDIA as the country
        // for non-NRI users.
        llCountryEditMode.setVisibility(View.GONE);
    }

    /**
     * NRI members type their country instead of giving district, landline and Aadhaar.
     */
    @OnClick(R.id.rb2)
    public void onClickNRIField() {
        rbIndian.setChecked(false);
        rbNRI.setChecked(true);
        // Hidden fields keep their text. validate still copies the districts, landline and Aadhaar
        // number into the user record.
        llDistrict1.setVisibility(View.GONE);
        llDistrict2.setVisibility(View.GONE);
        llLandlineNumber.setVisibility(View.GONE);
        rlAdharCardPanel.setVisibility(View.GONE);
        llCountryEditMode.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.panelGender)
    public void onClickGender() {
        // The list and adapter are built on the first tap only. Later taps reuse them.
        if (genderPopupAdapter == null) {
            List<String> genderList = new ArrayList<>();
            genderList.add("Male");
            genderList.add("Female");

            genderPopup.setAnchorView(tvGender);
            genderPopupAdapter = new StringPopupAdatper(getActivity(), new StringPopupAdatper.ListItemClick() {
                @Override
                public void OnSelectedKeywords(String keyword) {
                    // validate reads gender back from this label, so the picked text itself
                    // becomes the stored value.
                    tvGender.setText(keyword);
                    genderPopup.dismiss();
                }
            });
            genderPopupAdapter.addKeywordsToList(genderList);
            genderPopup.setAdapter(genderPopupAdapter);
        }
        genderPopup.show();
    }

    @OnClick(R.id.panelBloodGroup)
    public void onClickBloodGrouup() {
        // Built lazily like gender, but the pick is also copied into bloodGroup.
        if (bloodPopupAdapter == null) {
            bloodPopup.setAnchorView(tvBloodGroup);
            bloodPopupAdapter = new StringPopupAdatper(getActivity(), new StringPopupAdatper.ListItemClick() {
                @Override
                public void OnSelectedKeywords(String keyword) {
                    // bloodGroup stays "" until a pick is made, and validate stores that value.
                    bloodGroup = keyword;
                    tvBloodGroup.setText(keyword);
                    bloodPopup.dismiss();
                }
            });
            bloodPopupAdapter.addKeywordsToList(AppConstants.BLOOD_GROUPS);
            bloodPopup.setAdapter(bloodPopupAdapter);
        }
        bloodPopup.show();
    }

    @OnClick(R.id.panelAdharCard)
    public void onClickPanelAdharCard() {
        // Created once. Reopening it shows the same dialog instance.
        if (dialogAdharCard == null) {
            dialogAdharCard = new DialogAdharCard();
            dialogAdharCard.setListener(new DialogAdharCard.Listener() {
                @Override
                public void getNumber(String _12digitAdharNumber) {
                    // This is the only place aadhaarNumber is set, so it stays "" until a number
                    // is confirmed in the dialog.
                    aadhaarNumber = _12digitAdharNumber;
                    tvAdharCard.setText(_12digitAdharNumber);
                }
            });
        }
        showDialog(dialogAdharCard);
    }

    @OnClick(R.id.panelDOB)
    public void onClickDOB() {
        // These values reach the picker only when it is first built. Later taps reopen the
        // existing dialog.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Created once, with the moment of the first tap as latest date, so no future date can be
        // picked.
        if (dateDialog == null) {
            dateDialog = new DatePickerDialog(getActivity(), R.style.datepicker, mDateSetListener,
                    mYear, mMonth, mDay);
            dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Example: a first tap at noon today sets the latest date to noon today. Later picks
            // move c, but this block never runs again, so the limit stays the same.
            dateDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        dateDialog.show();
    }

    /**
     * Shows the picked date as dd-MM-yyyy; the picker's month is zero-based.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            try {
                // c keeps the picked date. month stays zero-based, which is what Calendar expects.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Example: year 1990, month 0 and day 5 give "05-01-1990".
                String dateString = String.format("%02d-%02d-%04d", dayOfMonth, month + 1, year);
                DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                // Parsing and formatting with the same pattern gives back the same dd-MM-yyyy
                // text. On a ParseException the label is left unchanged.
                Date date = df.parse(dateString);
                tvDOB.setText(df.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    @OnClick(R.id.panelSelectState)
    public void onClickSelectStatePanel() {
        if (statePopupAdapter == null) {
            statePopup.setAnchorView(tvState);
            statePopupAdapter = new StringPopupAdatper(getActivity(), new StringPopupAdatper.ListItemClick() {
                @Override
                public void OnSelectedKeywords(String keyword) {
                    // validate reads the state back from this label.
                    tvState.setText(keyword);
                    // "Other" also shows the box where the state name is typed.
                    if (keyword.equals("Other")) {
                        rlStateEditMode.setVisibility(View.VISIBLE);
                    } else {
                        rlStateEditMode.setVisibility(View.GONE);
                    }
                    statePopup.dismiss();
                }
            });
            statePopupAdapter.addKeywordsToList(AppConstants.STATES);
            statePopup.setAdapter(statePopupAdapter);
        }
        statePopup.show();
    }

    @OnClick({R.id.ivUserImage, R.id.btnUploadOrChange})
    public void onClickUserImage() {
        // Built once. Camera and gallery both go to pickImage, and cancel only closes the dialog.
        if (dialogCameraGalleryOption == null) {
            dialogCameraGalleryOption = new DialogCameraGalleryOption();
            dialogCameraGalleryOption.setCallBack(new DialogCameraGalleryOption.CallBack() {
                @Override
                public void onClickCamera() {
                    pickImage(true);
                }

                @Override
                public void onClickPhotoGallery() {
                    pickImage(false);
                }

                @Override
                public void onClickCancel() {

                }
            });
        }
        showDialog(dialogCameraGalleryOption);
    }

    /**
     * Opens the camera or the gallery, after asking for the needed permission. The permission
     * request and the pick use the same request code.
     */
    private void pickImage(boolean fromCamera) {
        // The camera needs the CAMERA permission. The gallery path asks for
        // WRITE_EXTERNAL_STORAGE.
        String permission = fromCamera ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The pick's own request code is reused for the permission request, so
        // onRequestPermissionsResult can tell which source to retry.
        int requestCode = fromCamera ? AppConstants.REQUEST_CAMERA : AppConstants.PICK_IMAGE_REQUEST;
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(getActivity(), permission)) {
            // Stops here without picking. The pick restarts from onRequestPermissionsResult only
            // if the permission is granted.
            requestPermissions(new String[]{permission}, requestCode);
            return;
        }
        try {
            mImagePickerBuilder = new ImagePicker.Builder(getActivity());
            mImagePickerBuilder.setAllowMultiple(false);
            mImagePickerBuilder.setShowCameraOption(fromCamera);
            mImagePickerBuilder.setTitle("Select Profile Picture");
            mImagePickerBuilder.setExtraIntentsAction(new ArrayList<String>());
            // fromCamera chooses which intent the builder makes. The result comes back to this
            // fragment's onActivityResult with the same code.
            startActivityForResult(fromCamera ? mImagePickerBuilder.buildCamera() : mImagePickerBuilder.build(), requestCode);
        } catch (Exception e) {
            // Any failure while building or starting the intent ends in a generic snackbar.
            SnackbarUtils.showSnackBar(getActivity(), "Oops! Something went wrong");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only one permission is requested, so only the first result is checked. A denial does
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Maps the code back to the source: REQUEST_CAMERA means the camera, and any other
            // code means the gallery.
            pickImage(requestCode == AppConstants.REQUEST_CAMERA);
        }
    }

    /**
     * A picked image is cropped square into tempFile, and the crop result is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // First stage: a successful camera or gallery result.
        if (Activity.RESULT_OK == resultCode
                && (AppConstants.REQUEST_CAMERA == requestCode || AppConstants.PICK_IMAGE_REQUEST == requestCode)) {
            try {
                // Relies on the builder created in pickImage to decode the result into a file.
                mImagePickerBuilder.processResult(resultCode, data);
                File imageFile = mImagePickerBuilder.getImageFile();
                if (imageFile != null) {
                    // A new temp file is kept in tempFile because the crop result arrives in a
                    // later call that must know where the crop was written.
                    tempFile = ImagePicker.getTempFile(getActivity());
                    // A 16:16 ratio equals 1:1, so the crop is square. The result returns with
                    // REQUEST_CROP_PROFILE.
                    UCrop.of(Uri.fromFile(imageFile), Uri.fromFile(tempFile))
                            .withAspectRatio(16, 16)
                            .start(getActivity(), this, AppConstants.REQUEST_CROP_PROFILE);
                } else {
                    SnackbarUtils.showSnackBar(getActivity(), "File is null");
                }
            } catch (IOException e) {
                SnackbarUtils.showSnackBar(getActivity(), R.string.error_something_went_wrong);
            }
        } else if (Activity.RESULT_OK == resultCode && AppConstants.REQUEST_CROP_PROFILE == requestCode) {
            // The output URI is only checked for presence. The file uploaded is tempFile, the
            // crop's destination.
            if (UCrop.getOutput(data) == null) {
                SnackbarUtils.showSnackBar(getActivity(), "Unable to fetch picture");
            } else {
                uploadProfileImage(tempFile);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.error_something_went_wrong);
        }
    }

    /**
     * Uploads the picture and, once done, stores its URL in DataCache.userDTO and shows it.
     */
    private void uploadProfileImage(final File file) {
        // The progress dialog cannot be cancelled, so the screen stays blocked until the transfer
        // completes or onError runs.
        showProgressDialog();
        // The same fileName is used as the upload key and as the input to generateURL, so the
        // stored URL names this upload.
        final String fileName = CommonUtils.generateFileName();
        TransferObserver observer = StorageUtils.getTransferUtility().upload(AppConstants.S3_PROFILE_BUCKET, fileName, file);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only the COMPLETED state is handled here.
                if (state == TransferState.COMPLETED) {
                    dismissProgressDialog();
                    // The URL is written only after success, so a failed upload leaves profilePic
                    // unchanged.
                    DataCache.userDTO.setProfilePic(CommonUtils.generateURL(fileName));
                    // Shows the local cropped file instead of loading it back from the uploaded
                    // URL.
                    Picasso.with(getActivity()).load(file).into(ivUserImage);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                dismissProgressDialog();
                Logger.error("## Profile upload exception:" + ex.getMessage());
                ToastUtils.showToast(getActivity(), R.string.failed_to_upload_pic);
            }
        });
    }

    @OnClick(R.id.btnNext)
    public void onClickNext() {
        if (validate()) {
            // Posted only after validation passes. The listener for Pager on the event bus moves
            // the sign-up flow on.
            App.getEventBus().post(new Pager(1));
        }
    }

    /**
     * Copies the form into DataCache.userDTO before checking, so the cache keeps the entries even
     * when a check fails. The checks are those SignUp3Fragment makes for this page; only the first
     * failure is shown.
     */
    private boolean validate() {
        // This writes into the shared DataCache.userDTO instance, so the later sign-up pages and
        // DialogSetPassword see these values.
        UserDTO userDTO = DataCache.userDTO;
        userDTO.setFirstName(etFirstName.getText().toString());
        userDTO.setFathersName(etFatherName.getText().toString());
        // Date of birth and gender come from their labels. Values not yet chosen still hold the
        // label text, which the checks below reject.
        userDTO.setDateOfBirth(tvDOB.getText().toString());
        userDTO.setGender(tvGender.getText().toString());
        userDTO.setBloodGroup(bloodGroup);
        userDTO.setAadhaarNumber(aadhaarNumber);
        userDTO.setEmailId(etEmail.getText().toString());
        userDTO.setWhatsAppMobileNumber(etMobile1.getText().toString());
        userDTO.setMobileNumber(etMobile2.getText().toString());
        // The landline is stored as "STD-number", as PersonalInfoActivity reads it back, or "" when
        // both are empty.
        userDTO.setStdCode(etStdCode.getText().toString());
        String landline = etStdCode.getText().toString() + "-" + etLandlineNumber.getText().toString();
        // Example: std "022" and number "2345678" give "022-2345678". Both empty give "-", which
        // is stored as "". Only the code filled gives "022-".
        userDTO.setLandLineNumber(landline.equals("-") ? "" : landline);
        userDTO.setNativeCity(etNativeCity.getText().toString());
        userDTO.setCurrentCity(etCurrentCity.getText().toString());
        userDTO.setNativeDistrict(etDistrict1.getText().toString());
        userDTO.setCurrentDistrict(etDistrict2.getText().toString());
        // A typed state is stored as "Other-<name>", as AddressInfoActivity reads it back.
        if (tvState.getText().toString().equals("Other")) {
            // Example: "Other" with "Sikkim" typed stores "Other-Sikkim". "Other" with nothing
            // typed stores "Other-".
            userDTO.setState("Other-" + etState.getText().toString());
        } else {
            userDTO.setState(tvState.getText().toString());
        }
        userDTO.setPincode(etPincode.getText().toString());
        userDTO.setFullAddress(etFullAddress.getText().toString());
        userDTO.setEducation(etEducation.getText().toString());
        // NRI users store the typed country. Everyone else gets AppConstants.INDIA as both user
        // type and country, whatever the hidden country box holds.
        if (rbNRI.isChecked()) {
            userDTO.setUserType(AppConstants.NRI);
            userDTO.setCountry(etCountryName.getText().toString());
        } else {
            userDTO.setUserType(AppConstants.INDIA);
            userDTO.setCountry(AppConstants.INDIA);
        }

        // Stays false whenever a check fails.
        boolean isValid = false;
        if (userDTO.getFirstName().isEmpty()) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.enter_first_name);
        } else if (userDTO.getFathersName().isEmpty()) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.enter_father_name);
        } else if (userDTO.getDateOfBirth().isEmpty() || userDTO.getDateOfBirth().toLowerCase().contains("birth")) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.select_bday);
        } else if (userDTO.getGender().isEmpty() || userDTO.getGender().toLowerCase().contains("gender")) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.select_gender);
        } else if (userDTO.getEmailId().isEmpty()) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.error_email_valid);
        } else if (userDTO.getWhatsAppMobileNumber().length() != 10) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.enter_whats_app_number);
        } else if (userDTO.getNativeCity().isEmpty()) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.msg_native_city);
        } else if (userDTO.getCurrentCity().isEmpty()) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.msg_current_city);
        } else if (userDTO.getState().isEmpty() || userDTO.getState().toLowerCase().contains("select")) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.select_state);
        } else if (userDTO.getPincode().length() != 6) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.enter_valid_six_digit_pincode);
        } else if (userDTO.getFullAddress().isEmpty()) {
            SnackbarUtils.showSnackBar(getActivity(), R.string.enter_full_address);
        } else {
            isValid = true;
        }
        return isValid;
    }
}
