/*
 * Holds a chngValue, a totalNeedChng, a list of NeedGasVo entries and an isChngEnough flag, all
 * set from outside through setters.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class UseChngForGas extends BaseModel {
    /**
     * chngValue
     */
    private String chngValue;
    /**
     * isChngEnough
     */
    private boolean isChngEnough;
    /**
     * needGasList
     */
    private List<NeedGasVo> needGasList;
    /**
     * totalNeedChng
     */
    private String totalNeedChng;

    public String getChngValue() {
        return chngValue;
    }

    public List<NeedGasVo> getNeedGasList() {
        return needGasList;
    }

    public String getTotalNeedChng() {
        return totalNeedChng;
    }

    /**
     * Returns the stored flag as set. It is not worked out from chngValue and totalNeedChng, which
     * stay unparsed Strings.
     */
    public boolean isChngEnough() {
        return isChngEnough;
    }

    /**
     * This is the lone setter for isChngEnough; there is no setIsChngEnough.
     */
    public void setChngEnough(boolean chngEnough) {
        isChngEnough = chngEnough;
    }

    public void setChngValue(String chngValue) {
        this.chngValue = chngValue;
    }

    public void setNeedGasList(List<NeedGasVo> needGasList) {
        this.needGasList = needGasList;
    }

    public void setTotalNeedChng(String totalNeedChng) {
        this.totalNeedChng = totalNeedChng;
    }
}
