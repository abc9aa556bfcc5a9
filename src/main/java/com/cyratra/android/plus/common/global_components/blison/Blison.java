package com.cyratra.android.plus.common.global_components.blison;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class Blison {
    private final BlisonSerialize mBlisonSerialize;
    private final BlisonDeserialize mBlisonDeserialize;

    /**
     * Blison Constructor
     *
     * The Default Blison Constructor work as if we don't have {@link Expose} annotation at all.
     * where if we have class with multiple @Expose / @SerializedName real fields and some @Expose / @SerializedName missing <br>
     * it will take all the fields and NOT use the @Expose annotation
     */
    public Blison() {
        // Without an argument, every non-transient field is processed, whether or not it carries
        // Expose.
        this(false);
    }


    /**
     * Blison Constructor
     *
     * @param shouldExcludeClassWithoutExpose if set to true only fields annotated with {@link Expose}
     *                                        are serialized / de-serialized.
     */
    public Blison(Boolean shouldExcludeClassWithoutExpose) {
        // Both directions share the same Expose setting, so output and input cover the same
        // fields.
        mBlisonSerialize = new BlisonSerialize(shouldExcludeClassWithoutExpose);
        mBlisonDeserialize = new BlisonDeserialize(shouldExcludeClassWithoutExpose);
    }

    /**
     * Method are responsible to parse json string into a valid object
     *
     * @param json       valid json data
     * @param classType  class type, will create it from primitive, enum, or class type
     * @return object of {@code <T>} in case will fail it will return null
     */
    public <T> T fromJson(String json, Type classType) {
        // Text starting with "[" is parsed as a list and needs a parameterized classType; any
        // other text is parsed as an object. Failures return null.
        return mBlisonDeserialize.fromJson(json, classType);
    }

    /**
     * Method  are responsible to parse json object into a valid object
     *
     * @param json       valid json data
     * @param classType  class type, will create it from primitive, enum, or class type
     * @return object of {@code <T>} in case will fail it will return null
     */
    public <T> T fromJson(JSONObject json, Type classType) {
        // Unlike the String overload, parsing exceptions are not caught here.
        return mBlisonDeserialize.fromJson(json, classType);
    }

    /**
     * Register an object with custom version of object type converter.
     *
     * @param type     could be primitive, enum, class type that we need a custom converter from JSON to object
     * @param callback user custom converter callback that will handle object from <b>JSONObject</b> to ClassObject of {@code <T>}
     */
    public void registerTypeAdapter(Type type, BlisonDeserialize.OnDeserializeConverterCallback callback) {
        // The callback runs after the default field mapping for an exact Type match, and can
        // adjust the instance already filled.
        mBlisonDeserialize.registerTypeAdapter(type, callback);
    }

    /**
     * Method are responsible to parse an object into valid json
     *
     * @param object could be primitive, enum, class type
     * @return {@link String} data that represent the object
     */
    public String toJson(Object object) {
        return mBlisonSerialize.toJson(object);
    }
}
