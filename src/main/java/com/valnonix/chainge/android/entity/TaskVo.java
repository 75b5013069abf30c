/*
 * Carries one task record: addresses, chain fields, fee and gas strings, a hash, nonce, payload
 * and raw text, a SignEvent, SignParams, a gas CoinModel, several flags and a list of sigHash
 * strings. Each field is read and written through plain accessors with no validation or
 * derivation. Gas price, gas limit, fee, nonce and value are all Strings, so callers must parse
 * them before any arithmetic.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class TaskVo extends BaseModel {
    private String address;
    private String chain;
    /**
     * chainId is a String here, while decimal, type and index are ints that read 0 until set.
     */
    private String chainId;
    private String chainPath;
    private int decimal;
    private int type;
    /**
     * event and signParams are separate objects held by reference and are null until their setters
     * are called.
     */
    private SignEvent event;
    private String fee;
    private String gasLimit;
    private String gasPrice;
    private String hash;
    /**
     * id is a String in this class, unlike the int id of SubAssetsVo and SubOrderModel.
     */
    private String id;
    private String nonce;
    /**
     * The field isContract shares its name with the isContract() getter, which Java allows because
     * fields and methods have separate namespaces. Both setContract and setIsContract write it.
     */
    private boolean isContract;
    private boolean needGas;
    private SignParams signParams;
    private boolean needSigned;
    private String payload;
    private String raw;
    private String from;
    private String to;
    private String value;
    private int index;
    /**
     * A separate CoinModel reference; getGasCoin returns it as stored, or null when unset.
     */
    private CoinModel gasCoin;
    private boolean useMaxAmount;
    /**
     * getSigHash returns the same list object that setSigHash stored, so edits by a caller show up
     * here.
     */
    private List<String> sigHash;

    public String getAddress() {
        return address;
    }

    public String getChain() {
        return chain;
    }

    public String getChainId() {
        return chainId;
    }

    public String getChainPath() {
        return chainPath;
    }

    public int getDecimal() {
        return decimal;
    }

    public SignEvent getEvent() {
        return event;
    }

    public String getFee() {
        return fee;
    }

    public String getFrom() {
        return from;
    }

    public CoinModel getGasCoin() {
        return gasCoin;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public String getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPayload() {
        return payload;
    }

    public String getRaw() {
        return raw;
    }

    public List<String> getSigHash() {
        return sigHash;
    }

    public SignParams getSignParams() {
        return signParams;
    }

    public String getTo() {
        return to;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reads the same field that setContract and setIsContract both write.
     */
    public boolean isContract() {
        return isContract;
    }

    public boolean isNeedGas() {
        return needGas;
    }

    public boolean isNeedSigned() {
        return needSigned;
    }

    public boolean isUseMaxAmount() {
        return useMaxAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setChainPath(String chainPath) {
        this.chainPath = chainPath;
    }

    /**
     * Has the same effect as setIsContract below, so whichever of the two is called last decides
     * the value.
     */
    public void setContract(boolean contract) {
        isContract = contract;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setEvent(SignEvent event) {
        this.event = event;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGasCoin(CoinModel gasCoin) {
        this.gasCoin = gasCoin;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Here the parameter hides the field, hence the this. prefix that setContract does not need.
     */
    public void setIsContract(boolean isContract) {
        this.isContract = isContract;
    }

    public void setNeedGas(boolean needGas) {
        this.needGas = needGas;
    }

    public void setNeedSigned(boolean needSigned) {
        this.needSigned = needSigned;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public void setSigHash(List<String> sigHash) {
        this.sigHash = sigHash;
    }

    public void setSignParams(SignParams signParams) {
        this.signParams = signParams;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseMaxAmount(boolean useMaxAmount) {
        this.useMaxAmount = useMaxAmount;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
