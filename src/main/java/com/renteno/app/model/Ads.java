/*
 * Holds the ads list as one Serializable object. It has no setter, so ads stays null unless the
 * field is filled directly.
 */
package com.renteno.app.model;

import java.io.Serializable;
import java.util.List;

public class Ads implements Serializable {

    private List<AdsDTO> ads;

    public List<AdsDTO> getAds() {
        return ads;
    }
}
