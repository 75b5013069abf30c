package sollator;

import go.Seq;

/**
 * Wraps a Go object by its go.Seq reference number and exposes no values. Every instance compares
 * equal to every other instance of this class, hashes to 1 and prints as VXCHNGStakeIn{}.
 */
public final class VXCHNGStakeIn implements Seq.Proxy {
    static { Sollator.touch(); }
    
    private final int refnum;
    
    /**
     * Registers one more reference through Seq before returning the number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a Go value that already exists.
     */
    VXCHNGStakeIn(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go value through __New.
     */
    public VXCHNGStakeIn() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        // Null or any other class gives false. Every VXCHNGStakeIn gives true.
        if (o == null || !(o instanceof VXCHNGStakeIn)) {
            return false;
        }
        VXCHNGStakeIn that = (VXCHNGStakeIn)o;
        
        return true;
    }
    
    @Override public int hashCode() {
        // An empty array always hashes to 1.
        return java.util.Arrays.hashCode(new Object[] {
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("VXCHNGStakeIn").append("{");
        return b.append("}").toString();
    }
    
}
