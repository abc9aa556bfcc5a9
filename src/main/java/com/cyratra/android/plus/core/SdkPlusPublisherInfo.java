/*
 * Mutable holder of the publisher settings handed to SDK+: publisher name, config id, unified user
 * id, API key, active features, extra properties for scheduled notifications and a widget title.
 * SdkPlusCore.init reads the name, config id and user unified id and stores them. No setter
 * validates its input, so any field can be null.
 */
package com.cyratra.android.plus.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SdkPlusPublisherInfo {

    private String publisherName;
    private String configId;
    private String userUnifiedId;
    private String apiKey;
    private PlusFeature[] activeFeatures;
    /**
     * Starts as an empty map, but the setter can replace it with null, which toString checks for.
     */
    private Map<String, String> scheduledNotificationExtraProperties = new HashMap<>();
    private String widgetTitle = "";

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public SdkPlusPublisherInfo() {
    }

    public void setUserUnifiedId(String userUnifiedId) {
        this.userUnifiedId = userUnifiedId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getUserUnifiedId() {
        return userUnifiedId;
    }

    public String getConfigId()
    {
        return configId;
    }

    public void setConfigId(String configId)
    {
        this.configId = configId;
    }

    public PlusFeature[] getActiveFeatures() {
        return activeFeatures;
    }

    /**
     * Calling with no arguments stores an empty array, not null. The array reference is kept as
     * given, so later changes the caller makes to that array show up here.
     */
    public void setActiveFeatures(PlusFeature... activeFeatures) {
        this.activeFeatures = activeFeatures;
    }

    public Map<String, String> getScheduledNotificationExtraProperties()
    {
        return scheduledNotificationExtraProperties;
    }

    public void setScheduledNotificationExtraProperties(Map<String, String> scheduledNotificationExtraProperties)
    {
        // Stores the caller's map reference without copying it.
        this.scheduledNotificationExtraProperties = scheduledNotificationExtraProperties;
    }

    public void setWidgetTitle(String widgetTitle)
    {
        this.widgetTitle = widgetTitle;
    }

    public String getWidgetTitle()
    {
        return widgetTitle;
    }

    @Override
    public String toString() {
        // Leaves out userUnifiedId, apiKey and widgetTitle. A null name or config id prints inside
        // the quotes, as publisherName='null'. The features and properties sections are added only
        // when they are non-null.
        final StringBuilder sb = new StringBuilder("SdkPlusPublisherInfo{");
        sb.append("publisherName='").append(publisherName).append('\'');
        sb.append(", configId='").append(configId).append('\'');
        if (activeFeatures != null)
        {
            sb.append(", activeFeatures=").append(Arrays.toString(activeFeatures));
        }
        if (scheduledNotificationExtraProperties != null) {
            sb.append(", scheduledNotificationExtraProperties=").append(scheduledNotificationExtraProperties);
        }
        sb.append('}');
        return sb.toString();
    }
}
