/*
 * String keys for Intent extras that carry member details and image or video URLs.
 */
package com.renteno.app.config;

public interface IntentExtras {

    String EXTRAS_MEMBER_ANNIVERSARY_DETAILS="MEMBER_ANNIVERSARY_DETAILS";
    String EXTRAS_MEMBER_BIRTHDAY_DETAILS="MEMBER_BIRTHDAY_DETAILS";
    String EXTRAS_MEMBER_BASIC_DETAILS="MEMBER_BASIC_DETAILS";

    String IMAGE_URL = "IMAGE_URL";
    String VIDEO_URL = "VIDEO_URL";

}
