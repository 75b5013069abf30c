/*
 * Holds one quote as a flat set of fields: addresses, call data, amounts, fees, price figures and
 * a same-chain flag. The amounts, fees and prices are kept as strings, and only chainDecimal is
 * numeric. Nothing here derives one field from another. For example, setting outAmount leaves
 * minOutAmount, outAmountUsd and priceImpact unchanged, so whoever fills the object must keep them
 * consistent.
 */
package com.valnonix.chainge.android.entity;

public class AggregateQuoteModel extends BaseModel {
    private String address;
    private String aggregator;
    /**
     * A primitive boolean defaults to false, so a quote that never had setAllSameChain called
     * reports that its chains are not all the same.
     */
    private boolean allSameChain;
    private String callData;
    /**
     * chainDecimal is an int that defaults to 0 when never set. Any scaling of the string amounts
     * by it is done outside this class.
     */
    private int chainDecimal;
    private String gasFee;
    private String id;
    /**
     * minOutAmount, outAmount and outAmountUsd are independent strings. This class does no
     * comparison between them and does not enforce minOutAmount ≤ outAmount.
     */
    private String minOutAmount;
    private String nickName;
    private String outAmount;
    private String outAmountUsd;
    private String price;
    private String priceImpact;
    private String serviceFee;
    /**
     * The field and its accessors use the name slippager. Any mapping that matches by name must
     * use that exact spelling, not "slippage".
     */
    private String slippager;
    private String target;

    public String getAddress() {
        return address;
    }

    public String getAggregator() {
        return aggregator;
    }

    public String getCallData() {
        return callData;
    }

    public int getChainDecimal() {
        return chainDecimal;
    }

    public String getGasFee() {
        return gasFee;
    }

    public String getId() {
        return id;
    }

    public String getMinOutAmount() {
        return minOutAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOutAmount() {
        return outAmount;
    }

    public String getOutAmountUsd() {
        return outAmountUsd;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceImpact() {
        return priceImpact;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getSlippager() {
        return slippager;
    }

    public String getTarget() {
        return target;
    }

    /**
     * The boolean getter uses the "is" prefix, so by JavaBeans naming the property is
     * allSameChain.
     */
    public boolean isAllSameChain() {
        return allSameChain;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAggregator(String aggregator) {
        this.aggregator = aggregator;
    }

    public void setAllSameChain(boolean allSameChain) {
        this.allSameChain = allSameChain;
    }

    public void setCallData(String callData) {
        this.callData = callData;
    }

    public void setChainDecimal(int chainDecimal) {
        this.chainDecimal = chainDecimal;
    }

    public void setGasFee(String gasFee) {
        this.gasFee = gasFee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinOutAmount(String minOutAmount) {
        this.minOutAmount = minOutAmount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOutAmount(String outAmount) {
        this.outAmount = outAmount;
    }

    public void setOutAmountUsd(String outAmountUsd) {
        this.outAmountUsd = outAmountUsd;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceImpact(String priceImpact) {
        this.priceImpact = priceImpact;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSlippager(String slippager) {
        this.slippager = slippager;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
