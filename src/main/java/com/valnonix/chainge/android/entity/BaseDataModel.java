/*
 * Adds a title and a link to BaseModel; both are null until set and are stored without checks.
 */
package com.valnonix.chainge.android.entity;

public class BaseDataModel extends BaseModel {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
