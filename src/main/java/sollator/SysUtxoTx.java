/*
 * Wraps a native object with six string fields, Amount, Recipient, Sender, SignedHex, TxHash and
 * UnsignedHex, each read and written by native calls. equals, hashCode and toString all walk the
 * fields in one shared order, UnsignedHex first and Amount last, which differs from the getter
 * order. A field added to one of these methods must be added to the other two as well, so that
 * equal objects keep hashing alike.
 */
package sollator;

import go.Seq;

public final class SysUtxoTx implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    /**
     * Fixed at construction and the only link to the native object.
     */
    private final int refnum;
    
    /**
     * Adds a reference with Seq and returns the same number, so the caller gets a handle that is
     * counted once more.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an already existing native object and tracks this wrapper under the given number.
     */
    SysUtxoTx(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates the native object first and only then tracks it, so Seq never sees the wrapper
     * without a number.
     */
    public SysUtxoTx() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    public final native String getAmount();
    public final native void setAmount(String v);
    
    public final native String getRecipient();
    public final native void setRecipient(String v);
    
    public final native String getSender();
    public final native void setSender(String v);
    
    public final native String getSignedHex();
    public final native void setSignedHex(String v);
    
    public final native String getTxHash();
    public final native void setTxHash(String v);
    
    public final native String getUnsignedHex();
    public final native void setUnsignedHex(String v);
    
    /**
     * Returns at the first field that differs. Wrappers of two different native objects whose six
     * fields are equal compare equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SysUtxoTx)) {
            return false;
        }
        SysUtxoTx that = (SysUtxoTx)o;
        String thisUnsignedHex = this.getUnsignedHex();
        String thatUnsignedHex = that.getUnsignedHex();
        if (thisUnsignedHex == null) {
            if (thatUnsignedHex != null) return false;
        } else if (!thisUnsignedHex.equals(thatUnsignedHex)) return false;
        String thisSignedHex = this.getSignedHex();
        String thatSignedHex = that.getSignedHex();
        if (thisSignedHex == null) {
            if (thatSignedHex != null) return false;
        } else if (!thisSignedHex.equals(thatSignedHex)) return false;
        String thisTxHash = this.getTxHash();
        String thatTxHash = that.getTxHash();
        if (thisTxHash == null) {
            if (thatTxHash != null) return false;
        } else if (!thisTxHash.equals(thatTxHash)) return false;
        String thisSender = this.getSender();
        String thatSender = that.getSender();
        if (thisSender == null) {
            if (thatSender != null) return false;
        } else if (!thisSender.equals(thatSender)) return false;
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
        return true;
    }
    
    /**
     * A null field adds 0 to the hash, so wrappers whose fields are all null share one hash value.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getUnsignedHex(), getSignedHex(), getTxHash(), getSender(), getRecipient(), getAmount()});
    }
    
    /**
     * With only TxHash set to "h", the result is
     * SysUtxoTx{UnsignedHex:null,SignedHex:null,TxHash:h,Sender:null,Recipient:null,Amount:null,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SysUtxoTx").append("{");
        b.append("UnsignedHex:").append(getUnsignedHex()).append(",");
        b.append("SignedHex:").append(getSignedHex()).append(",");
        b.append("TxHash:").append(getTxHash()).append(",");
        b.append("Sender:").append(getSender()).append(",");
        b.append("Recipient:").append(getRecipient()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        return b.append("}").toString();
    }
}
