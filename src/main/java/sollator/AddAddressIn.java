/*
 * Java proxy for a native-side object with no exposed fields, held through an integer reference
 * number registered with Seq.
 */
package sollator;

import go.Seq;

public final class AddAddressIn implements Seq.Proxy {
    static {
        Sollator.touch();
    }

    AddAddressIn(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public AddAddressIn() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof AddAddressIn)) {
            return false;
        }
        AddAddressIn that = (AddAddressIn)o;
        // With no fields to compare, any two AddAddressIn instances are equal.
        return true;
    }

    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which agrees with
        // equals.
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("AddAddressIn").append("{");
        b.append("}");
        return b.toString();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
