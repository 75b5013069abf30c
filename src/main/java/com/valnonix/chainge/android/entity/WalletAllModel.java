/*
 * Tops the wallet list with a stored sumTotalValue and the WalletAccount entries. The sum is not
 * derived from each account's totalValue.
 */
package com.valnonix.chainge.android.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钱包列表实体
 */
public class WalletAllModel extends BaseModel {
    private BigDecimal sumTotalValue;
    /**
     * Null until set, and kept by reference rather than copied.
     */
    private List<WalletAccount> walletList;

    public BigDecimal getSumTotalValue() {
        return sumTotalValue;
    }

    public void setSumTotalValue(BigDecimal sumTotalValue) {
        this.sumTotalValue = sumTotalValue;
    }

    public List<WalletAccount> getWalletList() {
        return walletList;
    }

    public void setWalletList(List<WalletAccount> walletList) {
        this.walletList = walletList;
    }
}
