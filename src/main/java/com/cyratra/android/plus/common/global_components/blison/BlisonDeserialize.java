package com.cyratra.android.plus.common.global_components.blison;

import android.text.TextUtils;

import com.cyratra.androidinternal.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked" , "unused"})
public class BlisonDeserialize extends BaseBlisonConverter {

    /**
     * A tag for logging purpose
     */
    private static final String TAG = "BlisonDeserialize";

    private HashMap<Type, OnDeserializeConverterCallback> mCustomAdapters;

    /**
     * BlisonDeserialize Constructor.
     *
     * @param shouldExcludeWithoutExpose if set to true only fields annotated with {@link Expose}
     *                                   are de-serialized.
     */
    public BlisonDeserialize(boolean shouldExcludeWithoutExpose) {
        super(shouldExcludeWithoutExpose);
    }

    /**
     * Method are responsible to parse json string into a valid object
     *
     * @param json      valid json data
     * @param classType class type, will create it from primitive, enum, or class type
     * @return object of {@code <T>} in case will fail it will return null
     */
    public <T> T fromJson(String json, Type classType) {
        if (json == null) return null;
        try {
            final T data;
            // Leading whitespace is ignored when choosing between array and object parsing.
            if (json.trim().startsWith("[")) {
                data = (T) convertFromJson(new JSONArray(json), classType);
            } else {
                data = (T) convertFromJson(new JSONObject(json), classType);
            }
            return data;
        } catch (Exception exception) {
            // A null classType would throw here inside the catch, so callers must pass a type.
            Logger.e(TAG, String.format("Failed to convert json to class type = %s, exception = %s", classType.toString(), exception.getLocalizedMessage()));
            return null;
        }
    }


    /**
     * Method are responsible to parse json object into a valid object
     *
     * @param json      valid json data
     * @param classType class type, will create it from primitive, enum, or class type
     * @return object of {@code <T>} in case will fail or json is null it will return null
     */
    public <T> T fromJson(JSONObject json, Type classType) {
        if (json == null) return null;
        return (T) convertFromJson(json, classType);
    }


    /**
     * Register an object with custom version of object type converter.
     *
     * @param type     could be primitive, enum, class type that we need a custom converter from JSON to object
     * @param callback user custom converter callback that will handle object from <b>JSONObject</b> to ClassObject of {@code <T>}
     */
    public void registerTypeAdapter(Type type, OnDeserializeConverterCallback callback) {
        // The map is created lazily. Registering the same type again replaces its earlier
        // callback.
        if (mCustomAdapters == null) {
            mCustomAdapters = new HashMap<>();
        }
        mCustomAdapters.put(type, callback);
    }

    private Object convertFromJson(JSONObject jsonDataString, Type classType) {

        try {
            // A null instance means no constructor or allocator worked. In that case the JSON is
            // tried as a typed map instead.
            Object data = getClassInstanceWithAccessibilityByType(classType);

            if (data != null) {
                // One failing key discards the whole object, not just that field.
                if (!successDeserializeJSONObjectToField(jsonDataString, data)) return null;
                handleCustomAdapterDeserialization(jsonDataString, classType, data);
            } else {
                return handleIfMap(classType, jsonDataString);
            }
            return data;
        } catch (Exception exception) {
            Logger.e(TAG, String.format("de-Serializing data= %s failed with exception= %s", jsonDataString.toString(), exception.getLocalizedMessage()));
        }
        return null;
    }

    private Object convertFromJson(JSONArray jsonArrayString, Type classType) {
        try {
            // The cast makes a non-parameterized classType fail, which is logged and returns null.
            return convertArrayList(jsonArrayString, (ParameterizedType) classType);
        } catch (Exception exception) {
            Logger.e(TAG, String.format("de-Serializing data= %s failed with exception= %s", jsonArrayString.toString(), exception.getLocalizedMessage()));
        }
        return null;
    }


    /*
     * ========================================================================================
     *                                  PRIVATE UTILS METHODS
     * ========================================================================================
     */


    private boolean successDeserializeJSONObjectToField(JSONObject jsonData, Object currClassData) {
        // Every JSON key is matched against the instance's fields. Keys with no matching field are
        // ignored unless the instance is a Map.
        Iterator<String> it = jsonData.keys();
        while (it.hasNext()) {
            // Fields are fetched again on every pass. A null result skips without advancing the
            // iterator, so the loop depends on this never being null.
            Field[] allClassFields = getAllClassFields(currClassData);
            if (allClassFields == null) continue;
            final String key = it.next();
            try {
                Field field = findFieldBySerializedNameOrFieldName(allClassFields, key);
                if (field != null) {
                    makeAttemptsToDeserializeWithDifferentObjectsTypes(jsonData, currClassData, key, field);
                } else if (currClassData instanceof Map) {
                    // Handle case where currClassData is a Map but doesn't have a field named 'key'
                    final String value = jsonData.getString(key);
                    ((Map<String, String>) currClassData).put(key, value);
                }
            } catch (Exception exception) {
                Logger.e(TAG, "Failed parsing " + key);
                return false;
            }
        }
        return true;
    }

    // Attempts run in a fixed order: JSONObject field, type adapter, list, nested object. A value
    // matching none of them leaves the field untouched.
    private void makeAttemptsToDeserializeWithDifferentObjectsTypes(JSONObject jsonData, Object currClassData, String key, Field field) throws JSONException {
        // First attempt: Try to handle as JSONObject if the field type is JSONObject
        if (field.getType() == JSONObject.class) {
            try {
                // A null or missing JSON value for a JSONObject field falls through to the later
                // attempts instead of clearing the field.
                if (jsonData.has(key) && !jsonData.isNull(key)) {
                    setDataToClassObject(field, currClassData, jsonData.getJSONObject(key));
                    return;
                }
            } catch (JSONException e) {
                Logger.e(TAG, "Failed to set JSONObject field: " + key + ", error: " + e.getMessage());
            }
        }

        // Second attempt: Try to handle as primitive type if possible
        if (succeededSaveAsPrimitive(field, key, currClassData, jsonData)) return;

        // Get the value and type information
        String valueObject = jsonData.getString(key);
        Type fieldType = field.getGenericType();

        // Third attempt: Try to handle as ArrayList
        if (succeededSaveAsArrayList(field, fieldType, valueObject, currClassData)) return;

        // Fourth attempt: Try deserializing nested JSON Object into a new type
        if (valueObject.trim().startsWith("{")) {
            JSONObject jsonObject = jsonData.getJSONObject(key);
            Object nestedObject = fromJson(jsonObject, fieldType);
            setDataToClassObject(field, currClassData, nestedObject);
            return;
        }
    }

    // The field's generic type must be parameterized, for example List<Foo>. Otherwise the cast
    // throws, the error is logged, and false lets later attempts run.
    private boolean succeededSaveAsArrayList(Field field, Type fieldType, String valueObject, Object currClassData) {
        // Check if the value string starts with '['
        if (valueObject.trim().startsWith("[")) {
            try {
                // Convert the genericClasses array to an ArrayList of Objects
                final ParameterizedType parameterizedType = (ParameterizedType) fieldType;
                JSONArray jsonArray = new JSONArray(valueObject);

                // Use the converter method to handle the list of objects
                Object list = convertArrayList(jsonArray, parameterizedType);
                setDataToClassObject(field, currClassData, list); // Assign the converted list to the field
                return true;
            } catch (Exception e) {
                Logger.e(TAG, "Failed to parse value to JSONArray error message " + e.getLocalizedMessage());
            }
        }
        return false;
    }

    private ArrayList convertArrayList(JSONArray jsonArray, ParameterizedType parameterizedType) throws JSONException {
        // Only the first type argument is used as the element type.
        final Type genericType = parameterizedType.getActualTypeArguments()[0];

        // The argument only fixes the generic type; it does not affect the list's contents.
        ArrayList list = createListOfType(genericType.getClass());

        // Iterate over the JSONArray and recursively convert each JSONObject to the desired generic type
        for (int i = 0; i < jsonArray.length(); i++) {
            // JSON objects are converted to the element type and plain values are kept as values.
            // Elements that convert to null are dropped, so the list can be shorter than the array.
            final Object element = jsonArray.get(i);
            Object item;
            if (element instanceof JSONObject) {
                item = fromJson((JSONObject) element, genericType);
            } else if (element == JSONObject.NULL) {
                item = null;
            } else if (genericType == String.class) {
                item = element.toString();
            } else if (genericType == Integer.class) {
                item = jsonArray.getInt(i);
            } else if (genericType == Long.class) {
                item = jsonArray.getLong(i);
            } else if (genericType == Double.class) {
                item = jsonArray.getDouble(i);
            } else if (genericType == Float.class) {
                item = (float) jsonArray.getDouble(i);
            } else {
                item = element;
            }
            if (item != null) {
                list.add(item); // Add the converted object to the list
            }
        }
        return list;
    }

    private void handleCustomAdapterDeserialization(JSONObject jsonDataString, Type classType, Object data) {
        if (mCustomAdapters != null) {
            if (mCustomAdapters.containsKey(classType)) {
                OnDeserializeConverterCallback cb = mCustomAdapters.get(classType);
                if (cb != null) {
                    cb.onDeserialize(jsonDataString, data);
                }
            }
        }
    }

    /**
     * Find the matching Field Key class if the key match with theJSON Key. if not found null will return.
     *
     * @param fields - All fields found on a class that need to be match
     * @param key    - the key value from JSONObject
     * @return Key if found, else null.
     */
    private Field findFieldBySerializedNameOrFieldName(Field[] fields, String key) {
        // The first allowed match wins, so field order decides between duplicate names.
        for (Field field : fields) {
            if (field == null) continue;
            if (!fieldAllowedForSerializeOrDeserialize(field)) continue;

            if (isKeyAndFieldAreAMatch(field, key)) {
                return field;
            }
        }
        return null;
    }

    /**
     * This method are responsible to give a result if key from json is a match for a field in this classObject
     * it will first check if the {@link SerializedName} annotation value matches the key, <br>
     * and otherwise it will check if the field name matches the key.
     *
     * @param field    Field the need to match with the
     * @param jsonName is the json key field
     * @return return true if there is a match between the json key to classObject field name / {@link SerializedName}, else false
     */
    private boolean isKeyAndFieldAreAMatch(Field field, String jsonName) {

        // A SerializedName that does not match still lets the plain field name match.
        SerializedName serializedName = field.getAnnotation(SerializedName.class);
        if (serializedName != null && serializedName.value().equals(jsonName)) {
            return true;
        } else if (TextUtils.isEmpty(field.getName())) {
            return false;
        }
        return field.getName().equals(jsonName);
    }

    // Returns null for types that cannot receive a HashMap. For map types, any entry that fails to
    // convert makes the whole result null, not a partial map.
    private Object handleIfMap(Type type, JSONObject jsonDataString) throws Exception {

        // Only handle types a HashMap can be assigned to (e.g. HashMap<String,String>)
        Class<?> raw = JsonTypes.getRawType(type);
        // raw must not be null. A type whose raw class cannot be found throws here, and the
        // caller's catch handles it.
        if (!raw.isAssignableFrom(HashMap.class)) return null;

        // Get generated parameter types
        ParameterizedType parameterizedType = (JsonTypes.ParameterizedTypeImpl) JsonTypes.canonicalize(type);
        Type[] typeArguments = parameterizedType.getActualTypeArguments();
        Class<?> keyClass = null;
        Class<?> valueClass = null;
        try {
            keyClass = JsonTypes.getRawType(typeArguments[0]);
            valueClass = JsonTypes.getRawType(typeArguments[1]);
            if (keyClass == null || valueClass == null) {
                return null;
            }
        } catch (Exception e) {
            Logger.e(TAG, String.format("Failed to get raw type for HashMap key/value, exception = %s", e.getLocalizedMessage()));
            return null;
        }

        // Create Correct Typed HashMap
        HashMap hashMap = createHashMapWithSpecificTypes(keyClass, valueClass);

        // Loop and deserialize JSONObject into correct typed HashMap
        Iterator<String> it = jsonDataString.keys();
        while (it.hasNext()) {
            String key = it.next();
            // A registered type adapter takes precedence. Only a null result falls back to the
            // manual conversion below.
            Object value = parseJsonValueByTypeAdapter(valueClass, key, jsonDataString);
            if (value != null) {
                hashMap.put(key, value);
            } else {
                try {
                    if (jsonDataString.get(key) instanceof JSONObject) {
                        final Object nestedObject = fromJson(jsonDataString.getJSONObject(key), valueClass);
                        // If nested deserialization fails, the whole map fails
                        if (nestedObject == null) {
                            return null;
                        }
                        hashMap.put(key, nestedObject);
                    } else {
                        // Try to handle primitive types safely
                        Object genericValue = jsonDataString.get(key);

                        // Handle null reference first.
                        if (genericValue == null) {
                            // org.json stores JSON null as a sentinel object rather than Java
                            // null, so this check covers only a true null.
                            return null;
                        }

                        // Check for Integer type
                        if (valueClass == Integer.class) {
                            if (genericValue instanceof Number) {
                                // Number values are narrowed with intValue, so 3.9 becomes 3 and
                                // out-of-range values wrap.
                                hashMap.put(key, ((Number) genericValue).intValue());
                            } else if (genericValue instanceof String) {
                                try {
                                    hashMap.put(key, Integer.parseInt((String) genericValue));
                                } catch (NumberFormatException e) {
                                    Logger.e(TAG, String.format("Failed to parse Integer from String for key %s, value = %s", key, genericValue));
                                    return null;
                                }
                            } else {
                                Logger.e(TAG, String.format("Unexpected type for Integer value at key %s: %s", key, genericValue.getClass().getName()));
                                return null;
                            }
                        } else if (valueClass == Boolean.class) {
                            // Check for Boolean type
                            if (genericValue instanceof Boolean) {
                                hashMap.put(key, genericValue);
                            } else if (genericValue instanceof String) {
                                // parseBoolean returns false for any string other than a
                                // case-insensitive "true"; it never fails.
                                hashMap.put(key, Boolean.parseBoolean((String) genericValue));
                            } else {
                                Logger.e(TAG, String.format("Unexpected type for Boolean value at key %s: %s", key, genericValue.getClass().getName()));
                                return null;
                            }
                        } else if (valueClass == String.class) {
                            // Handle String type
                            hashMap.put(key, genericValue.toString());
                        } else if (valueClass == Long.class) {
                            // Handle Long type
                            if (genericValue instanceof Number) {
                                hashMap.put(key, ((Number) genericValue).longValue());
                            } else if (genericValue instanceof String) {
                                try {
                                    hashMap.put(key, Long.parseLong((String) genericValue));
                                } catch (NumberFormatException e) {
                                    Logger.e(TAG, String.format("Failed to parse Long from String for key %s", key));
                                    return null;
                                }
                            } else {
                                return null;
                            }
                        } else if (valueClass == Float.class) {
                            // Handle Float type
                            if (genericValue instanceof Number) {
                                hashMap.put(key, ((Number) genericValue).floatValue());
                            } else if (genericValue instanceof String) {
                                try {
                                    hashMap.put(key, Float.parseFloat((String) genericValue));
                                } catch (NumberFormatException e) {
                                    Logger.e(TAG, String.format("Failed to parse Float from String for key %s", key));
                                    return null;
                                }
                            } else {
                                return null;
                            }
                        } else {
                            // Default case: put the object as it is (could be String by default)
                            hashMap.put(key, genericValue);
                        }
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, String.format("Failed to deserialize HashMap value for key %s, exception = %s", key, e.getLocalizedMessage()));
                    return null;
                }
            }
        }
        return hashMap;
    }


    // The adapter is called twice, once to test and once to store, so it must be free of side
    // effects and return the same result both times.
    private boolean succeededSaveAsPrimitive(Field key, String value, Object currClassData, JSONObject jsonDataString) {
        if (parseJsonValueByTypeAdapter(key.getType(), value, jsonDataString) == null) {
            return false;
        }
        return setDataToClassObject(key, currClassData, parseJsonValueByTypeAdapter(key.getType(), value, jsonDataString));
    }

    // Without a type adapter for the exact class, the result is null and the caller goes on to the
    // other strategies.
    private Object parseJsonValueByTypeAdapter(Class<?> clazz, String value, JSONObject jsonDataString) {
        if (value != null && jsonDataString != null) {
            TypeAdapters.BaseTypeAdapter adapter = getTypeAdapter(clazz);
            if (adapter != null) {
                return adapter.extractData(value, jsonDataString);
            }
        }
        return null;
    }

    /**
     * A method to set data to the class using reflection.<br>
     *
     * @param field           The field which data needs to be set.
     * @param dataClassObject It hold the data to deserialize.
     * @param object          It holds object to be set in given dataClassObject field
     * @return true if data set successfully, else return false
     */
    private static boolean setDataToClassObject(Field field, Object dataClassObject, Object object) {
        try {
            // Accessibility is switched on only for the write and then reset. Any exception, such
            // as a type mismatch, is logged and reported as false.
            if (field.isAccessible()) {
                field.set(dataClassObject, object);
            } else {
                field.setAccessible(true);
                field.set(dataClassObject, object);
                field.setAccessible(false);
            }
            return true;
        } catch (Exception exception) {
            Logger.e(TAG, "Failed to set data to class object");
        }
        return false;
    }

    public interface OnDeserializeConverterCallback {
        /**
         * Called after the default de-serialization of an object of the registered type.
         *
         * @param jsonDataString the source JSON object
         * @param outData        Generic data object to de - serialize to.
         */
        void onDeserialize(JSONObject jsonDataString, Object outData);
    }


}
