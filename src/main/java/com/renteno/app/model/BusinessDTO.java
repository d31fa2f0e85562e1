/*
 * Mutable holder for a member's business, with every field a String and no parsing or checks.
 * Numbers such as officeNumber and pincode are kept as text, so leading zeros stay as entered.
 */
package com.renteno.app.model;

import java.io.Serializable;

/**
 * Business details inside a UserDTO. business and name are both set from the business name.
 */
public class BusinessDTO implements Serializable {

    private String id;
    /**
     * Free text; no set of allowed values is checked here.
     */
    private String type;
    /**
     * Has a setter but no getter, so code using this class can write business but can read only
     * name back.
     */
    private String business;
    private String name;
    private String designation;
    private String category;
    private String officeNumber;
    /**
     * One free-form string, kept apart from city, district, state and pincode; nothing here keeps
     * it consistent with them.
     */
    private String officeAddress;
    /**
     * These location fields belong to the business and are separate from the member's own address
     * fields in UserDTO.
     */
    private String city;
    private String district;
    private String state;
    /**
     * Not validated, trimmed or padded here.
     */
    private String pincode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOfficeNumber() {
        return officeNumber;
    }

    public void setOfficeNumber(String officeNumber) {
        this.officeNumber = officeNumber;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
