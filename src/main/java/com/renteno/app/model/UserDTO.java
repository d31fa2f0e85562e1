/*
 * Mutable holder for a member's profile, nesting a BusinessDTO, a FamilyDTO and a list of
 * FamilyMemberDTO. Fields filled by the server have getters only, while the profile fields the app
 * edits have both a getter and a setter. education and password have setters only, so they can be
 * written but never read back from this object. No setter checks or changes its value; each one
 * stores exactly what it is given.
 */
package com.renteno.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A member as the server sends it. name, fullName, shortName, userId and isAdmin are filled by the
 * server only. token is the one sent back as "Authorization: Bearer" on every request.
 */
public class UserDTO implements Serializable {

    /**
     * No setter, so a UserDTO built with new has a null token; a token only arrives in an object
     * filled from outside.
     */
    private String token;
    private String userId;
    private String name;
    private String fullName;
    private String shortName;
    /**
     * Primitive, so it is false whenever nothing has filled it.
     */
    private boolean isAdmin;
    /**
     * Free text that the app both reads and writes; no allowed values are checked here.
     */
    private String userType;
    private String country;
    private String firstName;
    private String fathersName;
    /**
     * Kept as text and not parsed here; no format is enforced.
     */
    private String dateOfBirth;
    private String gender;
    private String bloodGroup;
    /**
     * A plain String with no masking and no format check.
     */
    private String aadhaarNumber;
    private String education;
    private String emailId;
    private String password;
    /**
     * Phone numbers are text, so leading zeros and a plus sign survive; nothing checks their
     * length or digits.
     */
    private String mobileNumber;
    /**
     * A separate field; nothing copies mobileNumber into it, so it stays null unless set.
     */
    private String whatsAppMobileNumber;
    /**
     * stdCode and landLineNumber are separate fields; nothing here joins them into one number.
     */
    private String stdCode;
    private String landLineNumber;
    /**
     * Stored as given, with no check on whether it is a path, a link or empty.
     */
    private String profilePic;
    /**
     * There are two location pairs, native and current city and district. state, pincode and
     * fullAddress are single fields not tied to either pair.
     */
    private String nativeCity;
    private String nativeDistrict;
    private String currentCity;
    private String currentDistrict;
    private String state;
    private String pincode;
    private String fullAddress;
    /**
     * Null until setBusiness is called. getBusiness does not create one, so callers must check for
     * null before reading its fields.
     */
    private BusinessDTO business;
    private FamilyDTO family;
    /**
     * Null until setFamilyMembers is called; an empty list and a missing list are different values
     * here.
     */
    private List<FamilyMemberDTO> familyMembers;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFathersName() {
        return fathersName;
    }

    public void setFathersName(String fathersName) {
        this.fathersName = fathersName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getWhatsAppMobileNumber() {
        return whatsAppMobileNumber;
    }

    public void setWhatsAppMobileNumber(String whatsAppMobileNumber) {
        this.whatsAppMobileNumber = whatsAppMobileNumber;
    }

    public String getStdCode() {
        return stdCode;
    }

    public void setStdCode(String stdCode) {
        this.stdCode = stdCode;
    }

    public String getLandLineNumber() {
        return landLineNumber;
    }

    public void setLandLineNumber(String landLineNumber) {
        this.landLineNumber = landLineNumber;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getNativeCity() {
        return nativeCity;
    }

    public void setNativeCity(String nativeCity) {
        this.nativeCity = nativeCity;
    }

    public String getNativeDistrict() {
        return nativeDistrict;
    }

    public void setNativeDistrict(String nativeDistrict) {
        this.nativeDistrict = nativeDistrict;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentDistrict() {
        return currentDistrict;
    }

    public void setCurrentDistrict(String currentDistrict) {
        this.currentDistrict = currentDistrict;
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

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public BusinessDTO getBusiness() {
        return business;
    }

    /**
     * Stores the reference it is given, not a copy.
     */
    public void setBusiness(BusinessDTO business) {
        this.business = business;
    }

    public FamilyDTO getFamily() {
        return family;
    }

    public void setFamily(FamilyDTO family) {
        this.family = family;
    }

    public List<FamilyMemberDTO> getFamilyMembers() {
        return familyMembers;
    }

    /**
     * Keeps the given list object itself, so later changes to that list show through
     * getFamilyMembers.
     */
    public void setFamilyMembers(List<FamilyMemberDTO> familyMembers) {
        this.familyMembers = familyMembers;
    }
}
