/*
 * Wraps a native key record, reached through a reference number, as a Java value. Each getter and
 * setter crosses into native code. Equality and hashing are built from the five byte-array fields
 * plus the private flag. The text form, serialization and public-key forms are all produced on the
 * native side. A proxy is either made here through __New or wrapped around a number that native
 * code already holds.
 */
package sollator;

import go.Seq;

public final class Key implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    private final int refnum;

    /**
     * Each field is read fresh from native code, so a getter on this side runs up to twice per
     * check. A null array matches only a null array, and non-null arrays must match byte for byte
     * through Arrays.equals.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Key)) {
            return false;
        }
        Key that = (Key)o;
        byte[] thatKey= that.getKey();
        if (this.getKey() == null) {
            if (thatKey != null)
                return false;
        } else if (!java.util.Arrays.equals(this.getKey(), thatKey))
            return false;

        byte[] thatVersion= that.getVersion();
        if (this.getVersion() == null) {
            if (thatVersion != null)
                return false;
        } else if (!java.util.Arrays.equals(this.getVersion(), thatVersion))
            return false;

        byte[] thatChildNumber= that.getChildNumber();
        if (this.getChildNumber() == null) {
            if (thatChildNumber != null)
                return false;
        } else if (!java.util.Arrays.equals(this.getChildNumber(), thatChildNumber))
            return false;

        byte[] thatFingerPrint= that.getFingerPrint();
        if (this.getFingerPrint() == null) {
            if (thatFingerPrint != null)
                return false;
        } else if (!java.util.Arrays.equals(this.getFingerPrint(), thatFingerPrint))
            return false;

        byte[] thatChainCode= that.getChainCode();
        if (this.getChainCode() == null) {
            if (thatChainCode != null)
                return false;
        } else if (!java.util.Arrays.equals(this.getChainCode(), thatChainCode))
            return false;

        if (!(this.getIsPrivate() == that.getIsPrivate())) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // deepHashCode hashes each array by content and boxes the flag, so any two keys that
        // equals accepts get the same hash.
        return java.util.Arrays.deepHashCode(new Object[]{
                getKey(),getVersion(),getChildNumber(),getFingerPrint(),getChainCode(),getIsPrivate()
        });
    }

    @Override public String toString() {
        // The text comes from the native string method, not from the fields read here.
        return string();
    }

    /**
     * Wraps a reference number that native code already holds instead of allocating a new native
     * object.
     */
    Key(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public final native byte[] getKey();
    public final native void setKey(byte[] v);

    public final native byte[] getVersion();
    public final native void setVersion(byte[] v);

    public final native byte[] getChildNumber();
    public final native void setChildNumber(byte[] v);

    public final native byte[] getFingerPrint();
    public final native void setFingerPrint(byte[] v);

    public final native byte[] getChainCode();

    public final native void setChainCode(byte[] v);

    public final native boolean getIsPrivate();

    public final native void setIsPrivate(boolean v);

    public Key() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    private static native int __New();

    // methods
    public native String b58Serialize();

    public native byte[] serialize() throws Exception;

    public native String string();

    public native Key compressedPublicKey();

    public native Key uncompressedPublicKey();

    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
