/*
 * Groups three SlideItemModel sets, each null until set and held by reference, so changes made
 * through a returned item show up here too.
 */
package com.valnonix.chainge.android.entity;

public class SlideDataModel extends BaseModel{
    /**
     * All three groups use the same item type, so each carries every SlideItemModel field whether
     * filled or not.
     */
    private SlideItemModel chngData;
    private SlideItemModel usersData;
    private SlideItemModel totalBalanceData;

    public SlideItemModel getChngData() {
        return chngData;
    }

    public SlideItemModel getTotalBalanceData() {
        return totalBalanceData;
    }

    public SlideItemModel getUsersData() {
        return usersData;
    }

    public void setChngData(SlideItemModel chngData) {
        this.chngData = chngData;
    }

    public void setTotalBalanceData(SlideItemModel totalBalanceData) {
        this.totalBalanceData = totalBalanceData;
    }

    public void setUsersData(SlideItemModel usersData) {
        this.usersData = usersData;
    }
}
