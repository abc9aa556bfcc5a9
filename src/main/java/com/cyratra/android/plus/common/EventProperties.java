/*
 * Holds the fixed properties of one reported event, filled through a nested generic builder. The
 * builder's constructor takes the event name and the implicit flag, and its setters fill the
 * optional fields, which otherwise stay null. Passing the builder to the EventProperties
 * constructor copies each field once, so later builder changes never reach an instance already
 * made. The self-bound type T makes every setter return the concrete builder subtype, so chained
 * calls keep subclass setters in reach.
 */
package com.cyratra.android.plus.common;

@SuppressWarnings({"NullableProblems", "unused"})
public abstract class EventProperties {

    private final String eventName;
    private final String error;
    private final boolean isImplicitEvent;
    // Boxed Boolean, like isDeviceLocked, so that null can mark a state that was never set, apart
    // from false. The getter returns it as is, so a caller must check for null before unboxing.
    private final Boolean isBlocked;
    private final Boolean isDeviceLocked;
    private final String exceptionMessage;
    private final String errorMessage;
    private final String exceptionStackTrace;

    public EventProperties(final Builder<?> builder) {
        this.eventName = builder.eventName;
        this.error = builder.error;
        this.isImplicitEvent = builder.isImplicitEvent;
        this.isBlocked = builder.isBlocked;
        this.isDeviceLocked = builder.isDeviceLocked;
        this.exceptionMessage = builder.exceptionMessage;
        this.exceptionStackTrace = builder.exceptionStackTrace;
        this.errorMessage = builder.errorMessage;
    }

    public String getEventName() {
        return eventName;
    }

    public String getError() {
        return error;
    }

    public boolean isImplicitEvent() {
        return isImplicitEvent;
    }

    public Boolean isBlocked() {
        return isBlocked;
    }

    public Boolean isDeviceLocked() {
        return isDeviceLocked;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getExceptionStackTrace() {
        return exceptionStackTrace;
    }


    public abstract static class Builder<T extends Builder<T>> {
        //mandatory
        private String eventName;
        private boolean isImplicitEvent;

        //optional
        private String error = null;
        private Boolean isBlocked = null;
        private Boolean isDeviceLocked = null;
        private String exceptionMessage = null;
        private String exceptionStackTrace = null;
        private String errorMessage = null;

        public Builder(String eventName, boolean isImplicitEvent) {
            this.eventName = eventName;
            this.isImplicitEvent = isImplicitEvent;
        }

        public T setEventName(String eventName) {
            this.eventName = eventName;
            // This unchecked cast is right only when T is this builder's own class, as in a
            // subclass declared as class X extends Builder<X>. Otherwise it fails where the caller
            // uses the result as T.
            return (T) this;
        }

        public T setIsImplicitEvent(boolean isImplicitEvent) {
            this.isImplicitEvent = isImplicitEvent;
            return (T) this;
        }

        public T setError(String error) {
            this.error = error;
            return (T) this;
        }

        public T setIsBlocked(Boolean blocked) {
            this.isBlocked = blocked;
            return (T) this;
        }

        public T setIsDeviceLocked(Boolean deviceLocked) {
            this.isDeviceLocked = deviceLocked;
            return (T) this;
        }

        public T setExceptionMessage(String exceptionMessage) {
            this.exceptionMessage = exceptionMessage;
            return (T) this;
        }

        public T setExceptionStackTrace(String exceptionStackTrace) {
            this.exceptionStackTrace = exceptionStackTrace;
            return (T) this;
        }

        public T setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return (T) this;
        }
    }
}
