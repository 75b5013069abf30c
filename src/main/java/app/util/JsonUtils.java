/*
 * Converts between Java objects, JSON text and OkHttp request bodies using fastjson. Serializing
 * goes through toJsonString, which toJsonRequestBody builds on, and getJsonString reads one field
 * through parseJsonObject. Those two lookup methods catch parse exceptions, print the stack trace
 * and return null. The typed parse methods catch nothing, so fastjson exceptions reach the caller.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonUtils {

    public static RequestBody toJsonRequestBody(Object value) {
        String content = toJsonString(value);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                content);
    }

    public static String getJsonString(String source, String tag) {
        try {
            JSONObject jsonObject = parseJsonObject(source);
            // The object is null when parsing failed or fastjson returned none. A tag absent from
            // the object also gives null.
            return (jsonObject == null) ? null : jsonObject.getString(tag);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONObject parseJsonObject(String source) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String toJsonString(Object value) {
        String content;
        content = JSON.toJSONString(value);
        return content;
    }

    public static <T> T fromJsonType(String s, Type type) {
        T obj = null;
        obj = JSON.parseObject(s, type);
        return obj;
    }

    public static <T> T fromJsonClass(String s, Class<T> clazz) {
        T obj = null;
        // String.valueOf turns a null s into the four-character text "null" rather than passing
        // null on to fastjson.
        obj = JSON.parseObject(String.valueOf(s), clazz);
        return obj;
    }

    public static <T> T fromJsonObject(Object s, Type type) {
        T obj = null;
        // Any object is first turned into text through its toString, then parsed into type. For
        // example, a JSONObject is re-serialized and read back as the target type.
        obj = JSON.parseObject(String.valueOf(s), type);
        return obj;
    }
}
