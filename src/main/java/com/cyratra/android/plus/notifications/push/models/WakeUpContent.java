package com.cyratra.android.plus.notifications.push.models;

/**
 * A silent wake-up push, known only by its message id.
 */
public class WakeUpContent {

    /**
     * Stored as given; the constructor accepts a null or empty id.
     */
    private final String messageId;

    public WakeUpContent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
