/*
 * Enumerates the two transaction modes and converts between them, their wire numbers and their
 * descriptor entries. forNumber and the value map handle number lookups, valueOf(descriptor)
 * handles descriptor lookups, and UNRECOGNIZED stands for a number outside the known set.
 */
package wallet.core.jni.proto;

import com.google.protobuf.Uuuuuu_2;
import com.google.protobuf.Uuuuuuuuu_2;
import com.google.protobuf.l1;
import com.google.protobuf.p4;

public enum Ethereum$TransactionMode implements p4 {
   Legacy(0),
   Enveloped(1),
   /**
    * Sentinel for numbers that forNumber does not know; getNumber and getValueDescriptor both
    * throw for it.
    */
   UNRECOGNIZED(-1);

   public static final int Enveloped_VALUE = 1;
   public static final int Legacy_VALUE = 0;
   private static final l1<Ethereum$TransactionMode> internalValueMap = new Ethereum$TransactionMode$1();
   /**
    * Cached copy of values(), indexed by declaration order so descriptor indexes map straight to
    * constants.
    */
   private static final Ethereum$TransactionMode[] VALUES = values();
   private final int value;

   private Ethereum$TransactionMode(int value) {
      this.value = value;
   }

   /**
    * Only 0 and 1 are mapped: 0 gives Legacy, 1 gives Enveloped, and anything else, including -1,
    * returns null rather than UNRECOGNIZED.
    */
   public static Ethereum$TransactionMode forNumber(int number) {
      if (number != 0) {
         if (number != 1) {
            return null;
         } else {
            return Enveloped;
         }
      } else {
         return Legacy;
      }
   }

   @Override
   public final int getNumber() {
      if (this != UNRECOGNIZED) {
         return this.value;
      } else {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
   }

   public final Uuuuuu_2 getValueDescriptor() {
      if (this != UNRECOGNIZED) {
         // Relies on the descriptor's value list being in the same order as the constants, since
         // ordinal() is used as the index.
         return (Uuuuuu_2) getDescriptor().Wwwwwwwwwwwwwwwwwwww().get(this.ordinal());
      } else {
         throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
      }
   }

   @Deprecated
   public static Ethereum$TransactionMode valueOf(int number) {
      return forNumber(number);
   }

   public static Ethereum$TransactionMode valueOf(Uuuuuu_2 descriptor) {
      if (descriptor.Wwwwwwwwwwwwwwwwwwwwwww() == getDescriptor()) {
         // An index of -1 maps to UNRECOGNIZED; any other index is read from VALUES, for example 1
         // gives Enveloped.
         return descriptor.Wwwwwwwwwwwwwwwwwwwwwwww() == -1 ? UNRECOGNIZED : VALUES[descriptor.Wwwwwwwwwwwwwwwwwwwwwwww()];
      } else {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
   }

   public static final Uuuuuuuuu_2 getDescriptor() {
      // The mode type is the first entry in the Ethereum descriptor's list, so reordering that
      // list would change what this returns.
      return (Uuuuuuuuu_2) Ethereum.getDescriptor().Wwwwwwwwwwwwwwwwwwww().get(0);
   }

   public static l1<Ethereum$TransactionMode> internalGetValueMap() {
      return internalValueMap;
   }

   public final Uuuuuuuuu_2 getDescriptorForType() {
      return getDescriptor();
   }
}
