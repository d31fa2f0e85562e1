/*
 * Mutable holder for a member's family details, with every field a String, a getter and setter for
 * each, and no checks.
 */
package com.renteno.app.model;

import java.io.Serializable;

/**
 * Family details inside a UserDTO. doa is the anniversary date as "dd-MM-yyyy".
 */
public class FamilyDTO implements Serializable {

    private String id;
    /**
     * Each name is independent free text, and any of them may be null.
     */
    private String grandFathersName;
    private String grandMothersName;
    private String motherName;
    /**
     * Free text. Nothing here ties husbandWifeName or doa to it, so either may be set or null
     * whatever the status is.
     */
    private String maritalStatus;
    private String husbandWifeName;
    /**
     * Kept as text and never parsed here, so a value in another format is stored unchanged.
     */
    private String doa;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrandFathersName() {
        return grandFathersName;
    }

    public void setGrandFathersName(String grandFathersName) {
        this.grandFathersName = grandFathersName;
    }

    public String getGrandMothersName() {
        return grandMothersName;
    }

    public void setGrandMothersName(String grandMothersName) {
        this.grandMothersName = grandMothersName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getHusbandWifeName() {
        return husbandWifeName;
    }

    public void setHusbandWifeName(String husbandWifeName) {
        this.husbandWifeName = husbandWifeName;
    }

    public String getDoa() {
        return doa;
    }

    public void setDoa(String doa) {
        this.doa = doa;
    }
}
