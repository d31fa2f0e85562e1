/*
 * A Serializable holder for one url string, set at construction and read back through getUrl.
 */
package com.renteno.app.events;

import java.io.Serializable;

public class ProfilePic implements Serializable {

    private String url;

    public ProfilePic(String url){
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
