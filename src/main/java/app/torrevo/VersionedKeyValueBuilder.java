/*
 * Fluent builder for VersionedKeyValue whose setters each copy the message under construction
 * before changing it and then return the builder for chaining.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public  final class VersionedKeyValueBuilder extends
    GeneratedMessageLite.Builder<
      VersionedKeyValue, VersionedKeyValueBuilder>
    implements
    MessageLiteOrBuilder {
  VersionedKeyValueBuilder() {
    super(VersionedKeyValue.DEFAULT_INSTANCE);
  }


  public  VersionedKeyValueBuilder setVersion(int value) {
    // copyOnWrite gives the builder its own mutable copy first, so a message already returned by
    // build() keeps its old values.
    copyOnWrite();
    instance.setVersion(value);
    return this;
  }


  public  VersionedKeyValueBuilder setKeyValue(ByteString value) {
    copyOnWrite();
    instance.setKeyValue(value);
    return this;
  }
}
