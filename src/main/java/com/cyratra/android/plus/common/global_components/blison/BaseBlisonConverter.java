package com.cyratra.android.plus.common.global_components.blison;

import com.cyratra.androidinternal.utils.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unused" , "unchecked"})
public abstract class BaseBlisonConverter {

    private static final String TAG = "BaseBlisonConverter";

    private ReflectionUtils mReflectionUtils;

    private HashMap<Type, TypeAdapters.BaseTypeAdapter> mTypeAdapters;
    private boolean mShouldExcludeWithoutExposeFields;

    public BaseBlisonConverter(boolean shouldExcludeWithoutExpose) {
        this.mShouldExcludeWithoutExposeFields = shouldExcludeWithoutExpose;
    }

    /**
     * This method are prevent fields that are define as transient from been serialize or deserialize.
     *
     * @return Return true if we are allowed to serialize / deserialize this field
     */
    protected boolean fieldAllowedForSerializeOrDeserialize(Field field) {

        // Transient fields are always skipped, even when they carry Expose.
        if (Modifier.isTransient(field.getModifiers())) {
            return false;
        }
        // In expose-only mode a field must be annotated with Expose; otherwise every non-transient
        // field qualifies.
        if (mShouldExcludeWithoutExposeFields) {
            final Expose expose = field.getAnnotation(Expose.class);
            return expose != null;
        }
        return true;
    }

    /**
     * This method are responsible to provide un-init instance of a classType<br>
     * this method will first try to access the default no-args constructor of that
     * classType and if it's not present or can't be invoked we will <br>
     * go to plan b in there we will use
     * {@link ReflectionUtils#newUnsafeAllocator(java.lang.Class)}
     * and allocate memory for the given classType uninitialized.
     *
     * @param classType the type to create an instance of, could be Primitive or class
     * @return instance of the given type, or null on failure.
     */
    protected Object getClassInstanceWithAccessibilityByType(Type classType) {
        // Order is: collection or primitive default, then no-arg constructor, then allocation
        // without a constructor. outerClass stays null if forName fails, which skips the last
        // step.
        Class<?> outerClass = null;

        // Interfaces such as Map or List cannot be built by constructor, so known types are
        // handled first.
        Object collectionInstance = tryCreateCollectionInstance(classType);
        if(collectionInstance != null)
            return collectionInstance;

        try {
            outerClass = Class.forName(getClassName(classType));
            // create instance
            Constructor<?> emptyConstructor = null;
            try {
                emptyConstructor = outerClass.getDeclaredConstructor();
            } catch (NoSuchMethodException exception) {
                // A missing constructor is only logged; control falls through to the allocator
                // below.
                Logger.e(TAG, String.format("Default constructor is missing for classType - %s. exception - %s. please provide it for better work flow", classType, exception));
            }

            if (emptyConstructor != null) {
                if (emptyConstructor.isAccessible()) {
                    return emptyConstructor.newInstance();
                } else {
                    // Accessibility is restored after use, so the shared Constructor object is
                    // left as it was found.
                    emptyConstructor.setAccessible(true);
                    Object instance = emptyConstructor.newInstance();
                    emptyConstructor.setAccessible(false);
                    return instance;
                }
            }
        } catch (Throwable e) {
            // Any failure here, including a throwing constructor, drops to the allocator, as long
            // as forName succeeded.
            Logger.e(TAG, String.format("Failed creating class instance classType: %s, Can't find Constructor. exception - %s", classType, e));
        }
        try {
            initReflectionUtils();
            if(outerClass != null) {
                return mReflectionUtils.newUnsafeAllocator(outerClass);
            }
            Logger.e(TAG,"outerClass is null");
        } catch (Exception e) {
            Logger.e(TAG, String.format("Unable to invoke no-args constructor for %s. exception - %s", classType, e));
        }
        return null;
    }


    /**
     * This method is responsible to return all class fields of T.
     *
     * @return Collections of all T class fields Reflectively
     */
    protected Field[] getAllClassFields(Object object) {
        initReflectionUtils();
        return mReflectionUtils.getAllClassFields(object);
    }

    /**
     * Creates an empty list for values of the given type.
     *
     * @return Array list of Type T
     */
    protected <T> ArrayList<T> createListOfType(Class<T> type) {
        return new ArrayList<>();
    }

    /**
     * Creates an empty map for the given key and value types.
     *
     * @return HashMap of Type [T,R]
     */
    protected <T, R> HashMap<T, R> createHashMapWithSpecificTypes(@SuppressWarnings("unused") Class<T> keyClazz, @SuppressWarnings("unused") Class<R> valueClazz) {
        return new HashMap<>();
    }


    // Adapters are keyed by Class. A key mapped to null is treated the same as a missing key.
    protected TypeAdapters.BaseTypeAdapter getTypeAdapter(Class<?> clazz) {
        if (mTypeAdapters == null) {
            initTypeAdapters();
        }
        if (mTypeAdapters.containsKey(clazz)) {
            if (mTypeAdapters.get(clazz) != null) {
                return mTypeAdapters.get(clazz);
            }
        }
        return null;
    }

    private void initTypeAdapters() {
        mTypeAdapters = TypeAdapters.init();
    }

    // Non-class types fall back to toString, with the leading "class " (6 chars) or "interface "
    // (10 chars) removed so the result can be passed to Class.forName.
    private String getClassName(Type type) {

        if (type instanceof ParameterizedType) {
            return getClassName(((ParameterizedType)type).getRawType());
        }

        if (type instanceof Class<?>) {
            return ((Class<?>) type).getName();
        }

        String string = type.toString();

        if(string.startsWith("class "))
            return string.substring(6);

        if(string.startsWith("interface "))
            return string.substring(10);

        return string;
    }

    private void initReflectionUtils() {
        if (mReflectionUtils == null) {
            mReflectionUtils = new ReflectionUtils();
        }
    }

    /**
     * Attempts to create a generic-safe instance for common collection types.
     * For collection types such as Map, List, Set or primitive types such as String, Integer, Long, Double, Float, Boolean,
     * this method will create an instance with accessible by identifying the specific type from the provided Type object.
     *
     * @param classType the Type object representing the target collection type
     * @return an instance of the identified collection type, or null if the type is not a supported collection type
     */
    private Object tryCreateCollectionInstance(Type classType) {
        // Types whose raw class cannot be found, such as type variables or wildcards, return null
        // and go on to the reflective path.
        Class<?> rawType = getRawClass(classType);
        if (rawType == null) return null;

        if (rawType == Map.class || rawType == HashMap.class) {
            return new HashMap<>();
        } else if (rawType == List.class || rawType == ArrayList.class) {
            return new ArrayList<>();
        } else if (rawType == Set.class || rawType == HashSet.class) {
            return new HashSet<>();
        } else if (rawType == String.class) {
            // Immutable defaults are returned for String and the boxed types. Field copying cannot
            // fill these, so for them the JSON content is not applied to the result.
            return "";
        } else if (rawType == Integer.class || rawType == int.class) {
            return 0;
        } else if (rawType == Long.class || rawType == long.class) {
            return 0L;
        } else if (rawType == Double.class || rawType == double.class) {
            return 0.0;
        } else if (rawType == Float.class || rawType == float.class) {
            return 0.0f;
        } else if (rawType == Boolean.class || rawType == boolean.class) {
            return false;
        }

        return null;
    }

    /**
     * Gets the raw class from a generic Type.
     * For ParameterizedType, returns the raw type if it's a Class.
     * For regular Class type, returns it directly.
     * @param type the Type object to get the raw class from
     * @return the raw Class object or null if type is not a Class or ParameterizedType with Class raw type
     */
    private Class<?> getRawClass(Type type) {
        // A ParameterizedType whose raw type is not a Class yields null.
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType instanceof Class<?>) {
                return (Class<?>) rawType;
            }
        }
        return null;
    }

}
