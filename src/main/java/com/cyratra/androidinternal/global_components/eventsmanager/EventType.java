/*
 * Names the string event types: DEFAULT "mobile" is the type TaboolaMobileEvent uses by default,
 * and GENERIC lets setData take the real type from extraParam.
 */
package com.cyratra.androidinternal.global_components.eventsmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EventType {
    String NEWSROOM = "newsroom";
    String SUBSCRIPTION = "subscription";
    String DEFAULT = "mobile";

    String GENERIC = "Generic";
    String SUMMARY_RENDER =  "SummaryRender";
    String READ_MORE_CLICK = "ReadMoreClick";

}
