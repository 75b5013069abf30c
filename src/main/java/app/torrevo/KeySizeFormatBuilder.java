/*
 * Builder for KeySizeFormat that starts from the registered default instance and uses only the
 * inherited Builder methods.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public  final class KeySizeFormatBuilder extends
    GeneratedMessageLite.Builder<
      KeySizeFormat, KeySizeFormatBuilder>
    implements
      MessageLiteOrBuilder {
  KeySizeFormatBuilder() {
    super(KeySizeFormat.DEFAULT_INSTANCE);
  }
}
