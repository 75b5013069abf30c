/*
 * Wraps a Go object that holds a single string, To, named by a go.Seq reference number. The native
 * getTo and setTo cross into Go on each call. equals, hashCode and toString depend only on the
 * current value of To.
 */
package sollator;

import go.Seq;

public final class UniswapSwapExactTokensForETH implements Seq.Proxy {
    static { Sollator.touch(); }
    
    /**
     * Unchanging reference to the Go value.
     */
    private final int refnum;
    
    /**
     * Registers another reference via Seq, then returns it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing Go value by its number.
     */
    UniswapSwapExactTokensForETH(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Requests a new Go value through __New.
     */
    public UniswapSwapExactTokensForETH() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getTo();
    public final native void setTo(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof UniswapSwapExactTokensForETH)) {
            return false;
        }
        UniswapSwapExactTokensForETH that = (UniswapSwapExactTokensForETH)o;
        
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
        // A null To gives 31. "b" gives 31+98 = 129.
        return java.util.Arrays.hashCode(new Object[] {getTo()
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UniswapSwapExactTokensForETH").append("{");
        b.append("To:").append(getTo()).append(",");
        return b.append("}").toString();
    }
    
}
