/*
 * Two-step handler contract: isHandling decides relevance, then handle acts on the throwable.
 */
package com.cyratra.androidinternal.global_components.gueh;

public abstract class TaboolaExceptionHandler {
    public abstract boolean isHandling(Throwable throwable);
    public abstract void handle(Throwable throwable);
}
