/*
 * Records synchronisation state in an object behind the go.Seq bridge, addressed by refnum. It
 * holds a sync hash string, a long end time and a synced flag. A DbOrder holds one and delegates
 * to its equals, hashCode and toString.
 */
package sollator;

import go.Seq;

public final class DbSyncStatus implements Seq.Proxy {
    static { Sollator.touch(); }

    /**
     * Fixed handle behind all native accessors.
     */
    private final int refnum;

    /**
     * Adds a Seq reference for the handle and returns the handle.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    DbSyncStatus(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Allocates via __New, then tracks the new handle.
     */
    public DbSyncStatus() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getSyncHash();
    public final native void setSyncHash(String v);

    public final native long getEndTime();
    public final native void setEndTime(long v);

    public final native boolean getSynced();
    public final native void setSynced(boolean v);

    /**
     * Example output: DbSyncStatus{SyncHash:null,EndTime:0,Synced:false,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DbSyncStatus").append("{");
        b.append("SyncHash:").append(getSyncHash()).append(",");
        b.append("EndTime:").append(getEndTime()).append(",");
        b.append("Synced:").append(getSynced()).append(",");
        return b.append("}").toString();
    }

    /**
     * The hash string compares null-safely; the end time and flag compare with !=.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof DbSyncStatus)) {
            return false;
        }
        DbSyncStatus proxy = (DbSyncStatus)o;
        String v1 = getSyncHash();
        String v2 = proxy.getSyncHash();
        if (v1 == null) {
            if (v2 != null)
                return false;
        } else if (!v1.equals(v2)) {
            return false;
        }
        if (getEndTime() != proxy.getEndTime())
            return false;
        if (getSynced() != proxy.getSynced())
            return false;
        return true;
    }

    /**
     * The flag boxes to a Boolean, which hashes to 1231 for true and 1237 for false, so flipping
     * it always changes the result.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getSyncHash(), getEndTime(), getSynced()});
    }

    private static native int __New();
}
