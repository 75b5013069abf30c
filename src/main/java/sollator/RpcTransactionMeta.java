/*
 * Wraps a native value that carries a single long fee. The fee stays on the native side and is
 * read through getFee each time equals, hashCode or toString runs.
 */
package sollator;

import go.Seq;

public final class RpcTransactionMeta implements Seq.Proxy {
    private final int refnum;

    static { Sollator.touch(); }

    RpcTransactionMeta(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public RpcTransactionMeta() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native long getFee();
    public final native void setFee(long v);

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RpcTransactionMeta)) {
            return false;
        }
        RpcTransactionMeta that = (RpcTransactionMeta)o;
        return (this.getFee() == that.getFee());
    }

    @Override public int hashCode() {
        // A fee of 5000 boxes to a Long that hashes to 5000, so the result is 31*1+5000 = 5031.
        return java.util.Arrays.hashCode(new Object[] {getFee()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RpcTransactionMeta").append("{");
        // For that fee the output is "RpcTransactionMeta{Fee:5000,}", with a comma kept after the
        // last field.
        b.append("Fee:").append(getFee()).append(",");
        b.append("}");
        return b.toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
