/*
 * Holds an icon resource id, a name, a position and two boolean states, checked and single. Each
 * is read and written directly through plain accessors.
 */
package com.valnonix.chainge.android.entity;

public class OrderFilter extends BaseModel {
    private int iconRes;
    private String name;
    private int   position;
    private boolean isCheck;
    private boolean isSingle;

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The boolean fields are named isCheck and isSingle, but their accessors are isCheck/setCheck
     * and isSingle/setSingle. Under JavaBeans naming, the property names are therefore check and
     * single.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }
}
