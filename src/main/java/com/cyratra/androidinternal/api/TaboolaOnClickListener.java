/*
 * Callback that receives an item click's placement, item id, URL and organic flag, and returns a
 * boolean.
 */
package com.cyratra.androidinternal.api;

public interface TaboolaOnClickListener {

    boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic);
}
