/*
 * Mirrors a native record of nine string fields: transaction type, sender and its public key,
 * recipient, contract, required amount, amount, nonce and block hash. Each read and write passes
 * through a native getter or setter. Equality, hashing and the printed form all use the same nine
 * values in one fixed order. Adding a field therefore means updating the getter and setter pair,
 * equals, hashCode and toString together. Amounts and nonce are strings, so every comparison is
 * textual.
 */
package sollator;

import go.Seq;

/** struct */
public final class NearTxMaterials implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    private final int refnum;

    /**
     * Fields are checked in declaration order, and the first mismatch returns false. Each check
     * calls the native getter twice on this side and once on the other, so one full comparison
     * costs up to 27 native calls.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NearTxMaterials)) {
            return false;
        }
        NearTxMaterials that = (NearTxMaterials)o;
        String thatTxType= that.getTxType();
        if (this.getTxType() == null) {
            if (thatTxType != null)
                return false;
        } else if (!this.getTxType().equals(thatTxType))
            return false;

        String thatSender= that.getSender();
        if (this.getSender() == null) {
            if (thatSender != null)
                return false;
        } else if (!this.getSender().equals(thatSender))
            return false;

        String thatSenderPublicKey= that.getSenderPublicKey();
        if (this.getSenderPublicKey() == null) {
            if (thatSenderPublicKey != null)
                return false;
        } else if (!this.getSenderPublicKey().equals(thatSenderPublicKey))
            return false;

        String thatRecipient= that.getRecipient();
        if (this.getRecipient() == null) {
            if (thatRecipient != null)
                return false;
        } else if (!this.getRecipient().equals(thatRecipient))
            return false;

        String thatContract= that.getContract();
        if (this.getContract() == null) {
            if (thatContract != null)
                return false;
        } else if (!this.getContract().equals(thatContract))
            return false;

        String thatRequiredAmount= that.getRequiredAmount();
        // A null value equals only another null; otherwise String.equals decides. As a result, "1"
        // and "1.0", or "01" and "1", count as different amounts.
        if (this.getRequiredAmount() == null) {
            if (thatRequiredAmount != null)
                return false;
        } else if (!this.getRequiredAmount().equals(thatRequiredAmount))
            return false;

        String thatAmount= that.getAmount();
        if (this.getAmount() == null) {
            if (thatAmount != null)
                return false;
        } else if (!this.getAmount().equals(thatAmount))
            return false;

        String thatNonce= that.getNonce();
        if (this.getNonce() == null) {
            if (thatNonce != null)
                return false;
        } else if (!this.getNonce().equals(thatNonce))
            return false;

        String thatBlockHash= that.getBlockHash();
        if (this.getBlockHash() == null) {
            if (thatBlockHash != null)
                return false;
        } else if (!this.getBlockHash().equals(thatBlockHash))
            return false;

        return true;
    }

    @Override public int hashCode() {
        // Arrays.hashCode folds the nine strings in order as 31 times the running value plus each
        // element's hash, with null contributing 0. Because of this, swapping the sender and
        // recipient values changes the hash even though the same two strings are present.
        return java.util.Arrays.hashCode(new Object[]{
                getTxType(),getSender(),getSenderPublicKey(),getRecipient(),getContract(),getRequiredAmount(),getAmount(),getNonce(),getBlockHash()
        });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NearTxMaterials").append("{");
        // Every field is followed by a comma, including the last, so the output ends with ",}";
        // null fields print as the word null.
        b.append("TxType:").append(getTxType()).append(",");
        b.append("Sender:").append(getSender()).append(",");
        b.append("SenderPublicKey:").append(getSenderPublicKey()).append(",");
        b.append("Recipient:").append(getRecipient()).append(",");
        b.append("Contract:").append(getContract()).append(",");
        b.append("RequiredAmount:").append(getRequiredAmount()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Nonce:").append(getNonce()).append(",");
        b.append("BlockHash:").append(getBlockHash()).append(",");
        b.append("}");
        return b.toString();
    }

    /**
     * Wraps a reference number supplied by native code, whereas the public constructor below
     * creates the native object through __New.
     */
    NearTxMaterials(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public final native String getTxType();

    public final native void setTxType(String v);

    public final native String getSender();

    public final native void setSender(String v);

    public final native String getSenderPublicKey();

    public final native void setSenderPublicKey(String v);

    public final native String getRecipient();

    public final native void setRecipient(String v);

    public final native String getContract();

    public final native void setContract(String v);

    public final native String getRequiredAmount();

    public final native void setRequiredAmount(String v);

    public final native String getAmount();

    public final native void setAmount(String v);

    public final native String getNonce();

    public final native void setNonce(String v);

    public final native String getBlockHash();

    public final native void setBlockHash(String v);

    public NearTxMaterials() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
