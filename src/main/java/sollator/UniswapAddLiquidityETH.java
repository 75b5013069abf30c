/*
 * Wraps a Go object holding two strings, Token and To, through an int reference kept by go.Seq.
 * Native getters and setters move each value across to Go and back. equals, hashCode and toString
 * each read both values through those getters in the order Token, then To. Instances built from
 * different references count as equal whenever both strings match.
 */
package sollator;

import go.Seq;

public final class UniswapAddLiquidityETH implements Seq.Proxy {
    static { Sollator.touch(); }
    
    /**
     * Go reference number, fixed for this proxy's lifetime.
     */
    private final int refnum;
    
    /**
     * Bumps the Go-side reference count through Seq before exposing the number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing Go value by its number and lets Seq track it against this object.
     */
    UniswapAddLiquidityETH(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Asks Go for a new value via __New and tracks the returned number.
     */
    public UniswapAddLiquidityETH() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getToken();
    public final native void setToken(String v);
    
    public final native String getTo();
    public final native void setTo(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UniswapAddLiquidityETH)) {
            return false;
        }
        UniswapAddLiquidityETH that = (UniswapAddLiquidityETH)o;
        
        java.lang.String this_Token = this.getToken();
        java.lang.String that_Token = that.getToken();
        // Null on one side matches only null on the other; otherwise String.equals decides.
        if (this_Token == null) {
            if (that_Token != null) {
                return false;
            }
        } else if (!this_Token.equals(that_Token)) {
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
        // Both values null give 31*(31+0)+0 = 961.
        return java.util.Arrays.hashCode(new Object[] {getToken(), getTo()
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UniswapAddLiquidityETH").append("{");
        b.append("Token:").append(getToken()).append(",");
        b.append("To:").append(getTo()).append(",");
        return b.append("}").toString();
    }
    
}
