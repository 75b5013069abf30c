/*
 * Wraps a Go-side record of three long fields and two string fields behind native getters and
 * setters. Equality and hashing cover all five fields. Every read crosses into Go, so the results
 * follow the current Go state. GetConfirmedBlockResponse nests this type and relies on its equals
 * and hashCode.
 */
package sollator;

import go.Seq;

public final class GetConfirmedBlock implements Seq.Proxy {
  static { Sollator.touch(); }
  
  /**
   * Reference number of the backing Go value, fixed for this proxy's lifetime.
   */
  private final int refnum;
  
  /**
   * Takes a Go-side reference first, so the Go value stays alive while Go holds the returned
   * number.
   */
  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }
  
  /**
   * Wraps a number that already exists on the Go side; reachable only from this package.
   */
  GetConfirmedBlock(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  /**
   * Creates a fresh Go value, then tracks this proxy against its number.
   */
  public GetConfirmedBlock() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native long getBlockHeight();
  public final native void setBlockHeight(long v);
  
  public final native String getBlockhash();
  public final native void setBlockhash(String v);
  
  public final native String getPreviousBlockhash();
  public final native void setPreviousBlockhash(String v);
  
  public final native long getParentSLot();
  public final native void setParentSLot(long v);
  
  public final native long getBlockTime();
  public final native void setBlockTime(long v);
  
  /**
   * Compares fields in declaration order, longs with != and strings null-safely, and returns false
   * at the first mismatch.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetConfirmedBlock)) {
      return false;
    }
    GetConfirmedBlock that = (GetConfirmedBlock)o;
    long blockHeight = this.getBlockHeight();
    long that_blockHeight = that.getBlockHeight();
    if (blockHeight != that_blockHeight) { return false; }
    String blockhash = this.getBlockhash();
    String that_blockhash = that.getBlockhash();
    if (blockhash == null) { if (that_blockhash != null) { return false; } } else if (!blockhash.equals(that_blockhash)) { return false; }
    String previousBlockhash = this.getPreviousBlockhash();
    String that_previousBlockhash = that.getPreviousBlockhash();
    if (previousBlockhash == null) { if (that_previousBlockhash != null) { return false; } } else if (!previousBlockhash.equals(that_previousBlockhash)) { return false; }
    long parentSLot = this.getParentSLot();
    long that_parentSLot = that.getParentSLot();
    if (parentSLot != that_parentSLot) { return false; }
    long blockTime = this.getBlockTime();
    long that_blockTime = that.getBlockTime();
    if (blockTime != that_blockTime) { return false; }
    return true;
  }
  
  /**
   * Each long is boxed as Long, whose hash XORs its high and low 32 bits. For example, a
   * BlockHeight of 5 contributes 5.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getBlockHeight(), getBlockhash(), getPreviousBlockhash(), getParentSLot(), getBlockTime()});
  }
  
  /**
   * A comma follows every field, the last included.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetConfirmedBlock").append("{");
    b.append("BlockHeight:").append(getBlockHeight()).append(",");
    b.append("Blockhash:").append(getBlockhash()).append(",");
    b.append("PreviousBlockhash:").append(getPreviousBlockhash()).append(",");
    b.append("ParentSLot:").append(getParentSLot()).append(",");
    b.append("BlockTime:").append(getBlockTime()).append(",");
    return b.append("}").toString();
  }
}
