/*
 * Holds stake figures, a list of StakeItemModel entries and three upper-case settings strings:
 * CHAIN_ID, DAPP_URL and RPC_URL. All totals and balances are Strings, so the class does no
 * arithmetic, and no total is checked against the list.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class UserStakeInfoModel extends BaseModel {
    /**
     * CHAIN_ID
     */
    private String CHAIN_ID;
    /**
     * DAPP_URL
     */
    private String DAPP_URL;
    /**
     * RPC_URL
     */
    private String RPC_URL;
    /**
     * stakeList
     */
    private List<StakeItemModel> stakeList;
    /**
     * totalVXCHNGStaked
     */
    private String totalVXCHNGStaked;
    /**
     * totalXCHNGStaked
     */
    private String totalXCHNGStaked;
    /**
     * userVXCHNGBalance
     */
    private String userVXCHNGBalance;
    /**
     * userVXCHNGStakes
     */
    private String userVXCHNGStakes;

    /**
     * Accessor names keep the upper-case field names, as in getCHAIN_ID, so renaming a field also
     * means renaming its getter and setter.
     */
    public String getCHAIN_ID() {
        return CHAIN_ID;
    }

    public String getDAPP_URL() {
        return DAPP_URL;
    }

    public String getRPC_URL() {
        return RPC_URL;
    }

    public List<StakeItemModel> getStakeList() {
        return stakeList;
    }

    /**
     * totalVXCHNGStaked and totalXCHNGStaked are stored separately. Neither is derived from
     * stakeList or from the user balance fields.
     */
    public String getTotalVXCHNGStaked() {
        return totalVXCHNGStaked;
    }

    public String getTotalXCHNGStaked() {
        return totalXCHNGStaked;
    }

    public String getUserVXCHNGBalance() {
        return userVXCHNGBalance;
    }

    public String getUserVXCHNGStakes() {
        return userVXCHNGStakes;
    }

    public void setCHAIN_ID(String CHAIN_ID) {
        this.CHAIN_ID = CHAIN_ID;
    }

    public void setDAPP_URL(String DAPP_URL) {
        this.DAPP_URL = DAPP_URL;
    }

    public void setRPC_URL(String RPC_URL) {
        this.RPC_URL = RPC_URL;
    }

    /**
     * Stores the given list reference without copying it; a null argument leaves getStakeList
     * returning null.
     */
    public void setStakeList(List<StakeItemModel> stakeList) {
        this.stakeList = stakeList;
    }

    public void setTotalVXCHNGStaked(String totalVXCHNGStaked) {
        this.totalVXCHNGStaked = totalVXCHNGStaked;
    }

    public void setTotalXCHNGStaked(String totalXCHNGStaked) {
        this.totalXCHNGStaked = totalXCHNGStaked;
    }

    public void setUserVXCHNGBalance(String userVXCHNGBalance) {
        this.userVXCHNGBalance = userVXCHNGBalance;
    }

    public void setUserVXCHNGStakes(String userVXCHNGStakes) {
        this.userVXCHNGStakes = userVXCHNGStakes;
    }


}
