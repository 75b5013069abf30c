/*
 * Java proxy for a Go-side input whose only field is a spender string, read and written through
 * natives against the refnum. Whether built through __New or from a supplied refnum, the proxy is
 * registered with Seq.trackGoRef.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class ERC20ApproveIn implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    ERC20ApproveIn(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ERC20ApproveIn))
            return false;
        ERC20ApproveIn that = (ERC20ApproveIn) o;
        // Equality depends only on the spender value, compared null-aware, so proxies for
        // different Go objects with the same spender are equal.
        String thisSpender = this.getSpender();
        String thatSpender = that.getSpender();
        if (thisSpender == null ? thatSpender != null : !thisSpender.equals(thatSpender))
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
        b.append("ERC20ApproveIn").append("{");
        b.append("Spender:").append(getSpender()).append(",");
        return b.append("}").toString();
    }

    public ERC20ApproveIn()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getSpender();
    public final native void setSpender(String v);

    @Override
    public int hashCode()
    {
        // A one-element hash: 31 plus the spender's hashCode, or exactly 31 when spender is null.
        return Arrays.hashCode(new Object[]{
            getSpender()
        });
    }

}
