/*
 * Wraps a native object with four string fields and two byte-array fields, CallData and Order, all
 * exchanged through native getters and setters. Equality and hashing treat the arrays by content.
 * equals compares them with Arrays.equals, and hashCode uses Arrays.deepHashCode, so objects that
 * are equal still hash alike.
 */
package sollator;

import go.Seq;

public final class SwapProxySwap implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    /**
     * Number of the native object; fixed for the whole life of the wrapper.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Used when the number of an existing native object is already known; no new object is made.
     */
    SwapProxySwap(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Builds a new native object through __New and registers this wrapper against its number.
     */
    public SwapProxySwap() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native byte[] getCallData();
    public final native void setCallData(byte[] v);
    
    public final native byte[] getOrder();
    public final native void setOrder(byte[] v);
    
    public final native String getReceiveToken();
    public final native void setReceiveToken(String v);
    
    public final native String getReceiver();
    public final native void setReceiver(String v);
    
    public final native String getTarget();
    public final native void setTarget(String v);
    
    public final native String getTokenAddr();
    public final native void setTokenAddr(String v);
    
    /**
     * Compares TokenAddr, Target, ReceiveToken and Receiver first, then the two arrays byte by
     * byte. A null array equals only another null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SwapProxySwap)) {
            return false;
        }
        SwapProxySwap that = (SwapProxySwap)o;
        String thisTokenAddr = this.getTokenAddr();
        String thatTokenAddr = that.getTokenAddr();
        if (thisTokenAddr == null) {
            if (thatTokenAddr != null) return false;
        } else if (!thisTokenAddr.equals(thatTokenAddr)) return false;
        String thisTarget = this.getTarget();
        String thatTarget = that.getTarget();
        if (thisTarget == null) {
            if (thatTarget != null) return false;
        } else if (!thisTarget.equals(thatTarget)) return false;
        String thisReceiveToken = this.getReceiveToken();
        String thatReceiveToken = that.getReceiveToken();
        if (thisReceiveToken == null) {
            if (thatReceiveToken != null) return false;
        } else if (!thisReceiveToken.equals(thatReceiveToken)) return false;
        String thisReceiver = this.getReceiver();
        String thatReceiver = that.getReceiver();
        if (thisReceiver == null) {
            if (thatReceiver != null) return false;
        } else if (!thisReceiver.equals(thatReceiver)) return false;
        byte[] thisCallData = this.getCallData();
        byte[] thatCallData = that.getCallData();
        if (thisCallData == null) {
            if (thatCallData != null) return false;
        } else if (!java.util.Arrays.equals(thisCallData, thatCallData)) return false;
        byte[] thisOrder = this.getOrder();
        byte[] thatOrder = that.getOrder();
        if (thisOrder == null) {
            if (thatOrder != null) return false;
        } else if (!java.util.Arrays.equals(thisOrder, thatOrder)) return false;
        return true;
    }
    
    /**
     * deepHashCode is needed here: with plain Arrays.hashCode the byte[] elements would hash by
     * identity, and two objects that equals accepts could get different hashes.
     */
    @Override public int hashCode() {
        return java.util.Arrays.deepHashCode(new Object[] {getTokenAddr(), getTarget(), getReceiveToken(), getReceiver(), getCallData(), getOrder()});
    }
    
    /**
     * String fields print as their values, null as "null", and the output ends with a comma before
     * the closing brace.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SwapProxySwap").append("{");
        b.append("TokenAddr:").append(getTokenAddr()).append(",");
        b.append("Target:").append(getTarget()).append(",");
        b.append("ReceiveToken:").append(getReceiveToken()).append(",");
        b.append("Receiver:").append(getReceiver()).append(",");
        b.append("CallData:").append(getCallData()).append(",");
        b.append("Order:").append(getOrder()).append(",");
        return b.append("}").toString();
    }
}
