/*
 * Defines a protobuf-lite message with two int fields, a version and a key size. The protobuf
 * runtime calls dynamicMethod to create instances, builders and the parser. A single default
 * instance is made in the static block and registered with the runtime. That instance is the
 * prototype for builders, for the parser and for parseFrom. The parser is built on first request
 * and then shared by every caller.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeySizeFormat extends GeneratedMessageLite<KeySizeFormat, KeySizeFormatBuilder>
    implements MessageLiteOrBuilder {
  private KeySizeFormat() {}

  public static final int VERSION_FIELD_NUMBER = 1;
  // accessed by the protobuf runtime through its name in the message info
  private int version_;

  public static final int KEY_SIZE_FIELD_NUMBER = 2;
  private int keySize_;
  public int getKeySize() {
    return keySize_;
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The runtime picks one operation per call; no case here reads arg0 or arg1, and any operation
    // without a case falls through to the UnsupportedOperationException below.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeySizeFormat();
      }
      case NEW_BUILDER: {
        return new KeySizeFormatBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // The runtime finds the private fields through these names, so renaming either field
          // without updating this array breaks building the message info.
          Object[] objects = new Object[] {
            "version_",
            "keySize_",
          };
          String info = "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // lazily created once, double-checked under the class lock
        Parser<KeySizeFormat> parser = PARSER;
        if (parser == null) {
          synchronized (KeySizeFormat.class) {
            parser = PARSER;
            // Second check under the lock: if another thread stored a parser while this one
            // waited, that parser is reused, so only one is ever published.
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<KeySizeFormat>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always 1: nothing needs checking, so the message always counts as initialized and the set
      // case below has nothing to store.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  static final KeySizeFormat DEFAULT_INSTANCE;
  static {
    KeySizeFormat defaultInstance = new KeySizeFormat();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      KeySizeFormat.class, defaultInstance);
  }

  /**
   * Volatile so that the unlocked first read in GET_PARSER sees a fully constructed parser stored
   * by another thread.
   */
  private static volatile Parser<KeySizeFormat> PARSER;

  public static KeySizeFormat parseFrom(
      ByteString inData, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Delegates with the default instance as prototype; malformed input raises
    // InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inData, extensionRegistry);
  }
}
