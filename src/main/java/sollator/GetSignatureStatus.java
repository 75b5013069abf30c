/*
 * Wraps a native record holding a slot number, a confirmation count and a confirmation-status
 * string, each reached through a native getter and setter pair. Both constructors register the
 * instance with go.Seq under its refnum, and incRefnum raises that count before handing the number
 * out. equals, hashCode and toString read every field through the native getters at call time, so
 * they reflect whatever the setters last stored.
 */
package sollator;

public final class GetSignatureStatus implements go.Seq.Proxy
{
  static
  {
    // Forces Sollator's static initialization to run before any native method here is called.
    sollator.Sollator.touch();
  }
  
  
  /**
   * Wraps an existing reference number instead of allocating a new record.
   */
  GetSignatureStatus(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  public GetSignatureStatus() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native String getConfirmationStatus();
  public final native void setConfirmationStatus(String v);
  
  public final native long getConfirmations();
  public final native void setConfirmations(long v);
  
  public final native long getSlot();
  public final native void setSlot(long v);
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetSignatureStatus)) {
      return false;
    }
    GetSignatureStatus that = (GetSignatureStatus)o;
    
    // The two numeric fields are compared first, then the string with a null-safe check, so two
    // null statuses count as equal.
    if (this.getSlot() != that.getSlot()) {
        return false;
    }
    if (this.getConfirmations() != that.getConfirmations()) {
        return false;
    }
    String thisConfirmationStatus = this.getConfirmationStatus();
    String thatConfirmationStatus = that.getConfirmationStatus();
    if (thisConfirmationStatus == null) {
        if (thatConfirmationStatus != null) {
            return false;
        }
    } else if (!thisConfirmationStatus.equals(thatConfirmationStatus)) {
        return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {this.getSlot(), this.getConfirmations(), this.getConfirmationStatus()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetSignatureStatus").append("{");
    b.append("Slot:").append(getSlot()).append(",");
    b.append("Confirmations:").append(getConfirmations()).append(",");
    b.append("ConfirmationStatus:").append(getConfirmationStatus()).append(",");
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
