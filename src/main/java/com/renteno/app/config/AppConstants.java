package com.renteno.app.config;

import com.amazonaws.regions.Regions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shared constants. The request codes are matched against results in onActivityResult and
 * onRequestPermissionsResult.
 */
public interface AppConstants {

    /**
     * Id value that marks an ad as new rather than one being edited.
     */
    String FRESHID = "new";
    String INDIA = "INDIAN";
    String NRI = "NRI";
    int PICK_IMAGE_REQUEST = 1001;
    int REQUEST_CAMERA = 1002;
    int REQUEST_CALL = 1003;
    int REQUEST_CROP_PROFILE=1004;
    int REQUEST_PERMISSION_WRITE_STORAGE = 1003;
    String DAYS_AGO = " days ago";
    String AN_HOUR_AGO = "an hour ago";
    String AN_HOURS_AGO = " hours ago";
    String AN_MINUTE_AGO = "a minute ago";
    String AN_MINUTES_AGO = " minutes ago";
    String YESTERDAY = "yesterday";
    String JUST_NOW = "just now";

    /**
     * The one bucket every upload and download uses, and that CommonUtils.generateURL names.
     */
    String S3_PROFILE_BUCKET = "example-bucket";
    String S3_ENDPOINT = "https://s3.us-east-2.amazonaws.com/";
    Regions COGNITO_REGION_TYPE = Regions.US_EAST_2;

    /**
     * Choices of the state popups. "Other" must keep this exact spelling; the selection callbacks,
     * fillForm and validate all match on it.
     */
    List<String> STATES = Collections.unmodifiableList(Arrays.asList(
            "Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chhattisgarh",
            "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand",
            "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya",
            "Punjab", "Rajasthan", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh",
            "Uttarakhand", "West Bengal", "Other"));

    /**
     * Choices of the blood-group popups, stored exactly as shown, e.g. "AB +".
     */
    List<String> BLOOD_GROUPS = Collections.unmodifiableList(Arrays.asList(
            "O +", "O -", "A +", "A -", "B +", "B -", "AB +", "AB -"));

}
