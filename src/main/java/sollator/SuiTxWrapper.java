/*
 * Java handle for a native object with three string fields, Amount, Recipient and Symbol, each
 * read and written by native calls. equals, hashCode and toString look at all three fields and
 * ignore refnum.
 */
package sollator;

import go.Seq;

public final class SuiTxWrapper implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a native object that already exists under this number.
     */
    SuiTxWrapper(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new native object with __New and registers this wrapper for its number with Seq.
     */
    public SuiTxWrapper() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getAmount();
    public final native void setAmount(String v);
    
    public final native String getRecipient();
    public final native void setRecipient(String v);
    
    public final native String getSymbol();
    public final native void setSymbol(String v);
    
    /**
     * Checks Recipient, then Amount, then Symbol, and stops at the first mismatch; null on both
     * sides matches.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SuiTxWrapper)) {
            return false;
        }
        SuiTxWrapper that = (SuiTxWrapper)o;
        String thisRecipient = this.getRecipient();
        String thatRecipient = that.getRecipient();
        if (thisRecipient == null) {
            if (thatRecipient != null) return false;
        } else if (!thisRecipient.equals(thatRecipient)) return false;
        String thisAmount = this.getAmount();
        String thatAmount = that.getAmount();
        if (thisAmount == null) {
            if (thatAmount != null) return false;
        } else if (!thisAmount.equals(thatAmount)) return false;
        String thisSymbol = this.getSymbol();
        String thatSymbol = that.getSymbol();
        if (thisSymbol == null) {
            if (thatSymbol != null) return false;
        } else if (!thisSymbol.equals(thatSymbol)) return false;
        return true;
    }
    
    /**
     * Covers the same three fields as equals, so wrappers that are equal hash alike.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getRecipient(), getAmount(), getSymbol()});
    }
    
    /**
     * Recipient "r", Amount "1" and Symbol null print as
     * SuiTxWrapper{Recipient:r,Amount:1,Symbol:null,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SuiTxWrapper").append("{");
        b.append("Recipient:").append(getRecipient()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Symbol:").append(getSymbol()).append(",");
        return b.append("}").toString();
    }
}
