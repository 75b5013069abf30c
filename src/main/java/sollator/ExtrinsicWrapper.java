/*
 * Java proxy for a Go-side record with a hex string, a nonce, a network byte and an amount string,
 * all read and written through natives on the object named by refnum. Construction either
 * allocates through __New or wraps a refnum from the binding, and in both cases registers with
 * Seq.trackGoRef. equals, hashCode and toString fetch all four fields fresh on each call.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class ExtrinsicWrapper implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    ExtrinsicWrapper(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ExtrinsicWrapper))
            return false;
        ExtrinsicWrapper that = (ExtrinsicWrapper) o;
        String thisExtHex = this.getExtHex();
        String thatExtHex = that.getExtHex();
        if (thisExtHex == null ? thatExtHex != null : !thisExtHex.equals(thatExtHex))
            return false;
        // Nonce (long) and network (byte) are primitives, so they are compared directly with no
        // null case.
        if (this.getNonce() != that.getNonce())
            return false;
        if (this.getNetwork() != that.getNetwork())
            return false;
        String thisAmount = this.getAmount();
        String thatAmount = that.getAmount();
        if (thisAmount == null ? thatAmount != null : !thisAmount.equals(thatAmount))
            return false;
        return true;
    }

    @Override
    public final int incRefnum()
    {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private static native int __New();

    @Override
    public String toString()
    {
        StringBuilder b = new StringBuilder();
        b.append("ExtrinsicWrapper").append("{");
        b.append("ExtHex:").append(getExtHex()).append(",");
        b.append("Nonce:").append(getNonce()).append(",");
        // Network is appended as a signed decimal byte, so it prints as a value from -128 to 127.
        b.append("Network:").append(getNetwork()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        return b.append("}").toString();
    }

    public ExtrinsicWrapper()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getAmount();
    public final native void setAmount(String v);

    public final native String getExtHex();
    public final native void setExtHex(String v);

    public final native byte getNetwork();
    public final native void setNetwork(byte v);

    public final native long getNonce();
    public final native void setNonce(long v);

    @Override
    public int hashCode()
    {
        // Fields are hashed in equals order, with the long and the byte boxed to Long and Byte.
        // For example, a network of 1 contributes Byte.hashCode(1) = 1.
        return Arrays.hashCode(new Object[]{
            getExtHex(),
            getNonce(),
            getNetwork(),
            getAmount()
        });
    }

}
