/*
 * Java proxy around a Go object whose fields are not exposed to Java. Only the refnum is held, and
 * both constructors register it with Seq.trackGoRef.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class GetAccountInfoResponse implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    GetAccountInfoResponse(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof GetAccountInfoResponse))
            return false;
        GetAccountInfoResponse that = (GetAccountInfoResponse) o;
        // Any two instances compare equal, since no field is checked.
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
        b.append("GetAccountInfoResponse").append("{");
        // The output is always GetAccountInfoResponse{}.
        return b.append("}").toString();
    }

    public GetAccountInfoResponse()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode of an empty array gives 1, so all instances hash to 1.
        return Arrays.hashCode(new Object[]{
        });
    }

}
