/*
 * Wraps a Go-side record of one string and two long fields behind native getters and setters.
 * Equality, hashing and text form read all three live from Go on each call.
 */
package sollator;

import go.Seq;

public final class GetFees implements Seq.Proxy {
  static { Sollator.touch(); }
  
  /**
   * Reference number of the backing Go value, fixed for this proxy's lifetime.
   */
  private final int refnum;
  
  /**
   * Takes a Go-side reference before returning the number.
   */
  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }
  
  GetFees(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public GetFees() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native String getBlockhash();
  public final native void setBlockhash(String v);
  
  public final native long getLastValidSlot();
  public final native void setLastValidSlot(long v);
  
  public final native long getLastValidBlockHeight();
  public final native void setLastValidBlockHeight(long v);
  
  /**
   * Compares Blockhash null-safely, then the two longs with !=, stopping at the first mismatch.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetFees)) {
      return false;
    }
    GetFees that = (GetFees)o;
    String blockhash = this.getBlockhash();
    String that_blockhash = that.getBlockhash();
    if (blockhash == null) { if (that_blockhash != null) { return false; } } else if (!blockhash.equals(that_blockhash)) { return false; }
    long lastValidSlot = this.getLastValidSlot();
    long that_lastValidSlot = that.getLastValidSlot();
    if (lastValidSlot != that_lastValidSlot) { return false; }
    long lastValidBlockHeight = this.getLastValidBlockHeight();
    long that_lastValidBlockHeight = that.getLastValidBlockHeight();
    if (lastValidBlockHeight != that_lastValidBlockHeight) { return false; }
    return true;
  }
  
  /**
   * For example, a null Blockhash with both longs at 0 gives 1 multiplied by 31 three times, which
   * is 29791.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getBlockhash(), getLastValidSlot(), getLastValidBlockHeight()});
  }
  
  /**
   * A comma follows every field, the last included.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetFees").append("{");
    b.append("Blockhash:").append(getBlockhash()).append(",");
    b.append("LastValidSlot:").append(getLastValidSlot()).append(",");
    b.append("LastValidBlockHeight:").append(getLastValidBlockHeight()).append(",");
    return b.append("}").toString();
  }
}
