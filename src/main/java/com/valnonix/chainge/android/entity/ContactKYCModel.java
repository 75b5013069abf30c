/*
 * Carries a contact's first and last name, image URL and friend UUID as four independent Strings.
 * Nothing joins the names or checks the UUID format, so each getter returns exactly what its
 * setter stored, or null if it was never set.
 */
package com.valnonix.chainge.android.entity;

public class ContactKYCModel extends BaseModel{

    private String firstName;
    private String friendUuid;
    private String imageUrl;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getFriendUuid() {
        return friendUuid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFriendUuid(String friendUuid) {
        this.friendUuid = friendUuid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
