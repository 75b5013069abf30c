/*
 * Holds nine transaction values in an object behind the go.Seq bridge, reached through the handle
 * refnum. The values are five strings (chain ID, from, to, amount, memo) and four longs (account
 * number, account sequence, gas limit, fee amount). Every accessor is native and reads or writes
 * that backing object directly. Because of that, toString, equals and hashCode reflect whatever
 * the backing object holds at the moment they run.
 */
package sollator;

import go.Seq;

public final class CosmosTxMaterials implements Seq.Proxy {
    static { Sollator.touch(); }

    /**
     * Handle of the backing object. It is fixed by a constructor and used implicitly by every
     * native accessor.
     */
    private final int refnum;

    /**
     * Registers one more reference to this handle with Seq before returning it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    CosmosTxMaterials(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Allocates a new backing object. refnum must be assigned before trackGoRef reads it.
     */
    public CosmosTxMaterials() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getChainID();
    public final native void setChainID(String v);

    public final native String getFrom();
    public final native void setFrom(String v);

    public final native String getTo();
    public final native void setTo(String v);

    public final native String getAmount();
    public final native void setAmount(String v);

    public final native String getMemo();
    public final native void setMemo(String v);

    public final native long getAccNums();
    public final native void setAccNums(long v);

    public final native long getAccSeqs();
    public final native void setAccSeqs(long v);

    public final native long getGasLimit();
    public final native void setGasLimit(long v);

    public final native long getFeeAmount();
    public final native void setFeeAmount(long v);

    /**
     * Each getter is a native call, so the text is a snapshot. Every field, the last included,
     * ends with a comma, and a null string prints as null:
     * CosmosTxMaterials{ChainID:c,...,Memo:null,...,FeeAmount:0,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("CosmosTxMaterials").append("{");
        b.append("ChainID:").append(getChainID()).append(",");
        b.append("From:").append(getFrom()).append(",");
        b.append("To:").append(getTo()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Memo:").append(getMemo()).append(",");
        b.append("AccNums:").append(getAccNums()).append(",");
        b.append("AccSeqs:").append(getAccSeqs()).append(",");
        b.append("GasLimit:").append(getGasLimit()).append(",");
        b.append("FeeAmount:").append(getFeeAmount()).append(",");
        return b.append("}").toString();
    }

    /**
     * Compares by value, not by handle, so two proxies over different backing objects are equal
     * when all nine fields match. Strings match null-safely (both null is a match, one null is
     * not). Longs use !=, and the method returns false at the first difference.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof CosmosTxMaterials)) {
            return false;
        }
        CosmosTxMaterials proxy = (CosmosTxMaterials)o;
        String v1 = getChainID();
        String v2 = proxy.getChainID();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getFrom();
        v2 = proxy.getFrom();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getTo();
        v2 = proxy.getTo();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getAmount();
        v2 = proxy.getAmount();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getMemo();
        v2 = proxy.getMemo();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        if (getAccNums() != proxy.getAccNums())
            return false;
        if (getAccSeqs() != proxy.getAccSeqs())
            return false;
        if (getGasLimit() != proxy.getGasLimit())
            return false;
        if (getFeeAmount() != proxy.getFeeAmount())
            return false;
        return true;
    }

    /**
     * Hashes the nine values in the order equals checks them, so equal proxies hash alike. Calling
     * a setter changes the hash, so an instance must not be mutated while it is a key in a
     * hash-based collection.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getChainID(), getFrom(), getTo(), getAmount(), getMemo(), getAccNums(), getAccSeqs(), getGasLimit(), getFeeAmount()});
    }

    private static native int __New();
}
