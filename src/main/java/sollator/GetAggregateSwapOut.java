/*
 * Wraps a Go-side record of six string fields behind native getters and setters. It shares the
 * reference-number tracking, the two construction paths and the live-read equality, hashing and
 * text form used by GetAggregateSwapIn.
 */
package sollator;

import go.Seq;

public final class GetAggregateSwapOut implements Seq.Proxy {
  static { Sollator.touch(); }
  
  /**
   * Reference number of the backing Go value, fixed for this proxy's lifetime.
   */
  private final int refnum;
  
  /**
   * Takes a Go-side reference before returning the number, so the Go value outlives the handoff.
   */
  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }
  
  GetAggregateSwapOut(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  /**
   * Creates a new Go value through __New, then tracks this proxy against the returned number.
   */
  public GetAggregateSwapOut() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native String getAmountOut();
  public final native void setAmountOut(String v);
  
  public final native String getFrom();
  public final native void setFrom(String v);
  
  public final native String getTo();
  public final native void setTo(String v);
  
  public final native String getGas();
  public final native void setGas(String v);
  
  public final native String getValue();
  public final native void setValue(String v);
  
  public final native String getData();
  public final native void setData(String v);
  
  /**
   * Compares the six strings in order, null-safely, and stops at the first difference.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetAggregateSwapOut)) {
      return false;
    }
    GetAggregateSwapOut that = (GetAggregateSwapOut)o;
    String amountOut = this.getAmountOut();
    String that_amountOut = that.getAmountOut();
    if (amountOut == null) { if (that_amountOut != null) { return false; } } else if (!amountOut.equals(that_amountOut)) { return false; }
    String from = this.getFrom();
    String that_from = that.getFrom();
    if (from == null) { if (that_from != null) { return false; } } else if (!from.equals(that_from)) { return false; }
    String to = this.getTo();
    String that_to = that.getTo();
    if (to == null) { if (that_to != null) { return false; } } else if (!to.equals(that_to)) { return false; }
    String gas = this.getGas();
    String that_gas = that.getGas();
    if (gas == null) { if (that_gas != null) { return false; } } else if (!gas.equals(that_gas)) { return false; }
    String value = this.getValue();
    String that_value = that.getValue();
    if (value == null) { if (that_value != null) { return false; } } else if (!value.equals(that_value)) { return false; }
    String data = this.getData();
    String that_data = that.getData();
    if (data == null) { if (that_data != null) { return false; } } else if (!data.equals(that_data)) { return false; }
    return true;
  }
  
  /**
   * For example, with all six fields null every element hashes to 0, and the result is 1
   * multiplied by 31 six times, which is 887503681.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getAmountOut(), getFrom(), getTo(), getGas(), getValue(), getData()});
  }
  
  /**
   * A comma follows every field, the last included, and null fields print as null.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetAggregateSwapOut").append("{");
    b.append("AmountOut:").append(getAmountOut()).append(",");
    b.append("From:").append(getFrom()).append(",");
    b.append("To:").append(getTo()).append(",");
    b.append("Gas:").append(getGas()).append(",");
    b.append("Value:").append(getValue()).append(",");
    b.append("Data:").append(getData()).append(",");
    return b.append("}").toString();
  }
}
