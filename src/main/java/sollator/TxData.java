/*
 * Wraps a native object with two string fields, RefBlockBytes and RefBlockHash, and three long
 * fields, Expiration, FeeLimit and Timestamp, all reached through native getters and setters.
 * equals, hashCode and toString visit the strings first and the longs after, in one shared order.
 */
package sollator;

import go.Seq;

public final class TxData implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing native object under the given number.
     */
    TxData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public TxData() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Longs pass to and from the native side as they are; Java places no bounds on them.
     */
    public final native long getExpiration();
    public final native void setExpiration(long v);
    
    public final native long getFeeLimit();
    public final native void setFeeLimit(long v);
    
    public final native String getRefBlockBytes();
    public final native void setRefBlockBytes(String v);
    
    public final native String getRefBlockHash();
    public final native void setRefBlockHash(String v);
    
    public final native long getTimestamp();
    public final native void setTimestamp(long v);
    
    /**
     * Checks the two strings with null handled on both sides, then Expiration, FeeLimit and
     * Timestamp by value, and returns false at the first mismatch.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TxData)) {
            return false;
        }
        TxData that = (TxData)o;
        String thisRefBlockBytes = this.getRefBlockBytes();
        String thatRefBlockBytes = that.getRefBlockBytes();
        if (thisRefBlockBytes == null) {
            if (thatRefBlockBytes != null) return false;
        } else if (!thisRefBlockBytes.equals(thatRefBlockBytes)) return false;
        String thisRefBlockHash = this.getRefBlockHash();
        String thatRefBlockHash = that.getRefBlockHash();
        if (thisRefBlockHash == null) {
            if (thatRefBlockHash != null) return false;
        } else if (!thisRefBlockHash.equals(thatRefBlockHash)) return false;
        if (this.getExpiration() != that.getExpiration()) return false;
        if (this.getFeeLimit() != that.getFeeLimit()) return false;
        if (this.getTimestamp() != that.getTimestamp()) return false;
        return true;
    }
    
    /**
     * Each long is boxed to Long before hashing, which agrees with the value comparison in equals.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getRefBlockBytes(), getRefBlockHash(), getExpiration(), getFeeLimit(), getTimestamp()});
    }
    
    /**
     * For example, FeeLimit 100 with the strings null and the other longs zero prints as
     * TxData{RefBlockBytes:null,RefBlockHash:null,Expiration:0,FeeLimit:100,Timestamp:0,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TxData").append("{");
        b.append("RefBlockBytes:").append(getRefBlockBytes()).append(",");
        b.append("RefBlockHash:").append(getRefBlockHash()).append(",");
        b.append("Expiration:").append(getExpiration()).append(",");
        b.append("FeeLimit:").append(getFeeLimit()).append(",");
        b.append("Timestamp:").append(getTimestamp()).append(",");
        return b.append("}").toString();
    }
}
