/*
 * Java proxy for a Go-side input with from and to strings, accessed by native calls on the object
 * behind refnum. Both constructors register the proxy with Seq.trackGoRef; the public one first
 * obtains a fresh Go object from __New.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class ERC20TransferFromIn implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    /**
     * Wraps a refnum the binding already holds instead of allocating a new Go object.
     */
    ERC20TransferFromIn(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ERC20TransferFromIn))
            return false;
        ERC20TransferFromIn that = (ERC20TransferFromIn) o;
        // Checks from before to, each null-aware, and returns at the first mismatch.
        String thisFrom = this.getFrom();
        String thatFrom = that.getFrom();
        if (thisFrom == null ? thatFrom != null : !thisFrom.equals(thatFrom))
            return false;
        String thisTo = this.getTo();
        String thatTo = that.getTo();
        if (thisTo == null ? thatTo != null : !thisTo.equals(thatTo))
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
        b.append("ERC20TransferFromIn").append("{");
        b.append("From:").append(getFrom()).append(",");
        b.append("To:").append(getTo()).append(",");
        return b.append("}").toString();
    }

    public ERC20TransferFromIn()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getFrom();
    public final native void setFrom(String v);

    public final native String getTo();
    public final native void setTo(String v);

    @Override
    public int hashCode()
    {
        // Hashes from and to in the same order equals uses them; with both null this gives 961.
        return Arrays.hashCode(new Object[]{
            getFrom(),
            getTo()
        });
    }

}
