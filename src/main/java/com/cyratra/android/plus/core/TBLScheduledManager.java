package com.cyratra.android.plus.core;

import java.util.List;

/**
 * Manages scheduled pushes subscriptions and states
 */
public abstract class TBLScheduledManager implements IFeatureModule {

    /**
     * Subscribes the user to the given notification topic.
     * Can be invoked multiple times with different topics; each call adds a new targeted topic.
     *
     * @param topic new targeted topic.
     */
    public abstract void subscribeForNotificationTopic(String topic);

    /**
     * Set the categories to be used for sending notifications by category.
     * @param categories List of Strings
     * The categories variable is a list of unique IDs for each category and the position in the array represents the level of preference
     * from high to low.
     * @return this manager, for chaining.
     */
    public abstract TBLScheduledManager setCategories(List<String> categories);

    /**
     * Set categories list & choices
     * @param categories List of Strings that represents the Uniques IDs per category
     * @param categoriesChoices List of Objects that represents the user subscriptions per category
     * @return this manager, for chaining.
     */
    public abstract TBLScheduledManager setCategories(List<String> categories, List<Object> categoriesChoices);

    /**
     * Unsubscribes the user from the given notification topic.
     *
     * @param topic to unsubscribe.
     */
    public abstract void unsubscribeFromNotificationTopic(String topic);

    /**
     * Toggle settings to receive push notification ONLY when the device
     * is connected to WiFi.
     *
     * @param isWifiOnly toggle
     */
    public abstract TBLScheduledManager setIsWifiOnlyMode(Boolean isWifiOnly);

    /**
     * Sets the AppIcon of the Notification.
     * @param appIcon App icon that use need
     * @return this manager, for chaining.
     */
    public abstract TBLScheduledManager setNotificationAppIcon(int appIcon);

    /**
     * Sets the AppName of the Notification.
     * @param appName App name that use need
     * @return this manager, for chaining.
     */
    public abstract TBLScheduledManager setNotificationAppNameLabel(String appName);

    /**
     * Util method to check if we're already subscribed for specific topic
     *
     * @return true if this device is already subscribed for this topic
     */
    public abstract boolean isSubscribedForNotificationCategory(String topic);


    /**
     * Util method to get the notification user choices.
     */
    public abstract List<Object> getUserSubscriptions();

    /**
     * Disables the delivery of Scheduled notifications in the application
     */
    public abstract TBLScheduledManager disable();

    /**
     * Enables the delivery of Scheduled notifications in the application
     */
    public abstract TBLScheduledManager enable();

    /**
     * @return the current state of Scheduled Push Manager
     */
    public abstract boolean isEnabled();

    /**
     * Removes all the subscriptions
     */
    public abstract void removeAllSubscriptions();
}
