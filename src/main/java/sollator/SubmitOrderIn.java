/*
 * Wraps an object held on the native side, known to Java only by an integer reference number, and
 * exposes its eleven string fields through native getters and setters. Either constructor
 * registers the wrapper with Seq under that number, and incRefnum counts one more reference before
 * handing the number out. equals, hashCode and toString read every field through the getters at
 * call time, so their results follow later setter calls rather than a snapshot from construction.
 */
package sollator;

import go.Seq;

public final class SubmitOrderIn implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    /**
     * The only link between this wrapper and its native object; final, so a wrapper never switches
     * to another object.
     */
    private final int refnum;
    
    /**
     * Records one more reference to this number with Seq and then returns it, so whoever receives
     * the number holds a counted reference.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a native object that already exists under this number instead of creating one;
     * package-private, so only code in sollator can build a wrapper from a raw number.
     */
    SubmitOrderIn(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Asks native code for a fresh object through __New, then tracks the returned number, so
     * refnum is set before Seq sees the wrapper.
     */
    public SubmitOrderIn() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Getters fetch from the native object on every call and setters write straight to it; no
     * field value is kept in Java.
     */
    public final native String getChannel();
    public final native void setChannel(String v);
    
    public final native String getExecStrategy();
    public final native void setExecStrategy(String v);
    
    public final native String getExtra();
    public final native void setExtra(String v);
    
    public final native String getOrderType();
    public final native void setOrderType(String v);
    
    public final native String getSlippage();
    public final native void setSlippage(String v);
    
    public final native String getSourceCerts();
    public final native void setSourceCerts(String v);
    
    public final native String getTimeout();
    public final native void setTimeout(String v);
    
    public final native String getToAddr();
    public final native void setToAddr(String v);
    
    public final native String getToChain();
    public final native void setToChain(String v);
    
    public final native String getToIndex();
    public final native void setToIndex(String v);
    
    public final native String getTriggerPrice();
    public final native void setTriggerPrice(String v);
    
    /**
     * Compares the fields in a fixed order and returns false at the first difference. A field that
     * is null on both sides counts as equal, but null on one side only does not. refnum is never
     * compared, so two separate native objects with equal values are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SubmitOrderIn)) {
            return false;
        }
        SubmitOrderIn that = (SubmitOrderIn)o;
        String thisChannel = this.getChannel();
        String thatChannel = that.getChannel();
        if (thisChannel == null) {
            if (thatChannel != null) return false;
        } else if (!thisChannel.equals(thatChannel)) return false;
        String thisSourceCerts = this.getSourceCerts();
        String thatSourceCerts = that.getSourceCerts();
        if (thisSourceCerts == null) {
            if (thatSourceCerts != null) return false;
        } else if (!thisSourceCerts.equals(thatSourceCerts)) return false;
        String thisOrderType = this.getOrderType();
        String thatOrderType = that.getOrderType();
        if (thisOrderType == null) {
            if (thatOrderType != null) return false;
        } else if (!thisOrderType.equals(thatOrderType)) return false;
        String thisToIndex = this.getToIndex();
        String thatToIndex = that.getToIndex();
        if (thisToIndex == null) {
            if (thatToIndex != null) return false;
        } else if (!thisToIndex.equals(thatToIndex)) return false;
        String thisSlippage = this.getSlippage();
        String thatSlippage = that.getSlippage();
        if (thisSlippage == null) {
            if (thatSlippage != null) return false;
        } else if (!thisSlippage.equals(thatSlippage)) return false;
        String thisTriggerPrice = this.getTriggerPrice();
        String thatTriggerPrice = that.getTriggerPrice();
        if (thisTriggerPrice == null) {
            if (thatTriggerPrice != null) return false;
        } else if (!thisTriggerPrice.equals(thatTriggerPrice)) return false;
        String thisTimeout = this.getTimeout();
        String thatTimeout = that.getTimeout();
        if (thisTimeout == null) {
            if (thatTimeout != null) return false;
        } else if (!thisTimeout.equals(thatTimeout)) return false;
        String thisToChain = this.getToChain();
        String thatToChain = that.getToChain();
        if (thisToChain == null) {
            if (thatToChain != null) return false;
        } else if (!thisToChain.equals(thatToChain)) return false;
        String thisToAddr = this.getToAddr();
        String thatToAddr = that.getToAddr();
        if (thisToAddr == null) {
            if (thatToAddr != null) return false;
        } else if (!thisToAddr.equals(thatToAddr)) return false;
        String thisExecStrategy = this.getExecStrategy();
        String thatExecStrategy = that.getExecStrategy();
        if (thisExecStrategy == null) {
            if (thatExecStrategy != null) return false;
        } else if (!thisExecStrategy.equals(thatExecStrategy)) return false;
        String thisExtra = this.getExtra();
        String thatExtra = that.getExtra();
        if (thisExtra == null) {
            if (thatExtra != null) return false;
        } else if (!thisExtra.equals(thatExtra)) return false;
        return true;
    }
    
    /**
     * Hashes the same eleven values that equals compares, so equal objects give equal hashes; a
     * null field adds 0, as Arrays.hashCode does for null elements.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getChannel(), getSourceCerts(), getOrderType(), getToIndex(), getSlippage(), getTriggerPrice(), getTimeout(), getToChain(), getToAddr(), getExecStrategy(), getExtra()});
    }
    
    /**
     * Puts a comma after every field, the last included. For example, Channel "a" with every other
     * field null prints as SubmitOrderIn{Channel:a,SourceCerts:null,...,Extra:null,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SubmitOrderIn").append("{");
        b.append("Channel:").append(getChannel()).append(",");
        b.append("SourceCerts:").append(getSourceCerts()).append(",");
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
}
