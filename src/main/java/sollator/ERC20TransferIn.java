/*
 * Java proxy for a Go-side input with a recipient string and a memo byte array, accessed by
 * natives against refnum. Both constructors register the proxy with Seq.trackGoRef.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class ERC20TransferIn implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    ERC20TransferIn(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ERC20TransferIn))
            return false;
        ERC20TransferIn that = (ERC20TransferIn) o;
        String thisRecipient = this.getRecipient();
        String thatRecipient = that.getRecipient();
        if (thisRecipient == null ? thatRecipient != null : !thisRecipient.equals(thatRecipient))
            return false;
        // Compares the memo by content with Arrays.equals: two null memos match, and distinct
        // arrays holding the same bytes also match.
        byte[] thisMemo = this.getMemo();
        byte[] thatMemo = that.getMemo();
        if (!Arrays.equals(thisMemo, thatMemo))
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
        b.append("ERC20TransferIn").append("{");
        b.append("Recipient:").append(getRecipient()).append(",");
        b.append("Memo:").append(getMemo()).append(",");
        return b.append("}").toString();
    }

    public ERC20TransferIn()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getRecipient();
    public final native void setRecipient(String v);

    public final native byte[] getMemo();
    public final native void setMemo(byte[] v);

    @Override
    public int hashCode()
    {
        // deepHashCode is needed because of the byte[] element. It hashes the memo by content,
        // which agrees with the Arrays.equals test, whereas plain Arrays.hashCode would use the
        // array's identity hash.
        return Arrays.deepHashCode(new Object[]{
            getRecipient(),
            getMemo()
        });
    }

}
