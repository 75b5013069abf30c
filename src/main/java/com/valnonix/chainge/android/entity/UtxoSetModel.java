/*
 * Holds one entry of a UTXO set: a hash, a hashBigEndian form, an int index, a script and a String
 * value, with plain accessors and no logic.
 */
package com.valnonix.chainge.android.entity;

public class UtxoSetModel extends BaseModel {
    /**
     * hash
     */
    private String hash;
    /**
     * hashBigEndian
     */
    private String hashBigEndian;
    /**
     * index
     */
    private int index;
    /**
     * script
     */
    private String script;
    /**
     * value
     */
    private String value;

    public String getHash() {
        return hash;
    }

    /**
     * hash and hashBigEndian are set separately, and this class does no byte-order conversion
     * between them. Callers must keep the two consistent.
     */
    public String getHashBigEndian() {
        return hashBigEndian;
    }

    public int getIndex() {
        return index;
    }

    public String getScript() {
        return script;
    }

    public String getValue() {
        return value;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHashBigEndian(String hashBigEndian) {
        this.hashBigEndian = hashBigEndian;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public void setValue(String value) {
        this.value = value;
    }



}
