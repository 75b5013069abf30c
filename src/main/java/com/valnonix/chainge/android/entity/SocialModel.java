/*
 * Describes one social entry: an image resource id, a display name and an integer id, through
 * plain accessors.
 */
package com.valnonix.chainge.android.entity;

public class SocialModel extends BaseModel{
    /**
     * Primitive int holding a resource id, 0 until set; the class does not resolve it to an image.
     */
    private int socialImgResource;
    private String socialName;
    private int socialId;

    public int getSocialId() {
        return socialId;
    }

    public int getSocialImgResource() {
        return socialImgResource;
    }

    public String getSocialName() {
        return socialName;
    }

    public void setSocialId(int socialId) {
        this.socialId = socialId;
    }

    public void setSocialImgResource(int socialImgResource) {
        this.socialImgResource = socialImgResource;
    }

    public void setSocialName(String socialName) {
        this.socialName = socialName;
    }
}
