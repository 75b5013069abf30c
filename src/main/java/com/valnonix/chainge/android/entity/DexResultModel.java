/*
 * Holds the outcome of a DEX action: amounts in and out with their symbol names and icons, token A
 * and B amounts with icons, a GLP amount and its minimum, a minimum output, an order id, a global
 * task id and first task hash, a pair type and a status. Fields sit at the top, and each accessor
 * reads or writes one of them with no checks. Amount fields are text, so no arithmetic happens
 * here. The numeric fields are primitives, so a freshly built object reports orderId,
 * firstGlobalTaskId, pairType and status as 0 rather than null.
 */
package com.valnonix.chainge.android.entity;

public class DexResultModel extends BaseModel {
    /**
     * amount, fromAmount and toAmount, and amountA and amountB are parallel sets of values;
     * nothing here requires any particular set to be filled.
     */
    private String amount;
    private String amountA;
    private String amountB;
    private String fromAmount;
    private String fromSymbolName;
    /**
     * glpAmount and minGlp are both text, as is minOut, so nothing here checks that an amount
     * meets its minimum.
     */
    private String glpAmount;
    private String icon;
    private String iconA;
    private String iconB;
    private String imgFrom;
    private String imgTo;
    private String minGlp;
    private String minOut;
    /**
     * orderId is an int, holding values up to 2147483647, while firstGlobalTaskId is a long;
     * assigning a larger long to orderId needs a cast that wraps the value.
     */
    private int orderId;     //主链id
    private long firstGlobalTaskId;      //微链id
    private int pairType;
    private String symbol;
    private String symbolIcon;
    private String symbolOut;
    private String symbolOutIcon;
    private String tokenA;
    private String tokenB;
    private String toAmount;
    private String toSymbolName;
    private String firstTaskHash;
    /**
     * status is an int that reads 0 when never set; its codes are not defined in this class.
     */
    private int status;

    public String getAmount() {
        return amount;
    }

    public String getAmountA() {
        return amountA;
    }

    public String getAmountB() {
        return amountB;
    }

    public long getFirstGlobalTaskId() {
        return firstGlobalTaskId;
    }

    public String getFirstTaskHash() {
        return firstTaskHash;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public String getFromSymbolName() {
        return fromSymbolName;
    }

    public String getGlpAmount() {
        return glpAmount;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconA() {
        return iconA;
    }

    public String getIconB() {
        return iconB;
    }

    public String getImgFrom() {
        return imgFrom;
    }

    public String getImgTo() {
        return imgTo;
    }

    public String getMinGlp() {
        return minGlp;
    }

    public String getMinOut() {
        return minOut;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPairType() {
        return pairType;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolIcon() {
        return symbolIcon;
    }

    public String getSymbolOut() {
        return symbolOut;
    }

    public String getSymbolOutIcon() {
        return symbolOutIcon;
    }

    public String getToAmount() {
        return toAmount;
    }

    public String getToSymbolName() {
        return toSymbolName;
    }

    public String getTokenA() {
        return tokenA;
    }

    public String getTokenB() {
        return tokenB;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountA(String amountA) {
        this.amountA = amountA;
    }

    public void setAmountB(String amountB) {
        this.amountB = amountB;
    }

    public void setFirstGlobalTaskId(long firstGlobalTaskId) {
        this.firstGlobalTaskId = firstGlobalTaskId;
    }

    public void setFirstTaskHash(String firstTaskHash) {
        this.firstTaskHash = firstTaskHash;
    }

    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public void setFromSymbolName(String fromSymbolName) {
        this.fromSymbolName = fromSymbolName;
    }

    public void setGlpAmount(String glpAmount) {
        this.glpAmount = glpAmount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconA(String iconA) {
        this.iconA = iconA;
    }

    public void setIconB(String iconB) {
        this.iconB = iconB;
    }

    public void setImgFrom(String imgFrom) {
        this.imgFrom = imgFrom;
    }

    public void setImgTo(String imgTo) {
        this.imgTo = imgTo;
    }

    public void setMinGlp(String minGlp) {
        this.minGlp = minGlp;
    }

    public void setMinOut(String minOut) {
        this.minOut = minOut;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPairType(int pairType) {
        this.pairType = pairType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolIcon(String symbolIcon) {
        this.symbolIcon = symbolIcon;
    }

    public void setSymbolOut(String symbolOut) {
        this.symbolOut = symbolOut;
    }

    public void setSymbolOutIcon(String symbolOutIcon) {
        this.symbolOutIcon = symbolOutIcon;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public void setToSymbolName(String toSymbolName) {
        this.toSymbolName = toSymbolName;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }
}
