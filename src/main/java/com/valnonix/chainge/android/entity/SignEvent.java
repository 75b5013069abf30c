/*
 * Mutable bag of parameters for a transaction to be signed, tagged by an integer txType and
 * carrying token addresses, amounts, limits, deadlines, reserves, lists of path entries, times and
 * addresses, and a few flags. Each field is reached only through its own getter and setter.
 * Nothing relates the fields to txType or to each other, so a given use fills just the subset it
 * needs and leaves the rest null. Amounts and addresses are all strings, so no numeric precision
 * is lost or checked here.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class SignEvent extends BaseModel{

    /**
     * Primitive int, so an event built without setting it reports 0; the class does not define
     * which values are valid.
     */
    private int txType;
    /**
     * address and addressList are separate fields; setting one never fills or checks the other.
     */
    private String address;
    /**
     * minOut and amountOutMin are distinct fields with distinct accessors; a consumer reading one
     * will not see a value stored in the other.
     */
    private String minOut;
    private String amountIn;
    private String amountOut;
    private String amountInMax;
    /**
     * setPath stores the caller's list reference and getPath returns it, so later changes to that
     * list show through the getter; time and addressList behave the same way.
     */
    private List<String> path;
    /**
     * to, recipient, sender, spender and personA/personB are independent strings; none is derived
     * from another.
     */
    private String to;
    private String amount;
    /**
     * timeStamp, start, end, deadline and the time list are all strings, and the class does no
     * time arithmetic on any of them.
     */
    private String timeStamp;
    private String spender;
    private String amountAMin;
    private String amountBMin;
    private String liquidity;
    /**
     * Each A-side and B-side value (tokens, amounts, desired amounts, minimums and token amounts)
     * is stored separately, so keeping the two sides aligned is up to the caller.
     */
    private String tokenA;
    private String tokenB;
    private String amountADesired;
    private String amountBDesired;
    private String sender;
    private String deadline;
    private String minGlp;
    private String amountOutMin;
    private String recipient;
    private String symbol;
    private String symbolOut;
    /**
     * tokenOut and symbolOut are held apart from token and symbol; nothing copies one into the
     * other.
     */
    private String tokenOut;
    private List<String> time;
    private String amountA;
    private String amountB;
    private String expectedAmountIn;
    private String expectedAmountOut;
    private String end;
    private String start;
    /**
     * glpAmount and minGlp are separate strings; the class compares neither with the other.
     */
    private String glpAmount;
    /**
     * The three deal fields (amount, token, address) are independent strings.
     */
    private String dealAmount;
    private String dealToken;
    private String dealAddress;
    /**
     * Boxed Boolean, null until set, unlike the primitive txType.
     */
    private Boolean approved;
    /**
     * Kept as received text; nothing here checks its format.
     */
    private String solNonceAccount;
    /**
     * A string limit like the others; nothing bounds or parses it.
     */
    private String minusdg;
    /**
     * Stored as text only; this class never calls or resolves it.
     */
    private String callbackTarget;
    private String tokenAAmount;
    private String tokenBAmount;
    private String personA;
    private String personB;
    /**
     * reserve0 and reserve1 are plain strings; no ordering, sign or ratio between them is checked.
     */
    private String reserve0;
    private String reserve1;
    /**
     * Free-form text that the class neither builds from nor parses into the other fields.
     */
    private String readable;
    /**
     * Independent of tokenA, tokenB and tokenOut; only getToken and setToken touch it.
     */
    private String token;
    private List<String> addressList;

    public List<String> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList;
    }

    public String getAmountA() {
        return amountA;
    }

    public void setAmountA(String amountA) {
        this.amountA = amountA;
    }

    public String getAmountB() {
        return amountB;
    }

    public void setAmountB(String amountB) {
        this.amountB = amountB;
    }

    public String getExpectedAmountIn() {
        return expectedAmountIn;
    }

    public void setExpectedAmountIn(String expectedAmountIn) {
        this.expectedAmountIn = expectedAmountIn;
    }

    public String getExpectedAmountOut() {
        return expectedAmountOut;
    }

    public void setExpectedAmountOut(String expectedAmountOut) {
        this.expectedAmountOut = expectedAmountOut;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getGlpAmount() {
        return glpAmount;
    }

    public void setGlpAmount(String glpAmount) {
        this.glpAmount = glpAmount;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getDealToken() {
        return dealToken;
    }

    public void setDealToken(String dealToken) {
        this.dealToken = dealToken;
    }

    public String getDealAddress() {
        return dealAddress;
    }

    public void setDealAddress(String dealAddress) {
        this.dealAddress = dealAddress;
    }

    /**
     * Returns null when never set; auto-unboxing that into a boolean throws NullPointerException.
     */
    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public String getSolNonceAccount() {
        return solNonceAccount;
    }

    public void setSolNonceAccount(String solNonceAccount) {
        this.solNonceAccount = solNonceAccount;
    }

    public String getMinusdg() {
        return minusdg;
    }

    public void setMinusdg(String minusdg) {
        this.minusdg = minusdg;
    }

    public String getCallbackTarget() {
        return callbackTarget;
    }

    public void setCallbackTarget(String callbackTarget) {
        this.callbackTarget = callbackTarget;
    }

    public String getTokenAAmount() {
        return tokenAAmount;
    }

    public void setTokenAAmount(String tokenAAmount) {
        this.tokenAAmount = tokenAAmount;
    }

    public String getTokenBAmount() {
        return tokenBAmount;
    }

    public void setTokenBAmount(String tokenBAmount) {
        this.tokenBAmount = tokenBAmount;
    }

    public String getPersonA() {
        return personA;
    }

    public void setPersonA(String personA) {
        this.personA = personA;
    }

    public String getPersonB() {
        return personB;
    }

    public void setPersonB(String personB) {
        this.personB = personB;
    }

    public String getReserve0() {
        return reserve0;
    }

    public void setReserve0(String reserve0) {
        this.reserve0 = reserve0;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReadable() {
        return readable;
    }

    public void setReadable(String readable) {
        this.readable = readable;
    }

    public String getTokenOut() {
        return tokenOut;
    }

    public void setTokenOut(String tokenOut) {
        this.tokenOut = tokenOut;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public String getSymbolOut() {
        return symbolOut;
    }

    public void setSymbolOut(String symbolOut) {
        this.symbolOut = symbolOut;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getAmountBDesired() {
        return amountBDesired;
    }

    public void setAmountBDesired(String amountBDesired) {
        this.amountBDesired = amountBDesired;
    }

    public String getAmountADesired() {
        return amountADesired;
    }

    public void setAmountADesired(String amountADesired) {
        this.amountADesired = amountADesired;
    }

    public String getTokenB() {
        return tokenB;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    public String getTokenA() {
        return tokenA;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public String getLiquidity() {
        return liquidity;
    }

    public void setLiquidity(String liquidity) {
        this.liquidity = liquidity;
    }

    public String getAmountBMin() {
        return amountBMin;
    }

    public void setAmountBMin(String amountBMin) {
        this.amountBMin = amountBMin;
    }

    public String getAmountAMin() {
        return amountAMin;
    }

    public void setAmountAMin(String amountAMin) {
        this.amountAMin = amountAMin;
    }

    public String getSpender() {
        return spender;
    }

    public void setSpender(String spender) {
        this.spender = spender;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public String getAmountInMax() {
        return amountInMax;
    }

    public void setAmountInMax(String amountInMax) {
        this.amountInMax = amountInMax;
    }

    public String getAmountOut() {
        return amountOut;
    }

    public void setAmountOut(String amountOut) {
        this.amountOut = amountOut;
    }

    public String getAmountIn() {
        return amountIn;
    }

    public void setAmountIn(String amountIn) {
        this.amountIn = amountIn;
    }

    public String getMinOut() {
        return minOut;
    }

    public void setMinOut(String minOut) {
        this.minOut = minOut;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public String getAmountOutMin() {
        return amountOutMin;
    }

    public void setAmountOutMin(String amountOutMin) {
        this.amountOutMin = amountOutMin;
    }

    public String getMinGlp() {
        return minGlp;
    }

    public void setMinGlp(String minGlp) {
        this.minGlp = minGlp;
    }
}
