/*
 * Holds an int image reference, title and remark strings, an int index and a last-entry flag.
 * Nothing ties isLast to index, so callers must keep the two consistent themselves.
 */
package com.valnonix.chainge.android.entity;

public class GuideData extends BaseModel {
    private int imageSource;
    private String title;
    private String remark;
    private boolean isLast;
    private int index;

    public int getImageSource() {
        return imageSource;
    }

    public void setImageSource(int imageSource) {
        this.imageSource = imageSource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * isLast() and setLast(boolean) follow the JavaBeans boolean naming, so the property is
     * exposed as "last", not "isLast".
     */
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
