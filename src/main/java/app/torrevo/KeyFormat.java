/*
 * Defines a protobuf-lite message holding a key size and a KeyParams value, which callers read
 * through getters or decode from bytes with parseFrom. The protobuf runtime drives the class
 * through dynamicMethod, asking it for new instances, builders, the field layout, the shared
 * default instance and a parser. The static initializer creates and registers DEFAULT_INSTANCE
 * when the class loads. parseFrom, the parser and KeyFormatBuilder all start from that instance,
 * so it must exist before any of them run.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeyFormat extends
        GeneratedMessageLite<KeyFormat, KeyFormatBuilder>
        implements MessageLiteOrBuilder {
    // Assign KEY_SIZE field to 1.
    public static final int KEY_SIZE_FIELD_NUMBER = 1;

    /**
     * Stays 0 until the runtime fills it while parsing, so an input without field 1 gives a key
     * size of 0.
     */
    private int keySize_;

    // Assign PARAMS field to 2.
    public static final int PARAMS_FIELD_NUMBER = 2;

    // parameters
    private KeyParams params_;

    private KeyFormat() {
    }

    // parameters, or the default instance if none are set
    public KeyParams getParams() {
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }

    public int getKeySize() {
        return keySize_;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyFormat();
            }
            case NEW_BUILDER: {
                return new KeyFormatBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // The runtime finds these fields by name, so each string must match a declared
                // field exactly; they are listed in field-number order, 1 then 2.
                Object[] objects = new Object[] {
                        "keySize_",
                        "params_",
                };
                String info = "";
                return GeneratedMessageLite.newMessageInfo
                        (DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // lazily created parser, double-checked under the class lock
                Parser<KeyFormat> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<KeyFormat>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Returns 1, so the message always counts as initialized and the SET case below
                // has nothing to record.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Reached for any method value that the switch does not handle.
        throw new UnsupportedOperationException();
    }


    public static KeyFormat parseFrom(
            com.google.crypto.tink.shaded.protobuf.ByteString data,
            com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        // Decodes data with DEFAULT_INSTANCE as the template; malformed bytes raise
        // InvalidProtocolBufferException instead of returning a message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    static final KeyFormat DEFAULT_INSTANCE;
    static {
        KeyFormat defaultInstance = new KeyFormat();
        GeneratedMessageLite.registerDefaultInstance(
                KeyFormat.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    /**
     * Marked volatile so that a parser published inside the lock is seen fully built by threads
     * that read it on the unlocked path.
     */
    private static volatile Parser<KeyFormat> PARSER;

}
