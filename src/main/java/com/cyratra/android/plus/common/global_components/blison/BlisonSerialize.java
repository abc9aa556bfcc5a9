package com.cyratra.android.plus.common.global_components.blison;

import com.cyratra.androidinternal.utils.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes objects as JSON the way BlisonDeserialize reads them back: each field under its
 * SerializedName or field name, null fields left out.
 */
public class BlisonSerialize extends BaseBlisonConverter {

    private static final String TAG = "BlisonSerialize";

    /**
     * @param shouldExcludeWithoutExpose if set to true only fields annotated with {@link Expose}
     *                                   are serialized.
     */
    public BlisonSerialize(boolean shouldExcludeWithoutExpose) {
        super(shouldExcludeWithoutExpose);
    }

    /**
     * @return the JSON text, or null when the object cannot be serialized.
     */
    public String toJson(Object object) {
        try {
            Object json = toJsonValue(object);
            return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        } catch (Exception exception) {
            Logger.e(TAG, String.format("Serializing %s failed with exception= %s", object, exception.getLocalizedMessage()));
            return null;
        }
    }

    private Object toJsonValue(Object value) throws Exception {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                jsonObject.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            }
            return jsonObject;
        }
        if (value instanceof Collection) {
            JSONArray jsonArray = new JSONArray();
            for (Object item : (Collection<?>) value) {
                jsonArray.put(toJsonValue(item));
            }
            return jsonArray;
        }
        if (value.getClass().isArray()) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                jsonArray.put(toJsonValue(Array.get(value, i)));
            }
            return jsonArray;
        }

        JSONObject jsonObject = new JSONObject();
        Field[] fields = getAllClassFields(value);
        if (fields == null) {
            return jsonObject;
        }
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || !fieldAllowedForSerializeOrDeserialize(field)) {
                continue;
            }
            field.setAccessible(true);
            Object fieldValue = field.get(value);
            if (fieldValue == null) {
                continue;
            }
            SerializedName serializedName = field.getAnnotation(SerializedName.class);
            jsonObject.put(serializedName != null ? serializedName.value() : field.getName(), toJsonValue(fieldValue));
        }
        return jsonObject;
    }
}
