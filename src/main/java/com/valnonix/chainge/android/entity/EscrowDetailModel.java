/*
 * Holds the full set of values for one escrow as plain fields, each with a getter and a setter,
 * and has no logic of its own: every setter stores its argument unchanged and every getter returns
 * the stored value. Amounts, rates and per-token values are kept as String, so nothing here
 * parses, rounds or checks them, and any number format passes through as given. A field that has
 * not been set reads as null for strings and 0 for the int and long fields.
 */
package com.valnonix.chainge.android.entity;

public class EscrowDetailModel extends BaseModel {

    /**
     * createTime is a long while timeStamp below is an int. The two are separate fields, and
     * nothing here keeps them in step.
     */
    private long createTime;
    private int escrowId;
    /**
     * isOwner is an int flag, not a boolean. It reads 0 until set, and any int value is accepted.
     */
    private int isOwner;
    private String name;
    private String description;//escrow description
    /**
     * The deal fields (amount, token, address, rate, USDT value and icon) are grouped but not
     * linked. Setting one never updates another, so changing dealToken leaves the rate, value and
     * icon as they were.
     */
    private String dealAmount;
    private String dealToken;
    private String dealAddress;
    private String dealTokenRate;
    private String dealUsdt;
    private String dealIcon;
    /**
     * Token A and token B each carry a name, rate, USDT value, amount and icon in separate fields.
     * The A and B sets are independent, and nothing here checks that a value equals its amount
     * times its rate.
     */
    private String tokenA;
    private String tokenB;
    private String tokenARate;
    private String tokenBRate;
    private String tokenAUsdt;
    private String tokenBUsdt;
    private String tokenAAmount;
    private String tokenBAmount;
    /**
     * timeStamp is an int, so its largest value is 2147483647. Unlike createTime, it cannot hold a
     * larger number.
     */
    private int timeStamp;
    /**
     * escrowStatus and type are raw ints with no range check. Any int, including a negative one,
     * is stored as given.
     */
    private int escrowStatus;
    private int type;
    /**
     * personA and personB are plain strings kept apart from the counterpart fields below. Setting
     * one never fills the other.
     */
    private String personA;
    private String personB;
    private String tokenAIcon;
    private String tokenBIcon;
    private String counterpartName;
    private String counterpartIcon;
    private String counterpartUuid;
    /**
     * totalEscrowValue is stored as text and is not computed from the token or deal values. It
     * changes only through its setter.
     */
    private String totalEscrowValue;

    public String getCounterpartIcon() {
        return counterpartIcon;
    }

    public String getCounterpartName() {
        return counterpartName;
    }

    public String getCounterpartUuid() {
        return counterpartUuid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDealAddress() {
        return dealAddress;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealIcon() {
        return dealIcon;
    }

    public String getDealToken() {
        return dealToken;
    }

    public String getDealTokenRate() {
        return dealTokenRate;
    }

    public String getDealUsdt() {
        return dealUsdt;
    }

    public String getDescription() {
        return description;
    }

    public int getEscrowId() {
        return escrowId;
    }

    public int getEscrowStatus() {
        return escrowStatus;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public String getName() {
        return name;
    }

    public String getPersonA() {
        return personA;
    }

    public String getPersonB() {
        return personB;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public String getTokenA() {
        return tokenA;
    }

    public String getTokenAAmount() {
        return tokenAAmount;
    }

    public String getTokenAIcon() {
        return tokenAIcon;
    }

    public String getTokenARate() {
        return tokenARate;
    }

    public String getTokenAUsdt() {
        return tokenAUsdt;
    }

    public String getTokenB() {
        return tokenB;
    }

    public String getTokenBAmount() {
        return tokenBAmount;
    }

    public String getTokenBIcon() {
        return tokenBIcon;
    }

    public String getTokenBRate() {
        return tokenBRate;
    }

    public String getTokenBUsdt() {
        return tokenBUsdt;
    }

    /**
     * Returns exactly the string last passed to setTotalEscrowValue, or null if the setter was
     * never called.
     */
    public String getTotalEscrowValue() {
        return totalEscrowValue;
    }

    public int getType() {
        return type;
    }

    public void setCounterpartIcon(String counterpartIcon) {
        this.counterpartIcon = counterpartIcon;
    }

    public void setCounterpartName(String counterpartName) {
        this.counterpartName = counterpartName;
    }

    public void setCounterpartUuid(String counterpartUuid) {
        this.counterpartUuid = counterpartUuid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealAddress(String dealAddress) {
        this.dealAddress = dealAddress;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setDealIcon(String dealIcon) {
        this.dealIcon = dealIcon;
    }

    public void setDealToken(String dealToken) {
        this.dealToken = dealToken;
    }

    public void setDealTokenRate(String dealTokenRate) {
        this.dealTokenRate = dealTokenRate;
    }

    public void setDealUsdt(String dealUsdt) {
        this.dealUsdt = dealUsdt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEscrowId(int escrowId) {
        this.escrowId = escrowId;
    }

    public void setEscrowStatus(int escrowStatus) {
        this.escrowStatus = escrowStatus;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonA(String personA) {
        this.personA = personA;
    }

    public void setPersonB(String personB) {
        this.personB = personB;
    }

    /**
     * Takes an int, so a caller holding a long time value must narrow it with a cast first. In
     * Java that cast drops the high bits of the long.
     */
    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public void setTokenAAmount(String tokenAAmount) {
        this.tokenAAmount = tokenAAmount;
    }

    public void setTokenAIcon(String tokenAIcon) {
        this.tokenAIcon = tokenAIcon;
    }

    public void setTokenARate(String tokenARate) {
        this.tokenARate = tokenARate;
    }

    public void setTokenAUsdt(String tokenAUsdt) {
        this.tokenAUsdt = tokenAUsdt;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    public void setTokenBAmount(String tokenBAmount) {
        this.tokenBAmount = tokenBAmount;
    }

    public void setTokenBIcon(String tokenBIcon) {
        this.tokenBIcon = tokenBIcon;
    }

    public void setTokenBRate(String tokenBRate) {
        this.tokenBRate = tokenBRate;
    }

    public void setTokenBUsdt(String tokenBUsdt) {
        this.tokenBUsdt = tokenBUsdt;
    }

    public void setTotalEscrowValue(String totalEscrowValue) {
        this.totalEscrowValue = totalEscrowValue;
    }

    /**
     * Stores the type code with no check, and getType returns it unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }
}
