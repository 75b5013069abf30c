package com.valnonix.chainge.android.entity;

/**
 * A postal and contact record with name, email, street, city, state, zip code, country code and
 * country name, plus a status and a creation time. All accessors are plain field reads and writes
 * with no validation.
 */
public class HardwareModel extends BaseModel {
    private String addressLine;
    private String city;
    private String country;
    /**
     * Kept apart from country; setting one never updates the other.
     */
    private String countryName;
    /**
     * A long, so values beyond the int range fit; it reads 0 until set.
     */
    private long createTime;
    /**
     * Not checked for format here.
     */
    private String emailAddress;
    private String firstName;
    private String lastName;
    private String state;
    /**
     * No range check; any int is stored as given.
     */
    private int status;
    /**
     * Text rather than a number, so a code like "02134" keeps its leading zero and letters are
     * allowed.
     */
    private String zipcode;

    public String getAddressLine() {
        return addressLine;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
