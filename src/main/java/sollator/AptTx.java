/*
 * Java proxy for a native-side record with five string fields: Sender, SequenceNumber,
 * MaxGasAmount, GasUnitPrice and ExpirationTimestampSecs. Each getter and setter is a native call
 * against the object named by refnum, so no field values are stored in Java. As a result, equals,
 * hashCode and toString read the values fresh from the native side on every call.
 */
package sollator;

import go.Seq;

public final class AptTx implements Seq.Proxy {
    static {
        // Calling a static method of Sollator forces that class to initialize before any
        // native method here runs.
        Sollator.touch();
    }

    /**
     * Wraps a native object that already exists under refnum and registers this proxy with Seq for
     * it.
     */
    AptTx(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Asks the native side for a new object, then registers the returned number with Seq in the
     * same way.
     */
    public AptTx() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native String getSender();
    public final native void setSender(String v);

    public final native String getSequenceNumber();
    public final native void setSequenceNumber(String v);

    public final native String getMaxGasAmount();
    public final native void setMaxGasAmount(String v);

    public final native String getGasUnitPrice();
    public final native void setGasUnitPrice(String v);

    public final native String getExpirationTimestampSecs();
    public final native void setExpirationTimestampSecs(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof AptTx)) {
            return false;
        }
        AptTx that = (AptTx)o;
        // Compares all five fields null-safely. Values aren't cached, so each getter may run twice
        // per field.
        return ((this.getSender()==null) ? (that.getSender()==null) : this.getSender().equals(that.getSender()))
                && ((this.getSequenceNumber()==null) ? (that.getSequenceNumber()==null) : this.getSequenceNumber().equals(that.getSequenceNumber()))
                && ((this.getMaxGasAmount()==null) ? (that.getMaxGasAmount()==null) : this.getMaxGasAmount().equals(that.getMaxGasAmount()))
                && ((this.getGasUnitPrice()==null) ? (that.getGasUnitPrice()==null) : this.getGasUnitPrice().equals(that.getGasUnitPrice()))
                && ((this.getExpirationTimestampSecs()==null) ? (that.getExpirationTimestampSecs()==null) : this.getExpirationTimestampSecs().equals(that.getExpirationTimestampSecs()));
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getSender(), getSequenceNumber(), getMaxGasAmount(), getGasUnitPrice(), getExpirationTimestampSecs()});
    }

    @Override public String toString() {
        // Output looks like AptTx{Sender:a,SequenceNumber:1,...,ExpirationTimestampSecs:9,}. A
        // null field prints as null, and a comma follows the last field.
        StringBuilder b = new StringBuilder();
        b.append("AptTx").append("{");
        b.append("Sender:").append(getSender()).append(",");
        b.append("SequenceNumber:").append(getSequenceNumber()).append(",");
        b.append("MaxGasAmount:").append(getMaxGasAmount()).append(",");
        b.append("GasUnitPrice:").append(getGasUnitPrice()).append(",");
        b.append("ExpirationTimestampSecs:").append(getExpirationTimestampSecs()).append(",");
        b.append("}");
        return b.toString();
    }

    private final int refnum;

    /**
     * Raises the reference count on the native side through Seq, then returns the same refnum
     * every time.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
}
