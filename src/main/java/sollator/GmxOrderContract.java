/*
 * Wraps a native record of nine string fields, each reached through a native getter and setter
 * pair. Instances come either from a fresh native allocation or from an existing reference number,
 * and both paths register with go.Seq. equals, hashCode and toString walk the fields in one shared
 * order that differs from the declaration order, reading each field anew on every call, so their
 * results follow the latest setter writes.
 */
package sollator;

public final class GmxOrderContract implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  /**
   * Adopts a reference number handed in from package code rather than allocating a new record.
   */
  GmxOrderContract(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  public GmxOrderContract() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  /**
   * Every field is a string, even those whose names suggest numbers or booleans, so comparisons
   * are textual: "1.0" and "1" are different values.
   */
  public final native String getAveragePrice();
  public final native void setAveragePrice(String v);
  
  public final native String getCollateral();
  public final native void setCollateral(String v);
  
  public final native String getDelta();
  public final native void setDelta(String v);
  
  public final native String getEntryFundingRate();
  public final native void setEntryFundingRate(String v);
  
  public final native String getHasProfit();
  public final native void setHasProfit(String v);
  
  public final native String getHasRealisedProfit();
  public final native void setHasRealisedProfit(String v);
  
  public final native String getLastIncreasedTime();
  public final native void setLastIncreasedTime(String v);
  
  public final native String getRealisedPnl();
  public final native void setRealisedPnl(String v);
  
  public final native String getSize();
  public final native void setSize(String v);
  
  /**
   * Checks fields one at a time and returns at the first mismatch, using the same null-safe rule
   * for each: both null is a match, one null is not, otherwise String.equals decides.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GmxOrderContract)) {
      return false;
    }
    GmxOrderContract that = (GmxOrderContract)o;
    
    // Size is checked first; this order matches hashCode and toString, not the declaration order
    // of the accessors.
    String thisSize = this.getSize();
    String thatSize = that.getSize();
    if (thisSize == null) {
        if (thatSize != null) {
            return false;
        }
    } else if (!thisSize.equals(thatSize)) {
        return false;
    }
    String thisCollateral = this.getCollateral();
    String thatCollateral = that.getCollateral();
    if (thisCollateral == null) {
        if (thatCollateral != null) {
            return false;
        }
    } else if (!thisCollateral.equals(thatCollateral)) {
        return false;
    }
    String thisAveragePrice = this.getAveragePrice();
    String thatAveragePrice = that.getAveragePrice();
    if (thisAveragePrice == null) {
        if (thatAveragePrice != null) {
            return false;
        }
    } else if (!thisAveragePrice.equals(thatAveragePrice)) {
        return false;
    }
    String thisEntryFundingRate = this.getEntryFundingRate();
    String thatEntryFundingRate = that.getEntryFundingRate();
    if (thisEntryFundingRate == null) {
        if (thatEntryFundingRate != null) {
            return false;
        }
    } else if (!thisEntryFundingRate.equals(thatEntryFundingRate)) {
        return false;
    }
    String thisHasRealisedProfit = this.getHasRealisedProfit();
    String thatHasRealisedProfit = that.getHasRealisedProfit();
    if (thisHasRealisedProfit == null) {
        if (thatHasRealisedProfit != null) {
            return false;
        }
    } else if (!thisHasRealisedProfit.equals(thatHasRealisedProfit)) {
        return false;
    }
    String thisRealisedPnl = this.getRealisedPnl();
    String thatRealisedPnl = that.getRealisedPnl();
    if (thisRealisedPnl == null) {
        if (thatRealisedPnl != null) {
            return false;
        }
    } else if (!thisRealisedPnl.equals(thatRealisedPnl)) {
        return false;
    }
    String thisLastIncreasedTime = this.getLastIncreasedTime();
    String thatLastIncreasedTime = that.getLastIncreasedTime();
    if (thisLastIncreasedTime == null) {
        if (thatLastIncreasedTime != null) {
            return false;
        }
    } else if (!thisLastIncreasedTime.equals(thatLastIncreasedTime)) {
        return false;
    }
    String thisHasProfit = this.getHasProfit();
    String thatHasProfit = that.getHasProfit();
    if (thisHasProfit == null) {
        if (thatHasProfit != null) {
            return false;
        }
    } else if (!thisHasProfit.equals(thatHasProfit)) {
        return false;
    }
    String thisDelta = this.getDelta();
    String thatDelta = that.getDelta();
    if (thisDelta == null) {
        if (thatDelta != null) {
            return false;
        }
    } else if (!thisDelta.equals(thatDelta)) {
        return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    // Hashes the nine strings in equals order; Arrays.hashCode counts a null entry as 0, so
    // instances with null fields still hash without error.
    return java.util.Arrays.hashCode(new Object[] {this.getSize(), this.getCollateral(), this.getAveragePrice(), this.getEntryFundingRate(), this.getHasRealisedProfit(), this.getRealisedPnl(), this.getLastIncreasedTime(), this.getHasProfit(), this.getDelta()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GmxOrderContract").append("{");
    // Output lists every field with a trailing comma, e.g.
    // GmxOrderContract{Size:10,Collateral:null,...,Delta:2,}, with nulls printed as null.
    b.append("Size:").append(getSize()).append(",");
    b.append("Collateral:").append(getCollateral()).append(",");
    b.append("AveragePrice:").append(getAveragePrice()).append(",");
    b.append("EntryFundingRate:").append(getEntryFundingRate()).append(",");
    b.append("HasRealisedProfit:").append(getHasRealisedProfit()).append(",");
    b.append("RealisedPnl:").append(getRealisedPnl()).append(",");
    b.append("LastIncreasedTime:").append(getLastIncreasedTime()).append(",");
    b.append("HasProfit:").append(getHasProfit()).append(",");
    b.append("Delta:").append(getDelta()).append(",");
    return b.append("}").toString();
  }
  
  /**
   * Increments the go.Seq count for this reference and returns the number so it can be passed
   * across.
   */
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Fixed at construction; the value registered with trackGoRef and returned by incRefnum.
   */
  private final int refnum;
}
