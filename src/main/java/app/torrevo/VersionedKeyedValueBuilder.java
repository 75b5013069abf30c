/*
 * Fluent builder for VersionedKeyedValue whose setters copy the message under construction before
 * each change and return the builder for chaining.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public  final class VersionedKeyedValueBuilder extends
    GeneratedMessageLite.Builder<
      VersionedKeyedValue, VersionedKeyedValueBuilder>
    implements
      MessageLiteOrBuilder {
  VersionedKeyedValueBuilder() {
    super(VersionedKeyedValue.DEFAULT_INSTANCE);
  }


  public  VersionedKeyedValueBuilder setVersion(int value) {
    // copyOnWrite makes the builder's instance a private mutable copy, so messages built earlier
    // are not altered by this call.
    copyOnWrite();
    instance.setVersion(value);
    return this;
  }


  public  VersionedKeyedValueBuilder setKeyValue(ByteString value) {
    copyOnWrite();
    // With a null value this call throws after copyOnWrite has run, and the key value stays as it
    // was.
    instance.setKeyValue(value);
    return this;
  }
}
