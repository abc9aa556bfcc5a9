/*
 * Creates an instance of a class without running any of its constructors, and separately lists an
 * object's declared fields. newUnsafeAllocator tries sun.misc.Unsafe.allocateInstance first, and
 * only if that gives null does it try the hidden newInstance of ObjectStreamClass. Each path
 * checks first that the class is neither an interface nor abstract, logs any failure and returns
 * null, so a failed path lets the next one run.
 */
package com.cyratra.android.plus.common.global_components.blison;

import com.cyratra.androidinternal.utils.Logger;

import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectionUtils {

    private static final String TAG = "ReflectionUtils";

    public ReflectionUtils() {

    }

    /**
     * Only fields declared on the runtime class itself are returned, not inherited ones. A null
     * instance makes getClass throw, which is logged and turned into a null result instead of an
     * exception.
     */
    public Field[] getAllClassFields(final Object objectInstance) {
        try {
            return objectInstance.getClass().getDeclaredFields();
        } catch (final Exception e) {
            Logger.e(TAG, e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * The result is an instance for which no constructor of mClass ran, or else an exception. Null
     * from both paths becomes the Exception below, including the case where assertInstantiable
     * rejected the class.
     */
    public Object newUnsafeAllocator(Class<?> mClass) throws Exception {
        Object ret = allocateByJVMLowLevelMechanism(mClass);
        if ( ret == null ) {
            ret = allocateByUsingConstructorIdOfObjectStreamClass(mClass);
        }

        if ( ret == null )
            throw new Exception("Cannot allocate " + mClass);

        return ret;
    }

    /**
     * This low level mechanism uses sun.misc.Unsafe.allocateInstance(Class<?>)
     * to generate an instance of a class without intializing it by calling the constructor method.
     */
    private Object allocateByJVMLowLevelMechanism(Class<?> mClass) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            // theUnsafe is a static field, so it is read with a null receiver.
            Object unsafe = f.get(null);

            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            // The check runs inside the try, so its UnsupportedOperationException is caught below
            // like a lookup failure and gives null.
            assertInstantiable(mClass);
            return allocateInstance.invoke(unsafe, mClass);
        } catch (Exception e) {
            Logger.d(TAG,"Failed to allocate by using allocateInstance");
            return null;
        }
    }

    /**
     * Falls back to the undocumented getConstructorId and newInstance methods of
     * ObjectStreamClass to create an instance without calling its constructor.
     */
    private Object allocateByUsingConstructorIdOfObjectStreamClass(Class<?> mClass) {
        try {
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            getConstructorId.setAccessible(true);
            // The constructor id is taken for Object, and newInstance then uses that id to build
            // mClass.
            int constructorId = (Integer)getConstructorId.invoke(null, Object.class);

            Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
            newInstance.setAccessible(true);
            assertInstantiable(mClass);
            return newInstance.invoke(null, mClass, constructorId);
        } catch (Exception e) {
            Logger.d(TAG,"Failed to allocate by using newInstance of ObjectStreamClass");
            return null;
        }
    }

    /**
     * Only the interface and abstract modifiers are checked; any other class passes.
     */
    private void assertInstantiable(Class<?> c) {
        int modifiers = c.getModifiers();
        if ( Modifier.isInterface(modifiers) )
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.getName());
        if ( Modifier.isAbstract(modifiers) )
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.getName());
    }
}
