/*
 * Pairs a transaction hex string with an amount string in an object behind the go.Seq bridge,
 * addressed by refnum. Both values are read and written only through native accessors.
 */
package sollator;

import go.Seq;

public final class DotTxWrapper implements Seq.Proxy {
    static { Sollator.touch(); }

    /**
     * Handle used by both native accessor pairs.
     */
    private final int refnum;

    /**
     * Registers one more Seq reference, then returns the handle.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    DotTxWrapper(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Creates the backing object with __New and tracks it.
     */
    public DotTxWrapper() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getTxHex();
    public final native void setTxHex(String v);

    public final native String getAmount();
    public final native void setAmount(String v);

    /**
     * Produces DotTxWrapper{TxHex:...,Amount:...,}, where the hex string is printed in full.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DotTxWrapper").append("{");
        b.append("TxHex:").append(getTxHex()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        return b.append("}").toString();
    }

    /**
     * Matches when both strings are equal or both are null, checking TxHex before Amount.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof DotTxWrapper)) {
            return false;
        }
        DotTxWrapper proxy = (DotTxWrapper)o;
        String v1 = getTxHex();
        String v2 = proxy.getTxHex();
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
        return true;
    }

    /**
     * With both fields null, the result is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getTxHex(), getAmount()});
    }

    private static native int __New();
}
