/*
 * Proxy for a native-side record with three string fields: SenderPublicKey, UnsignedTx and TxHash.
 * Every accessor crosses to native code, and equals, hashCode and toString are built from those
 * three values.
 */
package sollator;

import go.Seq;

public final class BTCTx implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    BTCTx(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public BTCTx() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getSenderPublicKey();
    public final native void setSenderPublicKey(String v);

    public final native String getUnsignedTx();
    public final native void setUnsignedTx(String v);

    public final native String getTxHash();
    public final native void setTxHash(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BTCTx)) {
            return false;
        }
        BTCTx that = (BTCTx)o;
        // Fields are compared in order. Because && short-circuits, later native getters are
        // skipped once one pair differs.
        return ((this.getSenderPublicKey()==null) ? (that.getSenderPublicKey()==null) : this.getSenderPublicKey().equals(that.getSenderPublicKey()))
                && ((this.getUnsignedTx()==null) ? (that.getUnsignedTx()==null) : this.getUnsignedTx().equals(that.getUnsignedTx()))
                && ((this.getTxHash()==null) ? (that.getTxHash()==null) : this.getTxHash().equals(that.getTxHash()));
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getSenderPublicKey(), getUnsignedTx(), getTxHash()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // Example result: BTCTx{SenderPublicKey:k,UnsignedTx:u,TxHash:null,} when the hash is
        // null.
        b.append("BTCTx").append("{");
        b.append("SenderPublicKey:").append(getSenderPublicKey()).append(",");
        b.append("UnsignedTx:").append(getUnsignedTx()).append(",");
        b.append("TxHash:").append(getTxHash()).append(",");
        b.append("}");
        return b.toString();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
