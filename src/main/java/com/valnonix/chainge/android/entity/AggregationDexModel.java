/*
 * Describes one DEX route result: input and output amounts, fees, gas cost, price, slippage and
 * two comparison strings. Most quantities come in two forms, for example amountIn and amountInDec,
 * gasFee and gasFeeDec. Each form has its own field and setter. Nothing links a value to its Dec
 * twin, so updating one leaves the other stale unless the caller sets both. The only non-string
 * field is gasFeeType.
 */
package com.valnonix.chainge.android.entity;

public class AggregationDexModel extends BaseModel {
    /**
     * amountIn/amountInDec, amountOut/amountOutDec, dexFee/dexFeeDec and gasFee/gasFeeDec are
     * stored separately. No conversion happens here, so a caller must set both forms together to
     * keep them consistent.
     */
    private String amountIn;
    private String amountInDec;
    /**
     * amountInMaxDec and amountOutMinDec are bounds kept as their own strings. This class never
     * checks them against amountInDec or amountOutDec.
     */
    private String amountInMaxDec;
    private String amountOut;
    private String amountOutDec;
    private String amountOutMinDec;
    private String dex;
    private String dexFee;
    private String dexFeeDec;
    private String dexUrl;
    private String gasFee;
    private String gasFeeDec;
    private String gasFeeSymbol;
    /**
     * gasFeeType is an int and reads 0 if never set. Its codes are read outside this class, next
     * to the gasFeeSymbol text.
     */
    private int gasFeeType;
    /**
     * less and save are plain strings with no numeric form here. Callers that compare routes must
     * parse them and handle null.
     */
    private String less;
    private String price;
    private String save;
    /**
     * slippage is text, so a caller that applies it must parse it first.
     */
    private String slippage;

    public String getAmountIn() {
        return amountIn;
    }

    public String getAmountInDec() {
        return amountInDec;
    }

    public String getAmountInMaxDec() {
        return amountInMaxDec;
    }

    public String getAmountOut() {
        return amountOut;
    }

    public String getAmountOutDec() {
        return amountOutDec;
    }

    public String getAmountOutMinDec() {
        return amountOutMinDec;
    }

    public String getDex() {
        return dex;
    }

    public String getDexFee() {
        return dexFee;
    }

    public String getDexFeeDec() {
        return dexFeeDec;
    }

    public String getDexUrl() {
        return dexUrl;
    }

    public String getGasFee() {
        return gasFee;
    }

    public String getGasFeeDec() {
        return gasFeeDec;
    }

    public String getGasFeeSymbol() {
        return gasFeeSymbol;
    }

    public int getGasFeeType() {
        return gasFeeType;
    }

    public String getLess() {
        return less;
    }


    public String getPrice() {
        return price;
    }

    public String getSave() {
        return save;
    }

    public String getSlippage() {
        return slippage;
    }

    public void setAmountIn(String amountIn) {
        this.amountIn = amountIn;
    }

    public void setAmountInDec(String amountInDec) {
        this.amountInDec = amountInDec;
    }

    public void setAmountInMaxDec(String amountInMaxDec) {
        this.amountInMaxDec = amountInMaxDec;
    }

    public void setAmountOut(String amountOut) {
        this.amountOut = amountOut;
    }

    public void setAmountOutDec(String amountOutDec) {
        this.amountOutDec = amountOutDec;
    }

    public void setAmountOutMinDec(String amountOutMinDec) {
        this.amountOutMinDec = amountOutMinDec;
    }

    public void setDex(String dex) {
        this.dex = dex;
    }

    public void setDexFee(String dexFee) {
        this.dexFee = dexFee;
    }

    public void setDexFeeDec(String dexFeeDec) {
        this.dexFeeDec = dexFeeDec;
    }

    public void setDexUrl(String dexUrl) {
        this.dexUrl = dexUrl;
    }

    public void setGasFee(String gasFee) {
        this.gasFee = gasFee;
    }

    public void setGasFeeDec(String gasFeeDec) {
        this.gasFeeDec = gasFeeDec;
    }

    public void setGasFeeSymbol(String gasFeeSymbol) {
        this.gasFeeSymbol = gasFeeSymbol;
    }

    public void setGasFeeType(int gasFeeType) {
        this.gasFeeType = gasFeeType;
    }

    public void setLess(String less) {
        this.less = less;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public void setSlippage(String slippage) {
        this.slippage = slippage;
    }
}
