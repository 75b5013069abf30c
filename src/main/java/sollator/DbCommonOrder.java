/*
 * Holds nine order parameters in an object behind the go.Seq bridge, addressed by refnum. Long
 * fields (order type, slippage, timeout) are mixed with strings (destination index, trigger price,
 * destination chain and address, execution strategy, extra). A DbOrder can hold one of these and
 * reaches its equals, hashCode and toString through its own. Each method reads values through
 * native getters at call time rather than from Java state.
 */
package sollator;

import go.Seq;

public final class DbCommonOrder implements Seq.Proxy {
    static { Sollator.touch(); }

    /**
     * Handle that every native accessor acts on; it never changes after construction.
     */
    private final int refnum;

    /**
     * Adds a Seq reference for the handle, then hands back the same number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing handle, such as one produced on the native side, and starts tracking it.
     */
    DbCommonOrder(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Creates the backing object with __New; the handle is stored before being tracked.
     */
    public DbCommonOrder() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native long getOrderType();
    public final native void setOrderType(long v);

    public final native String getToIndex();
    public final native void setToIndex(String v);

    public final native long getSlippage();
    public final native void setSlippage(long v);

    public final native String getTriggerPrice();
    public final native void setTriggerPrice(String v);

    public final native long getTimeout();
    public final native void setTimeout(long v);

    public final native String getToChain();
    public final native void setToChain(String v);

    public final native String getToAddr();
    public final native void setToAddr(String v);

    public final native String getExecStrategy();
    public final native void setExecStrategy(String v);

    public final native String getExtra();
    public final native void setExtra(String v);

    /**
     * Reads each field with a native call in declaration order and ends every entry with a comma.
     * For example: DbCommonOrder{OrderType:1,ToIndex:x,Slippage:50,TriggerPrice:null,...,Extra:,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DbCommonOrder").append("{");
        b.append("OrderType:").append(getOrderType()).append(",");
        b.append("ToIndex:").append(getToIndex()).append(",");
        b.append("Slippage:").append(getSlippage()).append(",");
        b.append("TriggerPrice:").append(getTriggerPrice()).append(",");
        b.append("Timeout:").append(getTimeout()).append(",");
        b.append("ToChain:").append(getToChain()).append(",");
        b.append("ToAddr:").append(getToAddr()).append(",");
        b.append("ExecStrategy:").append(getExecStrategy()).append(",");
        b.append("Extra:").append(getExtra()).append(",");
        return b.append("}").toString();
    }

    /**
     * Walks the fields in declaration order, so long and string checks alternate. Longs compare
     * with !=, and strings compare null-safely, where two nulls match but a null and "" do not.
     * The first mismatch returns false without reading the remaining fields.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof DbCommonOrder)) {
            return false;
        }
        DbCommonOrder proxy = (DbCommonOrder)o;
        if (getOrderType() != proxy.getOrderType())
            return false;
        String v1 = getToIndex();
        String v2 = proxy.getToIndex();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        if (getSlippage() != proxy.getSlippage())
            return false;
        v1 = getTriggerPrice();
        v2 = proxy.getTriggerPrice();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        if (getTimeout() != proxy.getTimeout())
            return false;
        v1 = getToChain();
        v2 = proxy.getToChain();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getToAddr();
        v2 = proxy.getToAddr();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getExecStrategy();
        v2 = proxy.getExecStrategy();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getExtra();
        v2 = proxy.getExtra();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        return true;
    }

    /**
     * Boxes the three longs and six strings into one array. A long boxes to a Long whose hash is
     * (int)(v ^ (v >>> 32)), so a slippage of 50 contributes 50. The array uses the same fields as
     * equals, keeping the two consistent.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getOrderType(), getToIndex(), getSlippage(), getTriggerPrice(), getTimeout(), getToChain(), getToAddr(), getExecStrategy(), getExtra()});
    }

    private static native int __New();
}
