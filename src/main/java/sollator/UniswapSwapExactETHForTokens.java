/*
 * Holds a single string, To, in a Go object reached through a go.Seq reference number. The native
 * getTo and setTo read and write that value. equals, hashCode and toString are built from getTo
 * alone.
 */
package sollator;

import go.Seq;

public final class UniswapSwapExactETHForTokens implements Seq.Proxy {
    static { Sollator.touch(); }
    
    /**
     * Go reference number, fixed for this instance.
     */
    private final int refnum;
    
    /**
     * Adds a Seq reference before returning the number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing Go value and registers it with Seq.
     */
    UniswapSwapExactETHForTokens(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new Go value via __New.
     */
    public UniswapSwapExactETHForTokens() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getTo();
    public final native void setTo(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UniswapSwapExactETHForTokens)) {
            return false;
        }
        UniswapSwapExactETHForTokens that = (UniswapSwapExactETHForTokens)o;
        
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
        // A null To hashes to 31. A To of "a" gives 31+97 = 128.
        return java.util.Arrays.hashCode(new Object[] {getTo()
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UniswapSwapExactETHForTokens").append("{");
        b.append("To:").append(getTo()).append(",");
        return b.append("}").toString();
    }
    
}
