package com.cyratra.android.plus.common.global_components.blison;

public final class JsonPreconditions {

    private JsonPreconditions() {
    }

    /**
     * Throws NullPointerException for null, else returns the argument.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
