/*
 * Handle to a native object that exposes no fields to Java. As a result, any two instances are
 * equal, all share one hash, and each one prints as TRXContract{}.
 */
package sollator;

import go.Seq;

public final class TRXContract implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    TRXContract(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new native object through __New and registers the wrapper for its number with Seq.
     */
    public TRXContract() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TRXContract)) {
            return false;
        }
        TRXContract that = (TRXContract)o;
        return true;
    }
    
    /**
     * Hashing an empty array always gives 1, which matches equals, under which every instance is
     * equal.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TRXContract").append("{");
        return b.append("}").toString();
    }
}
