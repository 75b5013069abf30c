/*
 * Mutable set of inputs for building a transaction: sender and receiver, value, gas and fee
 * settings, nonce and sequence numbers, chain and account ids, block references, an unspent-output
 * list and a nested gas-limit object. The class only stores these through getter and setter pairs,
 * applies no defaults beyond Java's and never checks that required fields are present. Number-like
 * values are split between long fields, which read 0 when unset, and String fields, which read
 * null, so a caller must check each kind in its own way.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class SignParams extends BaseModel{
    private String from;
    private String to;
    /**
     * value, gasPrice and gasLimit are text, so large amounts pass through this class without
     * overflow or rounding.
     */
    private String value;
    private String gasPrice;
    private String gasLimit;
    /**
     * This int and the longs sequence, timestamp, feeAmount, accountNumber, byteFee and
     * freeNetLimit all start at 0, so a 0 read back may also mean "never set".
     */
    private int version;
    private long sequence;
    private long timestamp;
    /**
     * setUtxoSet keeps the caller's list itself and getUtxoSet hands back that same reference, so
     * edits on either side are visible to both; it is null until set.
     */
    private List<UtxoSetModel> utxoSet;
    private String witnessAddress;
    private long feeAmount;
    private String chainId;
    private String denom;
    private String memo;
    private long accountNumber;
    private String parentHash;
    private String txTrieRoot;
    /**
     * number sits beside parentHash and txTrieRoot as a string; the class does not tie it to
     * either.
     */
    private String number;
    /**
     * gasFeeCap and gasPremium are stored beside gasPrice; all three are independent and the class
     * picks none of them.
     */
    private String gasFeeCap;
    private String gasPremium;
    /**
     * nonce and pendingNonce are separate strings; nothing here chooses one over the other.
     */
    private String nonce;
    private String pendingNonce;
    private long byteFee;
    private long freeNetLimit;
    /**
     * Nested object held by reference and separate from the gasLimit string; setting one does not
     * update the other, and it is null until set.
     */
    private GasLimitInfo gasLimitInfo;

    public long getAccountNumber() {
        return accountNumber;
    }

    public long getByteFee() {
        return byteFee;
    }

    public String getChainId() {
        return chainId;
    }

    public String getDenom() {
        return denom;
    }

    public long getFeeAmount() {
        return feeAmount;
    }

    public long getFreeNetLimit() {
        return freeNetLimit;
    }

    public String getFrom() {
        return from;
    }

    public String getGasFeeCap() {
        return gasFeeCap;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public GasLimitInfo getGasLimitInfo() {
        return gasLimitInfo;
    }

    public String getGasPremium() {
        return gasPremium;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public String getMemo() {
        return memo;
    }

    public String getNonce() {
        return nonce;
    }

    public String getNumber() {
        return number;
    }

    public String getParentHash() {
        return parentHash;
    }

    public String getPendingNonce() {
        return pendingNonce;
    }

    public long getSequence() {
        return sequence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTo() {
        return to;
    }

    public String getTxTrieRoot() {
        return txTrieRoot;
    }

    public List<UtxoSetModel> getUtxoSet() {
        return utxoSet;
    }

    public String getValue() {
        return value;
    }

    public int getVersion() {
        return version;
    }

    public String getWitnessAddress() {
        return witnessAddress;
    }

    public void setAccountNumber(long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setByteFee(long byteFee) {
        this.byteFee = byteFee;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setDenom(String denom) {
        this.denom = denom;
    }

    public void setFeeAmount(long feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFreeNetLimit(long freeNetLimit) {
        this.freeNetLimit = freeNetLimit;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGasFeeCap(String gasFeeCap) {
        this.gasFeeCap = gasFeeCap;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setGasLimitInfo(GasLimitInfo gasLimitInfo) {
        this.gasLimitInfo = gasLimitInfo;
    }

    public void setGasPremium(String gasPremium) {
        this.gasPremium = gasPremium;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setParentHash(String parentHash) {
        this.parentHash = parentHash;
    }

    public void setPendingNonce(String pendingNonce) {
        this.pendingNonce = pendingNonce;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTxTrieRoot(String txTrieRoot) {
        this.txTrieRoot = txTrieRoot;
    }

    public void setUtxoSet(List<UtxoSetModel> utxoSet) {
        this.utxoSet = utxoSet;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWitnessAddress(String witnessAddress) {
        this.witnessAddress = witnessAddress;
    }
}
