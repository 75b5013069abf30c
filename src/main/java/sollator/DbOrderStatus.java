/*
 * Keeps an order's status in an object behind the go.Seq bridge, addressed by refnum. It holds
 * four strings (status, execution hash, amount out, reason) and a long timestamp. A DbOrder holds
 * one of these, and its equals, hashCode and toString call into the ones here. Every value is read
 * from the backing object through native getters when requested.
 */
package sollator;

import go.Seq;

public final class DbOrderStatus implements Seq.Proxy {
    static { Sollator.touch(); }

    /**
     * Backing handle; final, and implicit in each native accessor.
     */
    private final int refnum;

    /**
     * Increments the Seq reference for refnum and returns it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    DbOrderStatus(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * New backing object from __New; the handle is set before tracking.
     */
    public DbOrderStatus() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getStatus();
    public final native void setStatus(String v);

    public final native long getTimestamp();
    public final native void setTimestamp(long v);

    public final native String getExecHash();
    public final native void setExecHash(String v);

    public final native String getAmountOut();
    public final native void setAmountOut(String v);

    public final native String getReason();
    public final native void setReason(String v);

    /**
     * Snapshot text with a trailing comma after each field, e.g.
     * DbOrderStatus{Status:done,Timestamp:0,ExecHash:null,AmountOut:,Reason:,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DbOrderStatus").append("{");
        b.append("Status:").append(getStatus()).append(",");
        b.append("Timestamp:").append(getTimestamp()).append(",");
        b.append("ExecHash:").append(getExecHash()).append(",");
        b.append("AmountOut:").append(getAmountOut()).append(",");
        b.append("Reason:").append(getReason()).append(",");
        return b.append("}").toString();
    }

    /**
     * Status, timestamp, execution hash, amount out and reason are checked in that order. Strings
     * match null-safely and the timestamp with !=, and the first difference ends the check.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof DbOrderStatus)) {
            return false;
        }
        DbOrderStatus proxy = (DbOrderStatus)o;
        String v1 = getStatus();
        String v2 = proxy.getStatus();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        if (getTimestamp() != proxy.getTimestamp())
            return false;
        v1 = getExecHash();
        v2 = proxy.getExecHash();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getAmountOut();
        v2 = proxy.getAmountOut();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getReason();
        v2 = proxy.getReason();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same five values as equals in the same order; the timestamp is boxed as a Long.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getStatus(), getTimestamp(), getExecHash(), getAmountOut(), getReason()});
    }

    private static native int __New();
}
