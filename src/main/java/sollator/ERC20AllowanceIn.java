/*
 * Java proxy for a Go-side input that holds an owner string and a spender string, reached through
 * native getters and setters keyed by the refnum field. The public constructor gets a fresh Go
 * object from __New, the package-private one wraps an existing refnum, and both register with
 * Seq.trackGoRef.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class ERC20AllowanceIn implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    ERC20AllowanceIn(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ERC20AllowanceIn))
            return false;
        ERC20AllowanceIn that = (ERC20AllowanceIn) o;
        // Owner is compared before spender, and the first mismatch returns false without reading
        // the remaining field.
        String thisOwner = this.getOwner();
        String thatOwner = that.getOwner();
        if (thisOwner == null ? thatOwner != null : !thisOwner.equals(thatOwner))
            return false;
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
        b.append("ERC20AllowanceIn").append("{");
        b.append("Owner:").append(getOwner()).append(",");
        b.append("Spender:").append(getSpender()).append(",");
        return b.append("}").toString();
    }

    public ERC20AllowanceIn()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getOwner();
    public final native void setOwner(String v);

    public final native String getSpender();
    public final native void setSpender(String v);

    @Override
    public int hashCode()
    {
        // Hashes the same two fields as equals. With both fields null, the result is 31*(31*1+0)+0
        // = 961.
        return Arrays.hashCode(new Object[]{
            getOwner(),
            getSpender()
        });
    }

}
