/*
 * Read-only view of an Ethereum transfer payload, exposing its amount and data as raw bytes
 * alongside the generic descriptor-based accessors it shares with its parent interface, so that
 * code can read the payload either through the typed getters or by field descriptor.
 */
package wallet.core.jni.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Ll_2;
import com.google.protobuf.Uuuu_2;
import com.google.protobuf.Xxxxxxxxx_2;
import com.google.protobuf.f3;
import com.google.protobuf.h7;
import com.google.protobuf.j3;
import com.google.protobuf.m3;

import java.util.List;
import java.util.Map;

public interface Ethereum$Transaction$TransferOrBuilder extends m3 {
   /**
    * Amount as raw bytes; the interface itself does no numeric decoding or range checking.
    */
   ByteString getAmount();

   /**
    * Additional payload bytes, also returned as raw bytes without interpretation.
    */
   ByteString getData();

   @Override
   f3 getDefaultInstanceForType();

   @Override
   j3 getDefaultInstanceForType_2();

   @Override
   Ll_2 getDescriptorForType();

   @Override
   Object getField(Uuuu_2 field);

   String getInitializationErrorString();

   Uuuu_2 getOneofFieldDescriptor(Xxxxxxxxx_2 oneof);

   Object getRepeatedField(Uuuu_2 field, int index);

   int getRepeatedFieldCount(Uuuu_2 field);

   @Override
   h7 getUnknownFields();

   @Override
   boolean hasField(Uuuu_2 field);

   boolean hasOneof(Xxxxxxxxx_2 oneof);

   @Override
   boolean isInitialized();

   List<String> findInitializationErrors();

   @Override
   Map<Uuuu_2, Object> getAllFields();
}
