/*
 * Holds one menu entry as an int id, an int image value and a name. The ints default to 0 and the
 * name to null until their setters run.
 */
package com.valnonix.chainge.android.entity;

public class AssetMenuModel extends BaseModel {
    private int id;
    private int imgRes;
    private String name;

    public int getId() {
        return id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
