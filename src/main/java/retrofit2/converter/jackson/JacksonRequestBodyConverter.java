/*
 * Turns a value into a request body by writing it to JSON bytes with the type-bound ObjectWriter
 * and sending them as application/json in UTF-8.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectWriter writer;

    JacksonRequestBodyConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override
    public RequestBody convert(T value)
            throws IOException {
        // Jackson writes these bytes in UTF-8, matching the declared charset.
        byte[] bytes = writer.writeValueAsBytes(value);
        return RequestBody.create(MEDIA_TYPE_JSON, bytes);
    }
}
