/*
 * Serializable holder for a media item's type, URL and thumbnail URL; only the constructor sets
 * them, and getters read them back.
 */
package com.renteno.app.model;

import java.io.Serializable;

public class Media implements Serializable {

    private String type;
    private String url;
    private String thumbnail;

    public Media(String type, String url, String thumbnailUrl) {
        this.type = type;
        this.url = url;
        thumbnail = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
