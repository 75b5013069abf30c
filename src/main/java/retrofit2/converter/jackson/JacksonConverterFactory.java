/*
 * Retrofit converter factory that writes request bodies and reads response bodies as JSON with one
 * shared Jackson ObjectMapper. For each declared type it builds a JavaType from the mapper's type
 * factory. It then wraps a writer or reader bound to that type in the matching converter.
 * Instances come only from create or createDefault.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JacksonConverterFactory extends Converter.Factory {

    private final ObjectMapper mapper;

    private JacksonConverterFactory(ObjectMapper mapper) {
        // A null mapper is rejected here, so the converter methods use it without checks.
        Objects.requireNonNull(mapper, "mapper == null");
        this.mapper = mapper;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerWithType(javaType);
        return new JacksonRequestBodyConverter<>(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.reader(javaType);
        return new JacksonResponseBodyConverter<>(reader);
    }

    public static JacksonConverterFactory create(ObjectMapper mapper) {
        return new JacksonConverterFactory(mapper);
    }

    /**
     * Uses a new ObjectMapper with default settings.
     */
    public static JacksonConverterFactory createDefault() {
        return create(new ObjectMapper());
    }
}
