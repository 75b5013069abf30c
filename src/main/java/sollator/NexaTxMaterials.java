/*
 * Mirrors a native record that pairs a MsgTx proxy with four strings: signed hex, recipient,
 * amount and hash. Equality, hashing and text are built from these five fields in that order.
 */
package sollator;

import go.Seq;

/** struct */
public final class NexaTxMaterials implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    private final int refnum;

    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NexaTxMaterials)) {
            return false;
        }
        NexaTxMaterials that = (NexaTxMaterials)o;
        // The Tx comparison delegates to MsgTx.equals, which returns true for any two MsgTx
        // proxies. Only whether each side has a Tx at all affects the result here, so different
        // transactions are told apart only through the string fields.
        MsgTx thatTx= that.getTx();
        if (this.getTx() == null) {
            if (thatTx != null)
                return false;
        } else if (!this.getTx().equals(thatTx))
            return false;

        String thatSignedHex= that.getSignedHex();
        if (this.getSignedHex() == null) {
            if (thatSignedHex != null)
                return false;
        } else if (!this.getSignedHex().equals(thatSignedHex))
            return false;

        String thatRecipient= that.getRecipient();
        if (this.getRecipient() == null) {
            if (thatRecipient != null)
                return false;
        } else if (!this.getRecipient().equals(thatRecipient))
            return false;

        String thatAmount= that.getAmount();
        if (this.getAmount() == null) {
            if (thatAmount != null)
                return false;
        } else if (!this.getAmount().equals(thatAmount))
            return false;

        String thatHash= that.getHash();
        if (this.getHash() == null) {
            if (thatHash != null)
                return false;
        } else if (!this.getHash().equals(thatHash))
            return false;

        return true;
    }

    @Override public int hashCode() {
        // MsgTx.hashCode is constant, so a present Tx adds the same amount to every hash and a
        // null Tx adds 0.
        return java.util.Arrays.hashCode(new Object[]{
                getTx(),getSignedHex(),getRecipient(),getAmount(),getHash()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NexaTxMaterials").append("{");
        // The Tx prints through MsgTx.toString, which always yields MsgTx{}, so output looks like
        // NexaTxMaterials{Tx:MsgTx{},SignedHex:...,}.
        b.append("Tx:").append(getTx()).append(",");
        b.append("SignedHex:").append(getSignedHex()).append(",");
        b.append("Recipient:").append(getRecipient()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Hash:").append(getHash()).append(",");
        b.append("}");
        return b.toString();
    }

    /**
     * Wraps a reference number that native code already holds.
     */
    NexaTxMaterials(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Each call fetches the Tx through native code and returns it as a MsgTx proxy.
     */
    public final native MsgTx getTx();

    public final native void setTx(MsgTx v);

    public final native String getSignedHex();

    public final native void setSignedHex(String v);

    public final native String getRecipient();

    public final native void setRecipient(String v);

    public final native String getAmount();

    public final native void setAmount(String v);

    public final native String getHash();

    public final native void setHash(String v);

    public NexaTxMaterials() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
