/*
 * Builder for KeyFormat messages that starts from KeyFormat's shared default instance and is
 * created through KeyFormat's NEW_BUILDER case.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public final class KeyFormatBuilder extends
        GeneratedMessageLite.Builder<
                app.torrevo.KeyFormat, KeyFormatBuilder>
        implements MessageLiteOrBuilder {
    KeyFormatBuilder() {
        super(app.torrevo.KeyFormat.DEFAULT_INSTANCE);
    }

}
