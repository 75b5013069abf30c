/*
 * Wraps a native object with four string fields and two long fields, Amount and CallValue,
 * accessed by native getters and setters. equals checks the strings with null handled on both
 * sides and compares the longs by value. hashCode boxes the longs to Long so Arrays.hashCode can
 * mix them with the strings.
 */
package sollator;

import go.Seq;

public final class TransferValue implements Seq.Proxy {
    
    static { Sollator.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a native object that already exists under this number.
     */
    TransferValue(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Gets a new native object from __New, then tracks it with Seq.
     */
    public TransferValue() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Plain signed 64-bit values; Java does no range check, so negative numbers reach the native
     * side unchanged.
     */
    public final native long getAmount();
    public final native void setAmount(long v);
    
    public final native long getCallValue();
    public final native void setCallValue(long v);
    
    public final native String getContractAddress();
    public final native void setContractAddress(String v);
    
    public final native String getData();
    public final native void setData(String v);
    
    public final native String getOwnerAddress();
    public final native void setOwnerAddress(String v);
    
    public final native String getToAddress();
    public final native void setToAddress(String v);
    
    /**
     * Compares OwnerAddress, ToAddress, Data and ContractAddress first, then Amount and CallValue
     * by value; the first difference ends the check.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TransferValue)) {
            return false;
        }
        TransferValue that = (TransferValue)o;
        String thisOwnerAddress = this.getOwnerAddress();
        String thatOwnerAddress = that.getOwnerAddress();
        if (thisOwnerAddress == null) {
            if (thatOwnerAddress != null) return false;
        } else if (!thisOwnerAddress.equals(thatOwnerAddress)) return false;
        String thisToAddress = this.getToAddress();
        String thatToAddress = that.getToAddress();
        if (thisToAddress == null) {
            if (thatToAddress != null) return false;
        } else if (!thisToAddress.equals(thatToAddress)) return false;
        String thisData = this.getData();
        String thatData = that.getData();
        if (thisData == null) {
            if (thatData != null) return false;
        } else if (!thisData.equals(thatData)) return false;
        String thisContractAddress = this.getContractAddress();
        String thatContractAddress = that.getContractAddress();
        if (thisContractAddress == null) {
            if (thatContractAddress != null) return false;
        } else if (!thisContractAddress.equals(thatContractAddress)) return false;
        if (this.getAmount() != that.getAmount()) return false;
        if (this.getCallValue() != that.getCallValue()) return false;
        return true;
    }
    
    /**
     * Long hashes fold the upper 32 bits into the lower ones. For example, Amount 1 and Amount
     * 4294967296 both contribute 1, so objects that differ only there collide.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getOwnerAddress(), getToAddress(), getData(), getContractAddress(), getAmount(), getCallValue()});
    }
    
    /**
     * Longs print in decimal; an Amount of 5 appears as Amount:5, in the output.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TransferValue").append("{");
        b.append("OwnerAddress:").append(getOwnerAddress()).append(",");
        b.append("ToAddress:").append(getToAddress()).append(",");
        b.append("Data:").append(getData()).append(",");
        b.append("ContractAddress:").append(getContractAddress()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("CallValue:").append(getCallValue()).append(",");
        return b.append("}").toString();
    }
}
