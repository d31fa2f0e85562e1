/*
 * One child's details, set through the five-argument constructor and read-only afterwards, since
 * there are no setters.
 */
package com.renteno.app.model;

import java.io.Serializable;

/**
 * A child entered in DialogAddChildren.
 */
public class FamilyMemberDTO implements Serializable {

    private String name;
    /**
     * Kept alongside dob; nothing checks that the two agree.
     */
    private int age;
    private String otherDetails;
    private String gender;
    /**
     * Has no getter, so code using this class cannot read it back.
     */
    private String dob;

    /** Paper reads the stored user's family members back through this constructor. */
    public FamilyMemberDTO() {
    }

    public FamilyMemberDTO(String name, int age, String otherDetails, String gender, String dob) {
        this.name = name;
        this.age = age;
        this.otherDetails = otherDetails;
        this.gender = gender;
        this.dob = dob;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public String getGender() {
        return gender;
    }
}
