/*
 * Keeps two strings, Token and To, in a Go object that go.Seq addresses by an int reference. Java
 * holds only the number. Native getters and setters read and write the values on the Go side.
 * equals, hashCode and toString fetch both values afresh on every call, so equality depends on the
 * current strings and not on which Go object is referenced.
 */
package sollator;

import go.Seq;

public final class UniswapRemoveLiquidityETH implements Seq.Proxy {
    static { Sollator.touch(); }
    
    /**
     * Fixed Go reference number for this proxy.
     */
    private final int refnum;
    
    /**
     * Increments the Go-side count via Seq before handing out the number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing Go value by number and lets Seq track it.
     */
    UniswapRemoveLiquidityETH(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go value via __New and tracks its number.
     */
    public UniswapRemoveLiquidityETH() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getToken();
    public final native void setToken(String v);
    
    public final native String getTo();
    public final native void setTo(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UniswapRemoveLiquidityETH)) {
            return false;
        }
        UniswapRemoveLiquidityETH that = (UniswapRemoveLiquidityETH)o;
        
        java.lang.String this_Token = this.getToken();
        java.lang.String that_Token = that.getToken();
        // A null Token equals only a null Token. The same rule applies to To below.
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
        // With Token "a" and To null: 31*(31+97)+0 = 3968.
        return java.util.Arrays.hashCode(new Object[] {getToken(), getTo()
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UniswapRemoveLiquidityETH").append("{");
        b.append("Token:").append(getToken()).append(",");
        b.append("To:").append(getTo()).append(",");
        return b.append("}").toString();
    }
    
}
