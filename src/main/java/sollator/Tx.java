/*
 * Wraps a native object with an ID string, a long BlockTime and a boolean Visible, all accessed
 * through native calls. equals, hashCode and toString cover exactly these three values.
 */
package sollator;

import go.Seq;

public final class Tx implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    Tx(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates the native object through __New before registering the wrapper under the returned
     * number.
     */
    public Tx() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native long getBlockTime();
    public final native void setBlockTime(long v);
    
    public final native String getID();
    public final native void setID(String v);
    
    public final native boolean getVisible();
    public final native void setVisible(boolean v);
    
    /**
     * Compares ID with null handled on both sides, then BlockTime and Visible by value, so objects
     * that differ only in Visible are unequal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Tx)) {
            return false;
        }
        Tx that = (Tx)o;
        String thisID = this.getID();
        String thatID = that.getID();
        if (thisID == null) {
            if (thatID != null) return false;
        } else if (!thisID.equals(thatID)) return false;
        if (this.getBlockTime() != that.getBlockTime()) return false;
        if (this.getVisible() != that.getVisible()) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // Visible is boxed to Boolean, which hashes to 1231 for true and 1237 for false.
        return java.util.Arrays.hashCode(new Object[] {getID(), getBlockTime(), getVisible()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Tx").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("BlockTime:").append(getBlockTime()).append(",");
        b.append("Visible:").append(getVisible()).append(",");
        return b.append("}").toString();
    }
}
