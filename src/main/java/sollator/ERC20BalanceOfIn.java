/*
 * Java proxy for a Go-side input that carries a single address string, accessed through native
 * getter and setter calls on the object named by refnum. Both constructors register the proxy with
 * Seq.trackGoRef.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class ERC20BalanceOfIn implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    /**
     * Wraps an object that already exists on the Go side; __New is not called on this path.
     */
    ERC20BalanceOfIn(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ERC20BalanceOfIn))
            return false;
        ERC20BalanceOfIn that = (ERC20BalanceOfIn) o;
        // The null-aware address comparison is the whole equality test.
        String thisAddress = this.getAddress();
        String thatAddress = that.getAddress();
        if (thisAddress == null ? thatAddress != null : !thisAddress.equals(thatAddress))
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
        b.append("ERC20BalanceOfIn").append("{");
        // Single-field output: address a1 prints as ERC20BalanceOfIn{Address:a1,}.
        b.append("Address:").append(getAddress()).append(",");
        return b.append("}").toString();
    }

    public ERC20BalanceOfIn()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getAddress();
    public final native void setAddress(String v);

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[]{
            getAddress()
        });
    }

}
