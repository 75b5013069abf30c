/*
 * Lookup object that turns a wire number into a TransactionMode by delegating to forNumber, so
 * unknown numbers yield null.
 */
package wallet.core.jni.proto;

import com.google.protobuf.l1;

final class Ethereum$TransactionMode$1 implements l1<Ethereum$TransactionMode> {
   @Override
   public Ethereum$TransactionMode findValueByNumber(int number) {
      return Ethereum$TransactionMode.forNumber(number);
   }
}
