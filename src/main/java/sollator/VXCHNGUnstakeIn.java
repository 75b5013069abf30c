package sollator;

import go.Seq;

/**
 * Holds only a go.Seq reference number to a Go object and exposes no values. equals is true for
 * any two instances of this class, hashCode is always 1, and toString always returns
 * VXCHNGUnstakeIn{}.
 */
public final class VXCHNGUnstakeIn implements Seq.Proxy {
    static { Sollator.touch(); }
    
    private final int refnum;
    
    /**
     * Adds a Seq reference to the Go value and returns its number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing Go value by number.
     */
    VXCHNGUnstakeIn(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new Go value via __New.
     */
    public VXCHNGUnstakeIn() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        // Returns false only for null or another class. Otherwise it is always true.
        if (o == null || !(o instanceof VXCHNGUnstakeIn)) {
            return false;
        }
        VXCHNGUnstakeIn that = (VXCHNGUnstakeIn)o;
        
        return true;
    }
    
    @Override public int hashCode() {
        // With no values, Arrays.hashCode returns its starting value, 1.
        return java.util.Arrays.hashCode(new Object[] {
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("VXCHNGUnstakeIn").append("{");
        return b.append("}").toString();
    }
    
}
