/*
 * Wraps a native object holding one string, ContractRet, which is read and written through native
 * calls. Two wrappers are equal when their ContractRet values are equal or both null.
 */
package sollator;

import go.Seq;

public final class TxRet implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    TxRet(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Makes a new native object through __New and tracks this wrapper under its number.
     */
    public TxRet() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getContractRet();
    public final native void setContractRet(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TxRet)) {
            return false;
        }
        TxRet that = (TxRet)o;
        String thisContractRet = this.getContractRet();
        String thatContractRet = that.getContractRet();
        if (thisContractRet == null) {
            if (thatContractRet != null) return false;
        } else if (!thisContractRet.equals(thatContractRet)) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // A null ContractRet hashes to 31, since Arrays.hashCode starts at 1 and computes 31 * 1 +
        // 0 for a null element.
        return java.util.Arrays.hashCode(new Object[] {getContractRet()});
    }
    
    /**
     * A ContractRet of "x" prints as TxRet{ContractRet:x,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TxRet").append("{");
        b.append("ContractRet:").append(getContractRet()).append(",");
        return b.append("}").toString();
    }
}
