/*
 * Wraps a Go-side record of eleven string fields and one boolean. The Java object holds only an
 * integer reference number, and every getter and setter is a native call that reads or writes the
 * Go value it names. Construction either asks Go for a fresh value or adopts a number Go has
 * handed over, and both paths register this proxy with Seq. equals, hashCode and toString read the
 * live Go fields on each call, so a setter call changes all three results from then on.
 */
package sollator;

import go.Seq;

public final class GetAggregateSwapIn implements Seq.Proxy {
  static { Sollator.touch(); }
  
  /**
   * Reference number of the Go value behind this proxy. It is final, so a proxy stays bound to one
   * Go value for its whole life, and every native accessor acts on the value it names.
   */
  private final int refnum;
  
  /**
   * Adds a Go-side reference for this proxy before handing the number out, so a caller passing the
   * proxy into Go gets a handle whose Go value stays alive across that call.
   */
  @Override public final int incRefnum() {
      Seq.incGoRef(refnum, this);
      return refnum;
  }
  
  /**
   * Adopts a reference number that already exists on the Go side. It is package-private, so only
   * code in this package can wrap a number this way.
   */
  GetAggregateSwapIn(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  /**
   * __New must run before trackGoRef, because tracking needs the number that __New returns for the
   * newly created Go value.
   */
  public GetAggregateSwapIn() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  /**
   * Each accessor from here on crosses into Go on every call and nothing is cached in Java, so two
   * reads can differ if the Go value changed in between.
   */
  public final native String getChain();
  public final native void setChain(String v);
  
  public final native String getAggregator();
  public final native void setAggregator(String v);
  
  public final native String getFromTokenAddress();
  public final native void setFromTokenAddress(String v);
  
  public final native String getFromDecimal();
  public final native void setFromDecimal(String v);
  
  public final native String getFromAmount();
  public final native void setFromAmount(String v);
  
  public final native String getToTokenAddress();
  public final native void setToTokenAddress(String v);
  
  public final native String getToDecimal();
  public final native void setToDecimal(String v);
  
  public final native String getSender();
  public final native void setSender(String v);
  
  public final native String getRecipient();
  public final native void setRecipient(String v);
  
  public final native String getSlippage();
  public final native void setSlippage(String v);
  
  /**
   * The only non-String field. equals compares it with != and hashCode boxes it as Boolean, which
   * hashes to 1231 for true and 1237 for false.
   */
  public final native boolean getAllowPartialFill();
  public final native void setAllowPartialFill(boolean v);
  
  public final native String getRouteSummary();
  public final native void setRouteSummary(String v);
  
  /**
   * Compares the twelve fields in declaration order and returns false at the first mismatch, so
   * later getters are skipped once a field differs. Two null strings count as equal; a null and a
   * non-null do not. Equality is by content, so two proxies with different reference numbers can
   * be equal.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof GetAggregateSwapIn)) {
      return false;
    }
    GetAggregateSwapIn that = (GetAggregateSwapIn)o;
    String chain = this.getChain();
    String that_chain = that.getChain();
    if (chain == null) { if (that_chain != null) { return false; } } else if (!chain.equals(that_chain)) { return false; }
    String aggregator = this.getAggregator();
    String that_aggregator = that.getAggregator();
    if (aggregator == null) { if (that_aggregator != null) { return false; } } else if (!aggregator.equals(that_aggregator)) { return false; }
    String fromTokenAddress = this.getFromTokenAddress();
    String that_fromTokenAddress = that.getFromTokenAddress();
    if (fromTokenAddress == null) { if (that_fromTokenAddress != null) { return false; } } else if (!fromTokenAddress.equals(that_fromTokenAddress)) { return false; }
    String fromDecimal = this.getFromDecimal();
    String that_fromDecimal = that.getFromDecimal();
    if (fromDecimal == null) { if (that_fromDecimal != null) { return false; } } else if (!fromDecimal.equals(that_fromDecimal)) { return false; }
    String fromAmount = this.getFromAmount();
    String that_fromAmount = that.getFromAmount();
    if (fromAmount == null) { if (that_fromAmount != null) { return false; } } else if (!fromAmount.equals(that_fromAmount)) { return false; }
    String toTokenAddress = this.getToTokenAddress();
    String that_toTokenAddress = that.getToTokenAddress();
    if (toTokenAddress == null) { if (that_toTokenAddress != null) { return false; } } else if (!toTokenAddress.equals(that_toTokenAddress)) { return false; }
    String toDecimal = this.getToDecimal();
    String that_toDecimal = that.getToDecimal();
    if (toDecimal == null) { if (that_toDecimal != null) { return false; } } else if (!toDecimal.equals(that_toDecimal)) { return false; }
    String sender = this.getSender();
    String that_sender = that.getSender();
    if (sender == null) { if (that_sender != null) { return false; } } else if (!sender.equals(that_sender)) { return false; }
    String recipient = this.getRecipient();
    String that_recipient = that.getRecipient();
    if (recipient == null) { if (that_recipient != null) { return false; } } else if (!recipient.equals(that_recipient)) { return false; }
    String slippage = this.getSlippage();
    String that_slippage = that.getSlippage();
    if (slippage == null) { if (that_slippage != null) { return false; } } else if (!slippage.equals(that_slippage)) { return false; }
    boolean allowPartialFill = this.getAllowPartialFill();
    boolean that_allowPartialFill = that.getAllowPartialFill();
    if (allowPartialFill != that_allowPartialFill) { return false; }
    String routeSummary = this.getRouteSummary();
    String that_routeSummary = that.getRouteSummary();
    if (routeSummary == null) { if (that_routeSummary != null) { return false; } } else if (!routeSummary.equals(that_routeSummary)) { return false; }
    return true;
  }
  
  /**
   * Hashes the same twelve values that equals compares, so equal objects get equal hashes.
   * Arrays.hashCode starts at 1 and computes 31 times the running result plus each element's hash,
   * with null counting as 0. The values are read live, so a proxy used as a HashMap key must not
   * be changed while it is stored.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getChain(), getAggregator(), getFromTokenAddress(), getFromDecimal(), getFromAmount(), getToTokenAddress(), getToDecimal(), getSender(), getRecipient(), getSlippage(), getAllowPartialFill(), getRouteSummary()});
  }
  
  /**
   * Writes each field as Name:value followed by a comma, including after the last field, so the
   * text ends like "RouteSummary:null,}" when RouteSummary is null.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("GetAggregateSwapIn").append("{");
    b.append("Chain:").append(getChain()).append(",");
    b.append("Aggregator:").append(getAggregator()).append(",");
    b.append("FromTokenAddress:").append(getFromTokenAddress()).append(",");
    b.append("FromDecimal:").append(getFromDecimal()).append(",");
    b.append("FromAmount:").append(getFromAmount()).append(",");
    b.append("ToTokenAddress:").append(getToTokenAddress()).append(",");
    b.append("ToDecimal:").append(getToDecimal()).append(",");
    b.append("Sender:").append(getSender()).append(",");
    b.append("Recipient:").append(getRecipient()).append(",");
    b.append("Slippage:").append(getSlippage()).append(",");
    b.append("AllowPartialFill:").append(getAllowPartialFill()).append(",");
    b.append("RouteSummary:").append(getRouteSummary()).append(",");
    return b.append("}").toString();
  }
}
