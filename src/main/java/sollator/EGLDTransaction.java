/*
 * Java proxy for a transaction record held on the Go side of a go.Seq binding. The Java object
 * keeps only an integer reference number, and reads and writes every field through native
 * getter/setter pairs. Instances come from the public constructor, which gets a fresh Go object
 * from __New, or from the package-private one, which wraps a refnum the binding already holds.
 * Both constructors register with Seq.trackGoRef. equals, hashCode and toString read all fifteen
 * fields again through those natives, so their results follow whatever the Go object holds at call
 * time.
 */
package sollator;

import go.Seq;

import java.util.Arrays;

/**
 * Declared final, so no subclass can change the native accessor set or the equality rules below.
 */
public final class EGLDTransaction implements Seq.Proxy
{
    static
    {
        // Class initialization calls Sollator.touch() first, so the package is set up before
        // __New or any native accessor can run.
        sollator.Sollator.touch();
    }

    /**
     * Handle of the Go object this proxy stands for. It is fixed at construction and is the only
     * Java-side state, since every field value lives in Go.
     */
    private final int refnum;

    /**
     * Wraps a Go object that already exists under refnum instead of creating one, then registers
     * the pairing with Seq so the binding can map the number to this proxy.
     */
    EGLDTransaction(int refnum)
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o)
    {
        // A null argument or an object of any other class fails the instanceof test, so
        // equals(null) returns false. refnum is never compared, so two distinct Go objects whose
        // field values match are equal.
        if (!(o instanceof EGLDTransaction))
            return false;
        EGLDTransaction that = (EGLDTransaction) o;
        String thisType = this.getType();
        String thatType = that.getType();
        // Every String field uses this null-aware comparison: two nulls match, a null never
        // matches a value, and otherwise String.equals decides.
        if (thisType == null ? thatType != null : !thisType.equals(thatType))
            return false;
        String thisHash = this.getHash();
        String thatHash = that.getHash();
        if (thisHash == null ? thatHash != null : !thisHash.equals(thatHash))
            return false;
        String thisValue = this.getValue();
        String thatValue = that.getValue();
        if (thisValue == null ? thatValue != null : !thisValue.equals(thatValue))
            return false;
        String thisSender = this.getSender();
        String thatSender = that.getSender();
        if (thisSender == null ? thatSender != null : !thisSender.equals(thatSender))
            return false;
        String thisReceiver = this.getReceiver();
        String thatReceiver = that.getReceiver();
        if (thisReceiver == null ? thatReceiver != null : !thisReceiver.equals(thatReceiver))
            return false;
        String thisData = this.getData();
        String thatData = that.getData();
        if (thisData == null ? thatData != null : !thisData.equals(thatData))
            return false;
        String thisSignature = this.getSignature();
        String thatSignature = that.getSignature();
        if (thisSignature == null ? thatSignature != null : !thisSignature.equals(thatSignature))
            return false;
        // The shard, timestamp and version natives return primitive long, so they are compared
        // with != and have no null case.
        if (this.getSourceShard() != that.getSourceShard())
            return false;
        if (this.getDestinationShard() != that.getDestinationShard())
            return false;
        String thisMiniblockType = this.getMiniblockType();
        String thatMiniblockType = that.getMiniblockType();
        if (thisMiniblockType == null ? thatMiniblockType != null : !thisMiniblockType.equals(thatMiniblockType))
            return false;
        String thisMiniblockHash = this.getMiniblockHash();
        String thatMiniblockHash = that.getMiniblockHash();
        if (thisMiniblockHash == null ? thatMiniblockHash != null : !thisMiniblockHash.equals(thatMiniblockHash))
            return false;
        String thisStatus = this.getStatus();
        String thatStatus = that.getStatus();
        if (thisStatus == null ? thatStatus != null : !thisStatus.equals(thatStatus))
            return false;
        String thisChainID = this.getChainID();
        String thatChainID = that.getChainID();
        if (thisChainID == null ? thatChainID != null : !thisChainID.equals(thatChainID))
            return false;
        if (this.getTimestamp() != that.getTimestamp())
            return false;
        if (this.getVersion() != that.getVersion())
            return false;
        // Reached only when all fifteen fields match. The checks stop at the first difference, so
        // the natives for later fields are not called.
        return true;
    }

    @Override
    public final int incRefnum()
    {
        // Raises the Go-side reference count for this refnum through Seq before handing the number
        // back to the caller.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Allocates a new Go object and returns its reference number; in the code shown, only the
     * public constructor calls it.
     */
    private static native int __New();

    @Override
    public String toString()
    {
        // Prints Name{Field:value,...} in a fixed order with a comma after every entry, including
        // the last one; a null string field prints as null. For example, Type x with everything
        // else empty ends in ...,Version:0,}.
        StringBuilder b = new StringBuilder();
        b.append("EGLDTransaction").append("{");
        b.append("Type:").append(getType()).append(",");
        b.append("Hash:").append(getHash()).append(",");
        b.append("Value:").append(getValue()).append(",");
        b.append("Sender:").append(getSender()).append(",");
        b.append("Receiver:").append(getReceiver()).append(",");
        b.append("Data:").append(getData()).append(",");
        b.append("Signature:").append(getSignature()).append(",");
        b.append("SourceShard:").append(getSourceShard()).append(",");
        b.append("DestinationShard:").append(getDestinationShard()).append(",");
        b.append("MiniblockType:").append(getMiniblockType()).append(",");
        b.append("MiniblockHash:").append(getMiniblockHash()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("ChainID:").append(getChainID()).append(",");
        b.append("Timestamp:").append(getTimestamp()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        return b.append("}").toString();
    }

    public EGLDTransaction()
    {
        // The static block has already run Sollator.touch(), so the native __New can be called
        // here. The new refnum is registered the same way as a wrapped one.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Each setter writes straight into the Go object, so the results of equals and hashCode can
     * change after any set call on the same instance.
     */
    public final native String getChainID();
    public final native void setChainID(String v);

    public final native String getData();
    public final native void setData(String v);

    public final native long getDestinationShard();
    public final native void setDestinationShard(long v);

    public final native String getHash();
    public final native void setHash(String v);

    public final native String getMiniblockHash();
    public final native void setMiniblockHash(String v);

    public final native String getMiniblockType();
    public final native void setMiniblockType(String v);

    public final native String getReceiver();
    public final native void setReceiver(String v);

    public final native String getSender();
    public final native void setSender(String v);

    public final native String getSignature();
    public final native void setSignature(String v);

    public final native long getSourceShard();
    public final native void setSourceShard(long v);

    public final native String getStatus();
    public final native void setStatus(String v);

    public final native long getTimestamp();
    public final native void setTimestamp(long v);

    public final native String getType();
    public final native void setType(String v);

    public final native String getValue();
    public final native void setValue(String v);

    public final native long getVersion();
    public final native void setVersion(long v);

    @Override
    public int hashCode()
    {
        // Hashes the same fifteen fields, in the same order, that equals compares, so equal
        // objects get equal hashes. Longs are boxed to Long and null strings add 0. Because the
        // hash follows live field values, a setter call changes the hash of an instance already
        // stored in a hash-based collection.
        return Arrays.hashCode(new Object[]{
            getType(),
            getHash(),
            getValue(),
            getSender(),
            getReceiver(),
            getData(),
            getSignature(),
            getSourceShard(),
            getDestinationShard(),
            getMiniblockType(),
            getMiniblockHash(),
            getStatus(),
            getChainID(),
            getTimestamp(),
            getVersion()
        });
    }

}
