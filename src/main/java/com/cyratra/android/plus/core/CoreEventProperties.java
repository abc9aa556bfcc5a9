/*
 * Extends the shared event properties with an exception count and the period over which it
 * applies. Both values are set through the nested Builder and default to -1 when no setter is
 * called. The setters are package-private, so only code in this package can fill them in, although
 * any caller can build the event.
 */
package com.cyratra.android.plus.core;

import com.cyratra.android.plus.common.EventProperties;

public class CoreEventProperties extends EventProperties {
    private final int exceptionCount;
    private final long exceptionCountPeriodMs;

    private CoreEventProperties(Builder builder) {
        super(builder);
        this.exceptionCount = builder.exceptionCount;
        this.exceptionCountPeriodMs = builder.exceptionCountPeriodMs;
    }

    int getExceptionCount() {
        return exceptionCount;
    }

    long getExceptionCountPeriodMs() {
        return exceptionCountPeriodMs;
    }

    public static class Builder extends EventProperties.Builder<Builder> {

        /**
         * -1 means the count was never set, since a real count is not negative.
         */
        private int exceptionCount = -1;
        private long exceptionCountPeriodMs = -1;

        public Builder(String eventName, boolean isEventExclusive) {
            super(eventName, isEventExclusive);
        }

        Builder setExceptionCount(int exceptionsCount) {
            this.exceptionCount = exceptionsCount;
            return this;
        }

        Builder setExceptionCountPeriodMs(long exceptionCountPeriodMs) {
            this.exceptionCountPeriodMs = exceptionCountPeriodMs;
            return this;
        }

        public CoreEventProperties build() {
            return new CoreEventProperties(this);
        }
    }
}
