/*
 * Wraps a Go-side record of two long fields and two nested proxies, an RpcTransactionMeta and an
 * RpcTransaction. All four are accessed through native calls. Equality and hashing combine the
 * primitive fields with the nested objects' own equals and hashCode.
 */
package sollator;

import go.Seq;

public final class GetConfirmedTransaction implements Seq.Proxy {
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
  
  GetConfirmedTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public GetConfirmedTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native long getBlockTime();
  public final native void setBlockTime(long v);
  
  public final native long getSlot();
  public final native void setSlot(long v);
  
  public final native RpcTransactionMeta getMeta();
  public final native void setMeta(RpcTransactionMeta v);
  
  public final native RpcTransaction getTransaction();
  public final native void setTransaction(RpcTransaction v);
  
  /**
   * The two longs are checked first with !=, then each nested value through its own equals; a null
   * nested value equals only null.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetConfirmedTransaction)) {
      return false;
    }
    GetConfirmedTransaction that = (GetConfirmedTransaction)o;
    long blockTime = this.getBlockTime();
    long that_blockTime = that.getBlockTime();
    if (blockTime != that_blockTime) { return false; }
    long slot = this.getSlot();
    long that_slot = that.getSlot();
    if (slot != that_slot) { return false; }
    RpcTransactionMeta meta = this.getMeta();
    RpcTransactionMeta that_meta = that.getMeta();
    if (meta == null) { if (that_meta != null) { return false; } } else if (!meta.equals(that_meta)) { return false; }
    RpcTransaction transaction = this.getTransaction();
    RpcTransaction that_transaction = that.getTransaction();
    if (transaction == null) { if (that_transaction != null) { return false; } } else if (!transaction.equals(that_transaction)) { return false; }
    return true;
  }
  
  /**
   * The longs are boxed as Long, and the nested values use their own hashCode, with null counting
   * as 0.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getBlockTime(), getSlot(), getMeta(), getTransaction()});
  }
  
  /**
   * Nested values print through their own toString, or as null.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetConfirmedTransaction").append("{");
    b.append("BlockTime:").append(getBlockTime()).append(",");
    b.append("Slot:").append(getSlot()).append(",");
    b.append("Meta:").append(getMeta()).append(",");
    b.append("Transaction:").append(getTransaction()).append(",");
    return b.append("}").toString();
  }
}
