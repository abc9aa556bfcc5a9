// Stand-in for com.bumptech.glide.load.engine.GlideException (Glide, an AAR, not served): only what the app calls.
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
