/*
 * Carries a swap quote for a token pair: before and after prices, the two amounts, a maximum input
 * and minimum output, expected amounts and slippage, price impact and four r values. Every value
 * is a String, so the class does no arithmetic, parsing or range checks. Getters return exactly
 * what was set, and null until then. Accessors come before the fields, which has no effect on
 * behaviour.
 */
package com.valnonix.chainge.android.entity;

public class DexPairInfo extends BaseModel {

    public String getAfterPrice() {
        return afterPrice;
    }

    public String getAmountA() {
        return amountA;
    }

    public String getAmountB() {
        return amountB;
    }

    /**
     * amountInMax and amountOutMin are independent fields; nothing here ensures that only one is
     * filled or that they agree with the expected amounts.
     */
    public String getAmountInMax() {
        return amountInMax;
    }

    public String getAmountOutMin() {
        return amountOutMin;
    }

    public String getBeforePrice() {
        return beforePrice;
    }

    public String getExpectedAmountIn() {
        return expectedAmountIn;
    }

    public String getExpectedAmountOut() {
        return expectedAmountOut;
    }

    /**
     * The slippage text is returned as stored, with no percent or fraction convention applied
     * here.
     */
    public String getExpectedSlippage() {
        return expectedSlippage;
    }

    public String getPriceImpact() {
        return priceImpact;
    }

    /**
     * The four r values are separate fields, distinct from DirectModel's R0 and R1 and from
     * DexPairDirect's reserves; no code here relates them.
     */
    public String getR0() {
        return r0;
    }

    public String getR1() {
        return r1;
    }

    public String getR2() {
        return r2;
    }

    public String getR3() {
        return r3;
    }

    public String getTokenA() {
        return tokenA;
    }

    public String getTokenB() {
        return tokenB;
    }

    public void setAfterPrice(String afterPrice) {
        this.afterPrice = afterPrice;
    }

    public void setAmountA(String amountA) {
        this.amountA = amountA;
    }

    public void setAmountB(String amountB) {
        this.amountB = amountB;
    }

    public void setAmountInMax(String amountInMax) {
        this.amountInMax = amountInMax;
    }

    public void setAmountOutMin(String amountOutMin) {
        this.amountOutMin = amountOutMin;
    }

    public void setBeforePrice(String beforePrice) {
        this.beforePrice = beforePrice;
    }

    public void setExpectedAmountIn(String expectedAmountIn) {
        this.expectedAmountIn = expectedAmountIn;
    }

    public void setExpectedAmountOut(String expectedAmountOut) {
        this.expectedAmountOut = expectedAmountOut;
    }

    public void setExpectedSlippage(String expectedSlippage) {
        this.expectedSlippage = expectedSlippage;
    }

    public void setPriceImpact(String priceImpact) {
        this.priceImpact = priceImpact;
    }

    public void setR0(String r0) {
        this.r0 = r0;
    }

    public void setR1(String r1) {
        this.r1 = r1;
    }

    public void setR2(String r2) {
        this.r2 = r2;
    }

    public void setR3(String r3) {
        this.r3 = r3;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    /**
     * afterPrice and beforePrice are both text, so any comparison between them must first parse
     * both values.
     */
    private String afterPrice;

    private String amountA;

    private String amountB;

    private String amountInMax;

    /**
     * 输入一定数量（amountIn）的token A,最终可以兑换到的最小tokenB数量
     */
    private String amountOutMin;

    private String beforePrice;

    /**
     * 预计可以兑换到的tokenIn的数量
     */
    private String expectedAmountIn;

    /**
     * 预计可以兑换到的tokenOut的数量
     */
    private String expectedAmountOut;

    /**
     * 兑换数量的滑点
     */
    private String expectedSlippage;

    private String priceImpact;

    private String r0;

    private String r1;

    private String r2;

    private String r3;

    private String tokenA;

    private String tokenB;
}
