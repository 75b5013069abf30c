/*
 * Defines a protobuf-lite message holding an int version and a byte-string key value, with the key
 * value numbered 3. VersionedKeyedValueBuilder sets values through the package-private setters,
 * and callers read them through the getters. The runtime creates instances, builders and the
 * parser through dynamicMethod, based on the default instance registered in the static block. The
 * parser is created lazily once and then shared.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeyedValue extends
    GeneratedMessageLite<
      VersionedKeyedValue, VersionedKeyedValueBuilder>
    implements
      MessageLiteOrBuilder {
  private VersionedKeyedValue() {
    // An unset key value reads as an empty ByteString, not null.
    keyValue_ = ByteString.EMPTY;
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  public int getVersion() {
    return version_;
  }
  /**
   * Package-private: outside the package the version is set only through the builder; every int
   * value is stored unchanged.
   */
  final void setVersion(int value) {
    
    version_ = value;
  }

  /**
   * Field number 3 here, not 2 as in VersionedKeyValue; in protobuf's wire format a
   * length-delimited field numbered 3 is tagged (3 << 3) | 2 = 26, against 18 for number 2.
   */
  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  private ByteString keyValue_;
  public ByteString getKeyValue() {
    return keyValue_;
  }
  final void setKeyValue(ByteString value) {
    // throws on null
    value.getClass();
  
    keyValue_ = value;
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionedKeyedValue();
      }
      case NEW_BUILDER: {
        return new VersionedKeyedValueBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // The runtime looks up the private fields by these names, so they must match the field
          // declarations exactly.
          Object[] objects = new Object[] {
            "version_",
            "keyValue_",
          };
          String info = "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // lazily created once, double-checked under the class lock
        Parser<VersionedKeyedValue> parser = PARSER;
        // Unlocked fast path; the class lock is taken only while no parser exists yet.
        if (parser == null) {
          synchronized (VersionedKeyedValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<VersionedKeyedValue>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always 1, so the message is always treated as initialized; the set case below therefore
      // stores nothing.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  static final VersionedKeyedValue DEFAULT_INSTANCE;
  static {
    VersionedKeyedValue defaultInstance = new VersionedKeyedValue();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      VersionedKeyedValue.class, defaultInstance);
  }

  /**
   * Volatile so that a parser stored under the lock is seen fully constructed by threads reading
   * without it.
   */
  private static volatile Parser<VersionedKeyedValue> PARSER;

  public static VersionedKeyedValue parseFrom(
      ByteString inData, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inData, extensionRegistry);
  }
  
  public static VersionedKeyedValueBuilder newBuilder() {
    // The cast holds because createBuilder reaches the NEW_BUILDER case, which returns a
    // VersionedKeyedValueBuilder seeded from the default instance.
    return (VersionedKeyedValueBuilder) DEFAULT_INSTANCE.createBuilder();
  }
}
