package com.valnonix.chainge.android.entity;

import java.util.List;

/**
 * A request item carrying from and to addresses, a chain, a value, fee and gas settings, a raw
 * payload with its hash, an index and type, a SignEvent and a list of signature hashes. Every
 * accessor reads or writes a single field.
 */
public class OrderSubmitItemRequest extends BaseModel {
    private String address;
    private String chain;
    /**
     * Stored and returned by reference, so edits made to the list after setClientSigHash show up
     * here.
     */
    private List<String> clientSigHash;
    /**
     * Held by reference, null until set.
     */
    private SignEvent event;
    /**
     * fee, gasLimit and gasPrice are text, so values beyond a long's maximum of
     * 9223372036854775807 still fit.
     */
    private String fee;
    private String from;
    private String gasLimit;
    private String gasPrice;
    private String hash;
    /**
     * An int, 0 until set; no bounds are checked.
     */
    private int index;
    /**
     * Stored as given; nothing here parses it or checks it against hash.
     */
    private String raw;
    private String to;
    private int type;
    private String value;

    public String getAddress() {
        return address;
    }

    public String getChain() {
        return chain;
    }

    public List<String> getClientSigHash() {
        return clientSigHash;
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

    public String getGasLimit() {
        return gasLimit;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public String getHash() {
        return hash;
    }

    public int getIndex() {
        return index;
    }

    public String getRaw() {
        return raw;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setClientSigHash(List<String> clientSigHash) {
        this.clientSigHash = clientSigHash;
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

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
