/*
 * Represents a Go object through a go.Seq reference number but exposes no values. Equality,
 * hashing and printing therefore have nothing to compare and give the same answer for every
 * instance.
 */
package sollator;

import go.Seq;

public final class UtxoList implements Seq.Proxy {
    static { Sollator.touch(); }
    
    private final int refnum;
    
    /**
     * Adds a Seq reference, then returns the number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    UtxoList(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new Go value via __New and tracks it.
     */
    public UtxoList() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        // Every UtxoList equals every other UtxoList, whatever Go value each one wraps.
        if (o == null || !(o instanceof UtxoList)) {
            return false;
        }
        UtxoList that = (UtxoList)o;
        
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so all instances hash to 1.
        return java.util.Arrays.hashCode(new Object[] {
});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("UtxoList").append("{");
        return b.append("}").toString();
    }
    
}
