package com.cyratra.androidinternal.listeners;

/**
 * Listener for handling clicks on Taboola widgets with custom data support.
 */
public interface TaboolaOnClickListenerCustomData {

    /**
     * Called when an item in the Taboola widget is clicked.
     *
     * @param clickData The data associated with the clicked item.
     * @return true to prevent default click handling, false to allow default handling.
     */
    boolean onItemClick(ClickData clickData);

    /**
     * Data class representing the click event details.
     */
    class ClickData {
        /**
         * Immutable once built: no setters exist, so every field is fixed by the constructor.
         */
        private String mPlacementName;
        private String mItemId;
        private String mClickUrl;
        private boolean mIsOrganic;
        private String mCustomData;

        /**
         * Constructs a ClickData instance with the provided details.
         *
         * @param placementName The name of the placement associated with the click.
         * @param itemId The ID of the clicked item.
         * @param clickUrl The URL associated with the clicked item.
         * @param isOrganic True if the click is organic, false otherwise.
         * @param customData Custom data associated with the clicked item.
         */
        public ClickData(String placementName, String itemId, String clickUrl, boolean isOrganic,
                         String customData) {
            // Values are stored as given; null is neither checked nor replaced with a default, so
            // any getter may return null.
            this.mPlacementName = placementName;
            this.mItemId = itemId;
            this.mClickUrl = clickUrl;
            // Organic tells a content recommendation apart from a paid item; handlers may treat
            // the two differently.
            this.mIsOrganic = isOrganic;
            this.mCustomData = customData;
        }

        /**
         * Returns the name of the placement associated with the click.
         *
         * @return The placement name.
         */
        public String getPlacementName() {
            return mPlacementName;
        }

        /**
         * Returns the ID of the clicked item.
         *
         * @return The item ID.
         */
        public String getItemId() {
            return mItemId;
        }

        /**
         * Returns the URL associated with the clicked item.
         *
         * @return The click URL.
         */
        public String getClickUrl() {
            return mClickUrl;
        }

        /**
         * Indicates whether the click is organic or not.
         *
         * @return True if the click is organic, false otherwise.
         */
        public boolean isOrganic() {
            return mIsOrganic;
        }

        /**
         * Returns the custom data associated with the clicked item.
         *
         * @return The custom data.
         */
        public String getCustomData() {
            // Custom data is an opaque string passed through unchanged, with no parsing or
            // validation here.
            return mCustomData;
        }
    }
}
