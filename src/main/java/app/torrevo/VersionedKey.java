/*
 * Defines a protobuf-lite message carrying a version number, raw key bytes and a KeyParams value.
 * Callers get one either from newBuilder and the VersionedKeyBuilder setters, which reach the
 * package-private setters here, or by decoding bytes with parseFrom. The protobuf runtime drives
 * the class through dynamicMethod for instances, builders, the field layout, the default instance
 * and the parser. The static initializer registers DEFAULT_INSTANCE at class load, so each of
 * those paths has a template to start from.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKey extends
        GeneratedMessageLite<VersionedKey, VersionedKeyBuilder>
        implements MessageLiteOrBuilder {
    // Assign VERSION field to 1.
    public static final int VERSION_FIELD_NUMBER = 1;

    private int version_;

    // Assign KEY_VALUE field to 2.
    public static final int KEY_VALUE_FIELD_NUMBER = 2;

    /**
     * Starts as the empty ByteString, and setKeyValue rejects null, so getKeyValue does not return
     * null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    // Assign PARAMS field to 3.
    public static final int PARAMS_FIELD_NUMBER = 3;

    // parameters
    private KeyParams params_;

    private VersionedKey() {
    }

    // parameters, or the default instance if none are set
    public KeyParams getParams() {
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }

    /**
     * VersionedKeyBuilder calls this after copyOnWrite, so only the builder's own copy changes and
     * a message it has already built does not.
     */
    void setParams(KeyParams params) {
        // rejects null
        params.getClass();
        params_ = params;
    }

    public ByteString getKeyValue() {
        return keyValue_;
    }

    void setKeyValue(ByteString value) {
        // rejects null
        value.getClass();
        keyValue_ = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VersionedKey();
            }
            case NEW_BUILDER: {
                return new VersionedKeyBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // The runtime finds these fields by name, so each string must match a declared
                // field exactly; they are listed in field-number order, 1 to 3.
                Object[] objects = new Object[] {
                        "version_",
                        "keyValue_",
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
                Parser<VersionedKey> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKey.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<VersionedKey>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Returns 1, so the message always counts as initialized and
                // SET_MEMOIZED_IS_INITIALIZED has nothing to record.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public int getVersion() {
        return version_;
    }

    /**
     * Accepts any int, including 0 and negative values; 0 is also what an unset version reads as.
     */
    void setVersion(int value) {

        version_ = value;
    }

    public static VersionedKey parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Uses DEFAULT_INSTANCE as the parsing template; bytes that are not a valid encoding raise
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VersionedKeyBuilder newBuilder() {
        // createBuilder goes through dynamicMethod's NEW_BUILDER case, which returns a
        // VersionedKeyBuilder, so the cast holds.
        return (VersionedKeyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static final VersionedKey DEFAULT_INSTANCE;
    static {
        VersionedKey defaultInstance = new VersionedKey();
        GeneratedMessageLite.registerDefaultInstance(
                VersionedKey.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    /**
     * Starts null and is set once under the class lock in GET_PARSER; volatile makes the finished
     * parser visible to threads that take the unlocked fast path.
     */
    private static volatile Parser<VersionedKey> PARSER;

}
