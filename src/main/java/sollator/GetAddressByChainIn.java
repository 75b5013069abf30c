/*
 * Java proxy for a Go-side input that carries one chain string, read and written through native
 * calls on the object behind refnum. Both constructors register the proxy with Seq.trackGoRef.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class GetAddressByChainIn implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    GetAddressByChainIn(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof GetAddressByChainIn))
            return false;
        GetAddressByChainIn that = (GetAddressByChainIn) o;
        String thisChain = this.getChain();
        String thatChain = that.getChain();
        // Equality is the null-aware chain comparison alone, so two different Go objects with the
        // same chain are equal.
        if (thisChain == null ? thatChain != null : !thisChain.equals(thatChain))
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
        b.append("GetAddressByChainIn").append("{");
        // Chain x prints as GetAddressByChainIn{Chain:x,}.
        b.append("Chain:").append(getChain()).append(",");
        return b.append("}").toString();
    }

    public GetAddressByChainIn()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getChain();
    public final native void setChain(String v);

    @Override
    public int hashCode()
    {
        // A one-element hash: 31 plus the chain's hashCode, or 31 when chain is null, which
        // matches equals.
        return Arrays.hashCode(new Object[]{
            getChain()
        });
    }

}
