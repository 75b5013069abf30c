/*
 * Reads a response body into a T with the type-bound ObjectReader, streaming from its character
 * stream, and closes the body whether reading succeeds or throws.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final ObjectReader reader;

    JacksonResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return reader.readValue(value.charStream());
        } finally {
            // Close the body after Jackson has finished reading from it.
            value.close();
        }
    }
}
