/*
 * Groups a list of CoinModel entries, a list of TaskVo entries, two boolean flags and a
 * tempOrderId, with plain accessors and no logic.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class TransactionTaskVoList extends BaseModel {

    /**
     * gasVoList
     */
    private List<CoinModel> gasVoList;
    /**
     * isMax
     */
    private boolean isMax;
    /**
     * needGas
     */
    private boolean needGas;
    /**
     * taskVoList
     */
    private List<TaskVo> taskVoList;
    /**
     * tempOrderId
     */
    private String tempOrderId;

    /**
     * Returns the stored list reference itself, so a change made through it is seen by every
     * holder of this object. It is null until setGasVoList runs.
     */
    public List<CoinModel> getGasVoList() {
        return gasVoList;
    }

    public List<TaskVo> getTaskVoList() {
        return taskVoList;
    }

    public String getTempOrderId() {
        return tempOrderId;
    }

    public boolean isMax() {
        return isMax;
    }

    public boolean isNeedGas() {
        return needGas;
    }

    public void setGasVoList(List<CoinModel> gasVoList) {
        this.gasVoList = gasVoList;
    }

    /**
     * setIsMax and setMax both write the same isMax field, so either one changes what isMax()
     * returns.
     */
    public void setIsMax(boolean isMax) {
        this.isMax = isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    public void setNeedGas(boolean needGas) {
        this.needGas = needGas;
    }

    public void setTaskVoList(List<TaskVo> taskVoList) {
        this.taskVoList = taskVoList;
    }

    public void setTempOrderId(String tempOrderId) {
        this.tempOrderId = tempOrderId;
    }



}
