// Stand-in for com.bumptech.glide.load.DataSource (Glide, an AAR, not served): only what the app calls.
package com.bumptech.glide.load;

/**
 * Glide also reports disk-cache sources; this stub never does.
 */
public enum DataSource {
    LOCAL, REMOTE, MEMORY_CACHE
}
