/*
 * Keeps two pieces of session state. The signed-in user is read and written through Paper's
 * default book under one key, and the current ad sits in a static field. clear removes both, so
 * afterwards getUser returns null and getCurrentAds returns null.
 */
package com.renteno.app.config;

import com.renteno.app.model.AdsDTO;
import com.renteno.app.model.UserDTO;

import io.paperdb.Paper;

/**
 * The signed-in user is kept in Paper under PaperKey.user, so it survives restarts. The ad being
 * edited is only held in memory until AddAdsDialog reads it.
 */
public class PreferenceUtil {

    /**
     * Static, so every caller in the process shares the same single ad.
     */
    private static AdsDTO currentAds;

    public static void setUser(UserDTO userDTO) {
        Paper.book().write(PaperKey.user, userDTO);
    }

    /**
     * Returns null when no user is stored.
     */
    public static UserDTO getUser() {
        return Paper.book().read(PaperKey.user);
    }

    public static void setCurrentAds(AdsDTO adsDTO) {
        currentAds = adsDTO;
    }

    public static AdsDTO getCurrentAds() {
        return currentAds;
    }

    public static void clear() {
        Paper.book().delete(PaperKey.user);
        currentAds = null;
    }
}
