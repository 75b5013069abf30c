/*
 * Wraps a native record of seven string fields, TransactionID, Index, Script, Amount, Version,
 * IsCoinbase and BlockDAAScore, each behind a native getter and setter. The two constructors
 * differ only in where the refnum comes from, and both register with go.Seq. equals, hashCode and
 * toString read every field afresh in the order TransactionID, Index, Script, Amount, Version,
 * IsCoinbase, BlockDAAScore.
 */
package sollator;

public final class KasUtxoInfo implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  KasUtxoInfo(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  public KasUtxoInfo() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native String getAmount();
  public final native void setAmount(String v);
  
  public final native String getBlockDAAScore();
  public final native void setBlockDAAScore(String v);
  
  /**
   * Index is a string, so "01" does not equal "1" even though both may read as the same number.
   */
  public final native String getIndex();
  public final native void setIndex(String v);
  
  /**
   * Also a string and compared textually like the others, so "true" and "TRUE" differ.
   */
  public final native String getIsCoinbase();
  public final native void setIsCoinbase(String v);
  
  public final native String getScript();
  public final native void setScript(String v);
  
  public final native String getTransactionID();
  public final native void setTransactionID(String v);
  
  public final native String getVersion();
  public final native void setVersion(String v);
  
  /**
   * TransactionID and Index are compared first, then the remaining five fields; the first mismatch
   * returns false.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof KasUtxoInfo)) {
      return false;
    }
    KasUtxoInfo that = (KasUtxoInfo)o;
    
    String thisTransactionID = this.getTransactionID();
    String thatTransactionID = that.getTransactionID();
    // Null on both sides is a match; null on one side only is a mismatch.
    if (thisTransactionID == null) {
        if (thatTransactionID != null) {
            return false;
        }
    } else if (!thisTransactionID.equals(thatTransactionID)) {
        return false;
    }
    String thisIndex = this.getIndex();
    String thatIndex = that.getIndex();
    if (thisIndex == null) {
        if (thatIndex != null) {
            return false;
        }
    } else if (!thisIndex.equals(thatIndex)) {
        return false;
    }
    String thisScript = this.getScript();
    String thatScript = that.getScript();
    if (thisScript == null) {
        if (thatScript != null) {
            return false;
        }
    } else if (!thisScript.equals(thatScript)) {
        return false;
    }
    String thisAmount = this.getAmount();
    String thatAmount = that.getAmount();
    if (thisAmount == null) {
        if (thatAmount != null) {
            return false;
        }
    } else if (!thisAmount.equals(thatAmount)) {
        return false;
    }
    String thisVersion = this.getVersion();
    String thatVersion = that.getVersion();
    if (thisVersion == null) {
        if (thatVersion != null) {
            return false;
        }
    } else if (!thisVersion.equals(thatVersion)) {
        return false;
    }
    String thisIsCoinbase = this.getIsCoinbase();
    String thatIsCoinbase = that.getIsCoinbase();
    if (thisIsCoinbase == null) {
        if (thatIsCoinbase != null) {
            return false;
        }
    } else if (!thisIsCoinbase.equals(thatIsCoinbase)) {
        return false;
    }
    String thisBlockDAAScore = this.getBlockDAAScore();
    String thatBlockDAAScore = that.getBlockDAAScore();
    if (thisBlockDAAScore == null) {
        if (thatBlockDAAScore != null) {
            return false;
        }
    } else if (!thisBlockDAAScore.equals(thatBlockDAAScore)) {
        return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    // Hashes the seven strings in the same order as equals; Arrays.hashCode lets null fields
    // contribute 0 instead of throwing.
    return java.util.Arrays.hashCode(new Object[] {this.getTransactionID(), this.getIndex(), this.getScript(), this.getAmount(), this.getVersion(), this.getIsCoinbase(), this.getBlockDAAScore()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("KasUtxoInfo").append("{");
    // Each field is followed by a comma, so the output ends in ,} as in
    // KasUtxoInfo{TransactionID:null,...,BlockDAAScore:null,}.
    b.append("TransactionID:").append(getTransactionID()).append(",");
    b.append("Index:").append(getIndex()).append(",");
    b.append("Script:").append(getScript()).append(",");
    b.append("Amount:").append(getAmount()).append(",");
    b.append("Version:").append(getVersion()).append(",");
    b.append("IsCoinbase:").append(getIsCoinbase()).append(",");
    b.append("BlockDAAScore:").append(getBlockDAAScore()).append(",");
    return b.append("}").toString();
  }
  
  /**
   * Increments the go.Seq count for this reference before returning the number to the caller.
   */
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Set once in a constructor; the value passed to trackGoRef and returned by incRefnum.
   */
  private final int refnum;
}
