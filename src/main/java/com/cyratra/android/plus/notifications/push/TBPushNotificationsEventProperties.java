/*
 * Immutable set of push-notification fields that rides on the common EventProperties. It is
 * assembled through the nested self-typed Builder, whose generic parameter lets chained calls
 * mixing base and subclass setters keep returning this Builder. The constructor copies every
 * builder field once at build(). Unset strings default to null, except customData, which defaults
 * to "", and channelId, which defaults to the breaking-news channel id.
 */
package com.cyratra.android.plus.notifications.push;

import com.cyratra.android.plus.common.EventProperties;

class TBPushNotificationsEventProperties extends EventProperties {
    private final String notificationTitle;
    private final String notificationDescription;
    private final String notificationImage;
    private final String notificationUrl;
    private final String notificationBrand;
    private final String customData;
    private final String messageId;
    private final String pushType;
    private String channelId;
    /**
     * A Boolean wrapper, so "not set" stays null and can be told apart from an explicit false.
     */
    private Boolean isSponsoredContent;

    private TBPushNotificationsEventProperties(Builder builder) {
        super(builder);
        this.notificationTitle = builder.notificationTitle;
        this.notificationDescription = builder.notificationDescription;
        this.notificationImage = builder.notificationImage;
        this.notificationUrl = builder.notificationUrl;
        this.notificationBrand = builder.notificationBrand;
        this.customData = builder.customData;
        this.messageId = builder.messageId;
        this.pushType = builder.pushType;
        this.channelId = builder.channelId;
        this.isSponsoredContent = builder.isSponsoredContent;
    }


    String getNotificationTitle() {
        return notificationTitle;
    }

    String getNotificationDescription() {
        return notificationDescription;
    }

    String getNotificationImage() {
        return notificationImage;
    }

    String getNotificationUrl() {
        return notificationUrl;
    }

    String getNotificationBrand() {
        return notificationBrand;
    }

    String getCustomData() {return customData;}

    String getMessageId() {return messageId;}

    String getPushType() {return pushType;}

    String getChannelId() {
        return channelId;
    }

    Boolean getIsSponsoredContent() { return isSponsoredContent; }

    /**
     * The private fields hold values until build() copies them. Each setter returns this Builder
     * for chaining.
     */
    public static class Builder extends EventProperties.Builder<Builder> {
        private String notificationTitle = null;
        private String notificationDescription = null;
        private String notificationImage = null;
        private String notificationUrl = null;
        private String notificationBrand = null;
        private String customData = "";
        private String messageId = null;
        private String pushType = null;
        /**
         * This class has no setter for channelId and the field is private, so every built instance
         * carries the breaking-news channel id.
         */
        private String channelId = TBPushNotificationRenderer.BREAKING_NEWS_CHANNEL_ID;
        private Boolean isSponsoredContent = null;

        Builder(String eventName, boolean isFirstTimeDisplayed) {
            super(eventName, isFirstTimeDisplayed);
        }

        Builder setNotificationTitle(String notificationTitle) {
            this.notificationTitle = notificationTitle;
            return this;
        }

        Builder setNotificationDescription(String notificationDescription) {
            this.notificationDescription = notificationDescription;
            return this;
        }

        Builder setNotificationImage(String notificationImage) {
            this.notificationImage = notificationImage;
            return this;
        }

        Builder setNotificationUrl(String notificationUrl) {
            this.notificationUrl = notificationUrl;
            return this;
        }

        Builder setNotificationBrand(String notificationBrand) {
            this.notificationBrand = notificationBrand;
            return this;
        }

        Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        Builder setPushType(String pushType) {
            this.pushType = pushType;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one Builder can
         * build several property sets.
         */
        public TBPushNotificationsEventProperties build() {
            return new TBPushNotificationsEventProperties(this);
        }

        /**
         * Takes a primitive boolean and autoboxes it, so once called the value can no longer be
         * null.
         */
        Builder setIsSponsoredContent(boolean isSponsoredContent) {
            this.isSponsoredContent = isSponsoredContent;
            return this;
        }
    }

}
