/*
 * Wraps a native record of four strings, sender, recipient, amount and fee, plus a nested
 * KasUtxoList that is itself a separate object. equals, hashCode and toString read each field
 * through the native getters in the order sender, recipient, amount, fee, UTXO list, and the
 * list's own equals, hashCode and toString decide how it takes part.
 */
package sollator;

public final class KasTxMaterials implements go.Seq.Proxy
{
  static
  {
    sollator.Sollator.touch();
  }
  
  
  KasTxMaterials(int refnum) {
    this.refnum = refnum;
    go.Seq.trackGoRef(refnum, this);
  }
  
  /**
   * Allocates a new native record through __New and registers this object as its handle.
   */
  public KasTxMaterials() {
    this.refnum = __New();
    go.Seq.trackGoRef(refnum, this);
  }
  
  private static native int __New();
  
  public final native String getAmount();
  public final native void setAmount(String v);
  
  public final native String getFee();
  public final native void setFee(String v);
  
  public final native String getRecipient();
  public final native void setRecipient(String v);
  
  public final native String getSender();
  public final native void setSender(String v);
  
  /**
   * Returns a KasUtxoList object rather than a string, so comparing and printing this field go
   * through that type's methods.
   */
  public final native KasUtxoList getUtxo();
  public final native void setUtxo(KasUtxoList v);
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof KasTxMaterials)) {
      return false;
    }
    KasTxMaterials that = (KasTxMaterials)o;
    
    String thisSender = this.getSender();
    String thatSender = that.getSender();
    if (thisSender == null) {
        if (thatSender != null) {
            return false;
        }
    } else if (!thisSender.equals(thatSender)) {
        return false;
    }
    String thisRecipient = this.getRecipient();
    String thatRecipient = that.getRecipient();
    if (thisRecipient == null) {
        if (thatRecipient != null) {
            return false;
        }
    } else if (!thisRecipient.equals(thatRecipient)) {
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
    String thisFee = this.getFee();
    String thatFee = that.getFee();
    if (thisFee == null) {
        if (thatFee != null) {
            return false;
        }
    } else if (!thisFee.equals(thatFee)) {
        return false;
    }
    // The list is compared null-safely, then by KasUtxoList.equals, whose rules belong to that
    // type.
    KasUtxoList thisUtxo = this.getUtxo();
    KasUtxoList thatUtxo = that.getUtxo();
    if (thisUtxo == null) {
        if (thatUtxo != null) {
            return false;
        }
    } else if (!thisUtxo.equals(thatUtxo)) {
        return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    // The UTXO list contributes its own hashCode, so this hash changes whenever the list's hash
    // does, as well as when any string setter runs.
    return java.util.Arrays.hashCode(new Object[] {this.getSender(), this.getRecipient(), this.getAmount(), this.getFee(), this.getUtxo()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("KasTxMaterials").append("{");
    b.append("Sender:").append(getSender()).append(",");
    b.append("Recipient:").append(getRecipient()).append(",");
    b.append("Amount:").append(getAmount()).append(",");
    b.append("Fee:").append(getFee()).append(",");
    // Appending the list uses its toString, so its printed form is embedded between Utxo: and the
    // trailing comma.
    b.append("Utxo:").append(getUtxo()).append(",");
    return b.append("}").toString();
  }
  
  @Override public final int incRefnum() {
    go.Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  private final int refnum;
}
