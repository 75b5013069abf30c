/*
 * Fluent builder for VersionedKey. Each setter copies the message under construction, then passes
 * the value to VersionedKey's package-private setter and returns this for chaining.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class VersionedKeyBuilder extends
        GeneratedMessageLite.Builder<
                app.torrevo.VersionedKey, VersionedKeyBuilder>
        implements MessageLiteOrBuilder {

    public VersionedKeyBuilder setVersion(int version) {
        // copyOnWrite gives the builder a private instance first. For example, after building with
        // version 1, calling setVersion(2) leaves that first message at 1.
        copyOnWrite();
        ((app.torrevo.VersionedKey) instance).setVersion(version);
        return this;
    }

    public VersionedKeyBuilder setParams(KeyParams params) {
        copyOnWrite();
        ((app.torrevo.VersionedKey) instance).setParams(params);
        return this;
    }

    public VersionedKeyBuilder setKeyValue(ByteString keyValue) {
        copyOnWrite();
        ((VersionedKey) instance).setKeyValue(keyValue);
        return this;
    }


    VersionedKeyBuilder() {
        super(app.torrevo.VersionedKey.DEFAULT_INSTANCE);
    }

}
