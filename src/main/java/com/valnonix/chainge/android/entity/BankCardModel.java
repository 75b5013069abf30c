/*
 * Holds one card entry: an id, an image resource int, title and note text, and three display
 * flags. The accessors read and write the fields directly, with no checks.
 */
package com.valnonix.chainge.android.entity;

public class BankCardModel extends BaseModel {
    private int id;
    private int imgResourceID;
    /**
     * The fields are named isFirst and isLast, but their accessors are isFirst()/setFirst() and
     * isLast()/setLast(). By JavaBeans naming the properties are therefore "first" and "last".
     * Code that maps by field name and code that maps by accessor name will see different keys.
     */
    private boolean isFirst;
    private boolean isLast;
    /**
     * newBadge defaults to false, like isFirst and isLast, when its setter is never called.
     */
    private boolean newBadge;
    private String note;
    private String title;

    public int getId() {
        return id;
    }

    public int getImgResourceID() {
        return imgResourceID;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isNewBadge() {
        return newBadge;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgResourceID(int imgResourceID) {
        this.imgResourceID = imgResourceID;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setNewBadge(boolean newBadge) {
        this.newBadge = newBadge;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
