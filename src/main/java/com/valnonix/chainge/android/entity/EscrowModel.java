/*
 * Carries the values that describe an escrow: a name and description, two tokens with their
 * amounts, a deal token and amount, a counterpart id and a type, each behind a getter and setter
 * with no logic. Its fields are a subset of EscrowDetailModel's, with the same names and types. It
 * has no rates, values, icons, status or times.
 */
package com.valnonix.chainge.android.entity;

/**
 * Escrow
 */

public class EscrowModel extends BaseModel {

    private String name;//escrow名
    private String description;//escrow description
    private String tokenA;
    private String tokenB;
    /**
     * Amounts are kept as String, so their format is whatever the caller sets. Nothing here parses
     * or checks them.
     */
    private String tokenAAmount;
    private String tokenBAmount;
    private String dealToken;
    private String dealAmount;
    private String counterpartUuid;
    /**
     * type is a plain int that reads 0 until set and accepts any value.
     */
    private int type;

    public String getCounterpartUuid() {
        return counterpartUuid;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealToken() {
        return dealToken;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getTokenA() {
        return tokenA;
    }

    public String getTokenAAmount() {
        return tokenAAmount;
    }

    public String getTokenB() {
        return tokenB;
    }

    public String getTokenBAmount() {
        return tokenBAmount;
    }

    public int getType() {
        return type;
    }

    public void setCounterpartUuid(String counterpartUuid) {
        this.counterpartUuid = counterpartUuid;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setDealToken(String dealToken) {
        this.dealToken = dealToken;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public void setTokenAAmount(String tokenAAmount) {
        this.tokenAAmount = tokenAAmount;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    public void setTokenBAmount(String tokenBAmount) {
        this.tokenBAmount = tokenBAmount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
