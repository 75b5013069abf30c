/*
 * Java proxy for a Go-side input that holds controller and pauser strings, read and written
 * through natives addressed by refnum. New objects come from __New and existing ones are wrapped
 * by refnum; both are registered with Seq.trackGoRef. equals, hashCode and toString read the two
 * fields live from Go.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

public final class ERC20SetAdminIn implements Seq.Proxy
{
    static
    {
        sollator.Sollator.touch();
    }

    private final int refnum;

    ERC20SetAdminIn(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ERC20SetAdminIn))
            return false;
        ERC20SetAdminIn that = (ERC20SetAdminIn) o;
        // Compares controller, then pauser, each null-aware. refnum plays no part, so two Go
        // objects with the same pair of values are equal.
        String thisController = this.getController();
        String thatController = that.getController();
        if (thisController == null ? thatController != null : !thisController.equals(thatController))
            return false;
        String thisPauser = this.getPauser();
        String thatPauser = that.getPauser();
        if (thisPauser == null ? thatPauser != null : !thisPauser.equals(thatPauser))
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
        b.append("ERC20SetAdminIn").append("{");
        // Controller c with a null pauser gives ERC20SetAdminIn{Controller:c,Pauser:null,}.
        b.append("Controller:").append(getController()).append(",");
        b.append("Pauser:").append(getPauser()).append(",");
        return b.append("}").toString();
    }

    public ERC20SetAdminIn()
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native String getController();
    public final native void setController(String v);

    public final native String getPauser();
    public final native void setPauser(String v);

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal instances hash alike.
        return Arrays.hashCode(new Object[]{
            getController(),
            getPauser()
        });
    }

}
