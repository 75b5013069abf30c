/*
 * Exposes three strings, TokenA, TokenB and To, kept in a Go object that go.Seq reaches by an int
 * reference number. The Java object holds only that number. Each native getter and setter crosses
 * to Go on every call. equals, hashCode and toString derive their results from the current Go-side
 * values, so a setter call between two hashCode calls can change the result.
 */
package sollator;

import go.Seq;

public final class UniswapRemoveLiquidity implements Seq.Proxy {
    static { Sollator.touch(); }
    
    /**
     * Reference number of the Go value. Never reassigned, so all accessors act on one value.
     */
    private final int refnum;
    
    /**
     * Records an extra reference with Seq, then returns the number for use elsewhere.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a Go value known by refnum and registers this object as its holder with Seq.
     */
    UniswapRemoveLiquidity(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Builds a new Go value through __New and registers it.
     */
    public UniswapRemoveLiquidity() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getTokenA();
    public final native void setTokenA(String v);
    
    public final native String getTokenB();
    public final native void setTokenB(String v);
    
    public final native String getTo();
    public final native void setTo(String v);
    
    @Override public boolean equals(Object o) {
        // Returns false at once for null or any other class. Otherwise the three strings are
        // compared in turn.
        if (o == null || !(o instanceof UniswapRemoveLiquidity)) {
            return false;
        }
        UniswapRemoveLiquidity that = (UniswapRemoveLiquidity)o;
        
        java.lang.String this_TokenA = this.getTokenA();
        java.lang.String that_TokenA = that.getTokenA();
        if (this_TokenA == null) {
            if (that_TokenA != null) {
                return false;
            }
        } else if (!this_TokenA.equals(that_TokenA)) {
            return false;
        }
        
        java.lang.String this_TokenB = this.getTokenB();
        java.lang.String that_TokenB = that.getTokenB();
        if (this_TokenB == null) {
            if (that_TokenB != null) {
                return false;
            }
        } else if (!this_TokenB.equals(that_TokenB)) {
            return false;
        }
        
        java.lang.String this_To = this.getTo();
        java.lang.String that_To = that.getTo();
        if (this_To == null) {
            if (that_To != null) {
                return false;
            }
        } else if (!this_To.equals(that_To)) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // Hashing order matches the equals order. With all three values null the result is 31^3 =
        // 29791.
        return java.util.Arrays.hashCode(new Object[] {getTokenA(), getTokenB(), getTo()
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UniswapRemoveLiquidity").append("{");
        b.append("TokenA:").append(getTokenA()).append(",");
        b.append("TokenB:").append(getTokenB()).append(",");
        b.append("To:").append(getTo()).append(",");
        return b.append("}").toString();
    }
    
}
