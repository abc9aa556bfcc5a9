/*
 * Holds the string keys for feature flags and settings read by name, such as scrolling, raw data
 * responses, consent and events-manager options; it has no behavior.
 */
package com.cyratra.androidinternal.utils;

/**
 * This class holds the keys names which are used in the blocks response
 */
public class Properties {
    public static final String ENABLE_HORIZONTAL_SCROLL_PROP = "enableHorizontalScroll";
    /**
     * The raw data key starts with "enabled" while the full raw data key starts with "enable", so
     * a key typed by analogy will not match.
     */
    public static final String ENABLE_RAW_DATA_PROP = "enabledRawDataResponse";
    public static final String ENABLE_FULL_RAW_DATA_PROP = "enableFullRawDataResponse";
    public static final String HIDE_SCROLLING_BARS = "hideScrollingBars";
    public static final String IS_USED_IN_TABOOLA_WIDGET_PROP = "isUsedInTaboolaWidget";
    public static final String UNIFIED_ID = "unified_id";
    public static final String MEDIATED_VIA_PROP = "mediatedVia";
    public static final String USER_OPT_OUT = "user_opt_out";
    public static final String KEEP_DEPENDENCIES_PROP = "keepDependencies";
    public static final String ALLOW_NON_ORGANIC_OVERRIDE_PROP = "allowNonOrganicClickOverride";
    public static final String INIT_ACTIONS = "initActions";
    public static final String SET_GUEH = "setGUEH";
    public static final String USE_ONLINE_TEMPLATE = "useOnlineTemplate";
    public static final String USE_HTTP_PROP = "useHttp";
    public static final String API_PARAMS = "apiParams";
    public static final String EVENTS_MANAGER_ENABLE = "eventsManagerEnable";
    /**
     * The constant's name is spelled "MANGER" but its value is "eventsManagerMaxQueue", so search
     * by both when renaming.
     */
    public static final String EVENTS_MANGER_MAX_QUEUE = "eventsManagerMaxQueue";
    public static final String CCPA_DNS = "cdns";
}
