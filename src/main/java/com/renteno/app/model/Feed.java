/*
 * A post that travels both ways: the constructor fills the fields sent to the server, and the
 * getters read the fields its reply carries.
 */
package com.renteno.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A post. The app sends title, description and the uploaded image/video URLs; the server answers
 * with id, user, createdDate (UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") and the uploads as media.
 */
public class Feed implements Serializable {

    private String id;
    private String title;
    private String description;
    /**
     * images and videos have no getters; the uploaded files are read back through media instead.
     */
    private List<String> images;
    private List<String> videos;
    private List<Media> media;
    private UserDTO user;
    private String createdDate;

    /**
     * Leaves id, media, user and createdDate null, so their getters return null on a Feed built
     * here.
     */
    public Feed(String title, String description, List<String> images, List<String> videos) {
        this.title = title;
        this.description = description;
        this.images = images;
        this.videos = videos;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public List<Media> getMedia() {
        return media;
    }

    public UserDTO getUser() {
        return user;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
