/*
 * Represents an order in an object behind the go.Seq bridge, addressed by refnum. It holds four
 * flat values (id, start time, channel, sender) and three nested proxies: a DbCommonOrder, a
 * DbOrderStatus and a DbSyncStatus. Getters for the nested parts return proxy objects. equals,
 * hashCode and toString therefore recurse into those types' own methods, and each level adds its
 * own native calls.
 */
package sollator;

import go.Seq;

public final class DbOrder implements Seq.Proxy {
    static { Sollator.touch(); }

    private final int refnum;

    /**
     * Before returning the handle, registers one more reference to it with Seq.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Adopts an existing handle and tracks it against this proxy.
     */
    DbOrder(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Makes a new backing object via __New, then tracks its handle.
     */
    public DbOrder() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native long getId();
    public final native void setId(long v);

    public final native long getStartTime();
    public final native void setStartTime(long v);

    public final native String getChannel();
    public final native void setChannel(String v);

    public final native String getSender();
    public final native void setSender(String v);

    public final native DbCommonOrder getCommonOrder();
    public final native void setCommonOrder(DbCommonOrder v);

    public final native DbOrderStatus getOrderStatus();
    public final native void setOrderStatus(DbOrderStatus v);

    public final native DbSyncStatus getSyncStatus();
    public final native void setSyncStatus(DbSyncStatus v);

    /**
     * Nested parts are printed by their own toString, so the output nests braces, as in
     * DbOrder{Id:7,...,CommonOrder:DbCommonOrder{...,},OrderStatus:null,...,}. A missing part
     * prints as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DbOrder").append("{");
        b.append("Id:").append(getId()).append(",");
        b.append("StartTime:").append(getStartTime()).append(",");
        b.append("Channel:").append(getChannel()).append(",");
        b.append("Sender:").append(getSender()).append(",");
        b.append("CommonOrder:").append(getCommonOrder()).append(",");
        b.append("OrderStatus:").append(getOrderStatus()).append(",");
        b.append("SyncStatus:").append(getSyncStatus()).append(",");
        return b.append("}").toString();
    }

    /**
     * Compares id and start time first, then the strings null-safely. Each nested part then uses
     * its own equals, so a nested proxy matches when its field values match, even with a different
     * handle. A null nested part matches only another null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof DbOrder)) {
            return false;
        }
        DbOrder proxy = (DbOrder)o;
        if (getId() != proxy.getId())
            return false;
        if (getStartTime() != proxy.getStartTime())
            return false;
        String v1 = getChannel();
        String v2 = proxy.getChannel();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = getSender();
        v2 = proxy.getSender();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        DbCommonOrder o1 = getCommonOrder();
        DbCommonOrder o2 = proxy.getCommonOrder();
        if (o1 == null) {
            if (o2 != null)
                return false;
        } else if (!o1.equals(o2)) {
            return false;
        }
        DbOrderStatus p1 = getOrderStatus();
        DbOrderStatus p2 = proxy.getOrderStatus();
        if (p1 == null) {
            if (p2 != null)
                return false;
        } else if (!p1.equals(p2)) {
            return false;
        }
        DbSyncStatus p3 = getSyncStatus();
        DbSyncStatus p4 = proxy.getSyncStatus();
        if (p3 == null) {
            if (p4 != null)
                return false;
        } else if (!p3.equals(p4)) {
            return false;
        }
        return true;
    }

    /**
     * Arrays.hashCode calls hashCode on each nested proxy, so the result spans every field of all
     * three parts. A null part contributes 0.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getId(), getStartTime(), getChannel(), getSender(), getCommonOrder(), getOrderStatus(), getSyncStatus()});
    }

    private static native int __New();
}
