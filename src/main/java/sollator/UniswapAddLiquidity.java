/*
 * Carries three strings, TokenA, TokenB and To, that live in a Go object named by a go.Seq
 * reference number. The Java side stores only that number. Values are read and written through
 * native getters and setters. equals, hashCode and toString rebuild their results from those
 * getters on every call, so they reflect whatever the Go object holds at that moment.
 */
package sollator;

import go.Seq;

public final class UniswapAddLiquidity implements Seq.Proxy {
    static { Sollator.touch(); }
    
    /**
     * Fixed reference to the Go value that every native accessor on this instance acts on.
     */
    private final int refnum;
    
    /**
     * Adds a Go-side reference via Seq, then returns the number for the caller to pass on.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Used when a Go value already exists: wraps refnum and registers it with Seq against this
     * object.
     */
    UniswapAddLiquidity(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go value with __New and registers it in the same way.
     */
    public UniswapAddLiquidity() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getTokenA();
    public final native void setTokenA(String v);
    
    public final native String getTokenB();
    public final native void setTokenB(String v);
    
    public final native String getTo();
    public final native void setTo(String v);
    
    @Override public boolean equals(Object o) {
        // Any argument that is not an instance of this class, null included, returns false before
        // any native getter runs.
        if (o == null || !(o instanceof UniswapAddLiquidity)) {
            return false;
        }
        UniswapAddLiquidity that = (UniswapAddLiquidity)o;
        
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
        // Fields hash in the order TokenA, TokenB, To. With the first two null and To "x", the
        // result is 31*(31*(31+0)+0)+120 = 29911.
        return java.util.Arrays.hashCode(new Object[] {getTokenA(), getTokenB(), getTo()
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UniswapAddLiquidity").append("{");
        b.append("TokenA:").append(getTokenA()).append(",");
        b.append("TokenB:").append(getTokenB()).append(",");
        b.append("To:").append(getTo()).append(",");
        return b.append("}").toString();
    }
    
}
