package com.valnonix.chainge.android.entity;

/**
 * A personal-details record with name, gender, birthday, mother's name, nationality, identity
 * document type and number, email, a check code and a postal address. Each field is a String with
 * a plain getter and setter, so every value starts null and none is validated.
 */
public class RailoneModel extends BaseModel {
    private String addressLine;
    /**
     * Text, not a date type, so no format is enforced and nothing is parsed here.
     */
    private String birthday;
    /**
     * Stored as given; this class does no comparison with it.
     */
    private String checkCode;
    private String city;
    /**
     * country and nationality are separate fields; neither is derived from the other.
     */
    private String country;
    /**
     * Text, so leading zeros and letters survive.
     */
    private String documentNumber;
    /**
     * documentType and documentNumber are not checked against each other.
     */
    private String documentType;
    /**
     * No format check on the address.
     */
    private String email;
    private String firstName;
    /**
     * Free text; no fixed set of values is enforced.
     */
    private String gender;
    private String lastName;
    private String motherName;
    private String nationality;
    private String state;
    /**
     * Text, so a code like "02134" keeps its leading zero.
     */
    private String zipcode;

    public String getAddressLine() {
        return addressLine;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getNationality() {
        return nationality;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
