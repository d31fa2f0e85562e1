/*
 * Mutable holder for one ad, with a getter and setter per field and no checks on any value.
 */
package com.renteno.app.model;

import java.io.Serializable;

/**
 * One ad. type is "text" or "image", and content holds the text or the image URL. id is
 * AppConstants.FRESHID for an ad not yet saved.
 */
public class AdsDTO implements Serializable {

    private String id;
    /**
     * Primitive int, so an ad that was never given a screen reads as 0.
     */
    private int screenNumber;
    /**
     * Nothing here enforces the two allowed type values; any string is stored.
     */
    private String type;
    private String content;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getScreenNumber() {
        return screenNumber;
    }

    public void setScreenNumber(int screenNumber) {
        this.screenNumber = screenNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
