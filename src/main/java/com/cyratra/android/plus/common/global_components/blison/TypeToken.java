package com.cyratra.android.plus.common.global_components.blison;

import com.cyratra.androidinternal.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Java doesn't yet provide a way to
 * represent generic types, so this class does. Forces clients to create a
 * subclass of this class which enables retrieval the type information even at
 * runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <pre>
 * TypeToken&lt;List&lt;String&gt;&gt; list = new TypeToken&lt;List&lt;String&gt;&gt;() {};
 * </pre>
 */
public class TypeToken<T> {
    private static final String TAG = "TypeToken";
    Type type;
    /**
     * Erased class of type, e.g. List for List<String>; null if extraction failed.
     */
    Class<? super T> rawType;
    /**
     * Cached once from type; the constructors throw NullPointerException here if type could not be
     * resolved.
     */
    final int hashCode;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    protected TypeToken() {
        try {
            // getClass() is the anonymous subclass, whose generic superclass carries T; failures
            // are only logged, leaving type null.
            type = getSuperclassTypeParameter(getClass());
        } catch (Exception e) {
            Logger.e(TAG, String.format("Failed to get type, exception = %s", e.getLocalizedMessage()));
        }
        try {
            rawType = (Class<? super T>) JsonTypes.getRawType(type);
        } catch (Exception e) {
            Logger.e(TAG, String.format("Failed to get rawType, exception = %s", e.getLocalizedMessage()));
        }
        // If type is null this throws, so a TypeToken without a type argument cannot be built.
        hashCode = type.hashCode();
    }

    /**
     * @param type Used in static methods, allows the TypeToken to have created
     *             type Internal use.
     */
    @SuppressWarnings("unchecked")
    TypeToken(Type type) {
        try {
            // A null argument is logged rather than rethrown, but the hashCode line below then
            // throws.
            this.type = JsonTypes.canonicalize(JsonPreconditions.checkNotNull(type));
        } catch (Exception e) {
            Logger.e(TAG, String.format("Failed to get type, exception = %s", e.getLocalizedMessage()));
        }
        try {
            this.rawType = (Class<? super T>) JsonTypes.getRawType(this.type);
        } catch (Exception e) {
            Logger.e(TAG, String.format("Failed to get rawType, exception = %s", e.getLocalizedMessage()));
        }
        this.hashCode = this.type.hashCode();
    }

    /**
     * Returns the type from super class's type parameter in {@link
     * JsonTypes#canonicalize canonical form}.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) throws Exception {
        Type superclass = subclass.getGenericSuperclass();
        // A raw subclass such as new TypeToken() {} has a plain Class superclass with no type
        // argument to read.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Index 0 is safe because TypeToken declares exactly one type parameter.
        return JsonTypes.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * Returns the raw (non-generic) type for this type.
     */
    public final Class<? super T> getRawType() {
        return rawType;
    }

    /**
     * Gets underlying {@code Type} instance.
     */
    public final Type getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares types structurally with JsonTypes.equals, so two separately built tokens for
        // List<String> are equal.
        return o instanceof TypeToken
                && JsonTypes.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final String toString() {
        return JsonTypes.typeToString(type);
    }

    /**
     * Gets type literal for the given {@code Type} instance.
     */
    public static TypeToken<?> get(Type type) {
        return new TypeToken<Object>(type);
    }

    /**
     * Gets type literal for the given {@code Class} instance.
     */
    public static <T> TypeToken<T> get(Class<T> type) {
        return new TypeToken<T>(type);
    }
}
