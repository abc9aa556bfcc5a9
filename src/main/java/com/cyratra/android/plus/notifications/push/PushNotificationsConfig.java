/*
 * Holds the push notifications feature settings: on/off flags, a per-package API key map and a
 * nested layout tree. The blison mapper fills these fields from JSON using the @SerializedName
 * keys, and the class travels as a Parcelable. The tree runs PushNotificationsLayout, then
 * LayoutSpecificConfigs, then CollapsedBreaking and ExpandedBreaking. Each level writes its fields
 * to a parcel and reads them back in the same fixed order. Each level's getRequiredFields lists
 * the JSON keys that PushNotificationsConfigValidator checks at the matching level of the raw
 * JSON.
 */
package com.cyratra.android.plus.notifications.push;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.android.plus.common.BaseConfig;
import com.cyratra.android.plus.common.global_components.blison.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PushNotificationsConfig extends BaseConfig implements Parcelable {
    private static final String PUSH_NOTIFICATIONS_FEATURE_ENABLED = "isPushNotificationsFeatureEnabled";
    private static final String MANUAL_RENDERING_ENABLED = "isManualRenderingEnabled";
    private static final String MANUAL_REPORTING_ENABLED = "isManualReportingEnabled";
    private static final String MANUAL_CLICK_HANDLING_ENABLED = "isManualClickHandlingEnabled";
    private static final String PUSH_NOTIFICATIONS_API_KEY = "pushNotificationsApiKey";
    /**
     * Package-private, unlike its siblings, because PushNotificationsConfigValidator reads it to
     * find the nested layout object in the raw JSON.
     */
    static final String PUSH_NOTIFICATIONS_LAYOUT = "pushNotificationsLayout";

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor, which must mirror writeToParcel.
     */
    public static final Parcelable.Creator<PushNotificationsConfig> CREATOR = new Parcelable.Creator<PushNotificationsConfig>() {
        @Override
        public PushNotificationsConfig createFromParcel(Parcel source) {
            return new PushNotificationsConfig(source);
        }

        @Override
        public PushNotificationsConfig[] newArray(int size) {
            return new PushNotificationsConfig[size];
        }
    };

    /**
     * The initializers mean a default-constructed config has every flag false and an empty,
     * non-null key map.
     */
    @SerializedName(PUSH_NOTIFICATIONS_FEATURE_ENABLED)
    private boolean isPushNotificationsEnabled = false;
    @SerializedName(MANUAL_RENDERING_ENABLED)
    private boolean isManualRenderingEnabled = false;
    @SerializedName(MANUAL_REPORTING_ENABLED)
    private boolean isManualReportingEnabled = false;
    @SerializedName(MANUAL_CLICK_HANDLING_ENABLED)
    private boolean isManualClickHandlingEnabled = false;
    @SerializedName(PUSH_NOTIFICATIONS_API_KEY)
    private Map<String, String> pushApiKey = new HashMap<>();
    /**
     * This field has no initializer, so it is null until parsing or unparceling sets it.
     * writeParcelable and readParcelable carry a null through unchanged.
     */
    @SerializedName(PUSH_NOTIFICATIONS_LAYOUT)
    private PushNotificationsLayout pushNotificationsLayout;

    public PushNotificationsConfig() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: four flag bytes, then
     * the map, then the layout. Reordering either side misaligns every later read. readMap fills
     * the HashMap created by the field initializer, which already exists because initializers run
     * before this constructor body.
     */
    protected PushNotificationsConfig(Parcel in) {
        isPushNotificationsEnabled = in.readByte() != 0;
        isManualRenderingEnabled = in.readByte() != 0;
        isManualReportingEnabled = in.readByte() != 0;
        isManualClickHandlingEnabled = in.readByte() != 0;
        in.readMap(pushApiKey, String.class.getClassLoader());
        pushNotificationsLayout = in.readParcelable(PushNotificationsLayout.class.getClassLoader());
    }

    /**
     * Only three of the six keys are required; the three manual-handling flags may be absent. A
     * new list is built on every call, so a caller can change it without affecting other calls.
     */
    public static ArrayList<String> getRequiredFields() {
        return new ArrayList<>(Arrays.asList(
                PUSH_NOTIFICATIONS_FEATURE_ENABLED,
                PUSH_NOTIFICATIONS_API_KEY,
                PUSH_NOTIFICATIONS_LAYOUT));
    }

    boolean isPushNotificationsFeatureEnabled() {
        return isPushNotificationsEnabled;
    }

    boolean isManualRenderingEnabled() {
        return isManualRenderingEnabled;
    }

    boolean isManualReportingEnabled() {
        return isManualReportingEnabled;
    }

    boolean isManualClickHandlingEnabled() {
        return isManualClickHandlingEnabled;
    }

    Map<String, String> getPushApiKey() {
        return pushApiKey;
    }

    PushNotificationsLayout getPushNotificationsLayout() {
        return pushNotificationsLayout;
    }

    /**
     *
     * @param context caller activity or context
     * @return api key for push notifications
     */
    public String getApiKey(Context context) {
        // Returns the value keyed by the caller's package name. An empty map gives null. With the
        // map {"com.example.app": "k1"}, a context whose package is com.example.app gives "k1",
        // while any other package gives null from the map lookup.
        return  pushApiKey.isEmpty() ? null : pushApiKey.get(context.getPackageName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 or 0, and decoded as != 0 in the Parcel
        // constructor.
        dest.writeByte(this.isPushNotificationsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isManualRenderingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isManualReportingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isManualClickHandlingEnabled ? (byte) 1 : (byte) 0);
        dest.writeMap(this.pushApiKey);
        dest.writeParcelable(this.pushNotificationsLayout, flags);
    }

    /**
     * Describes how notifications look. Only layoutSpecificProperties is required, so
     * applicationNameLabel and preferredNotificationLayout may be null.
     */
    static class PushNotificationsLayout implements Parcelable {

        public static final Parcelable.Creator<PushNotificationsLayout> CREATOR = new Parcelable.Creator<PushNotificationsLayout>() {
            @Override
            public PushNotificationsLayout createFromParcel(Parcel source) {
                return new PushNotificationsLayout(source);
            }

            @Override
            public PushNotificationsLayout[] newArray(int size) {
                return new PushNotificationsLayout[size];
            }
        };

        private static final String APPLICATION_NAME_LABEL = "applicationNameLabel";
        static final String LAYOUT_SPECIFIC_PROPERTIES = "layoutSpecificProperties";
        static final String PREFERRED_NOTIFICATION_LAYOUT = "preferredContentNotificationLayout";

        @SerializedName(APPLICATION_NAME_LABEL)
        private String applicationNameLabel;
        @SerializedName(LAYOUT_SPECIFIC_PROPERTIES)
        private LayoutSpecificConfigs specificConfigs = new LayoutSpecificConfigs();
        @SerializedName(PREFERRED_NOTIFICATION_LAYOUT)
        private String preferredNotificationLayout;

        public PushNotificationsLayout() {
        }

        /**
         * The read order must match writeToParcel: label string, then specific configs, then
         * preferred layout string.
         */
        protected PushNotificationsLayout(Parcel in) {
            applicationNameLabel = in.readString();
            specificConfigs = in.readParcelable(LayoutSpecificConfigs.class.getClassLoader());
            preferredNotificationLayout = in.readString();
        }

        /**
         * Returns a new single-element list that the caller can modify.
         */
        public static ArrayList<String> getRequiredFields() {
            return new ArrayList<>(Collections.singletonList(LAYOUT_SPECIFIC_PROPERTIES));
        }

        LayoutSpecificConfigs getSpecificConfigs() {
            return specificConfigs;
        }

        public String getApplicationNameLabel() {
            return applicationNameLabel;
        }

        public String getPreferredNotificationLayout() {
            return preferredNotificationLayout;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.applicationNameLabel);
            dest.writeParcelable(this.specificConfigs, flags);
            dest.writeString(this.preferredNotificationLayout);
        }
    }

    /**
     * Groups the per-layout settings for breaking notifications. Both the collapsed entry and the
     * expanded entry are required keys.
     */
    static class LayoutSpecificConfigs implements Parcelable {

        public static final Parcelable.Creator<LayoutSpecificConfigs> CREATOR = new Parcelable.Creator<LayoutSpecificConfigs>() {
            @Override
            public LayoutSpecificConfigs createFromParcel(Parcel source) {
                return new LayoutSpecificConfigs(source);
            }

            @Override
            public LayoutSpecificConfigs[] newArray(int size) {
                return new LayoutSpecificConfigs[size];
            }
        };

        static final String LAYOUT_COLLAPSED_BREAKING = "layout_collapsed_breaking";
        static final String LAYOUT_EXPANDED_BREAKING = "layout_expanded_breaking";

        @SerializedName(LAYOUT_COLLAPSED_BREAKING)
        private CollapsedBreaking collapsedBreaking = new CollapsedBreaking();

        @SerializedName(LAYOUT_EXPANDED_BREAKING)
        private ExpandedBreaking expandedBreaking = new ExpandedBreaking();

        public LayoutSpecificConfigs() {
        }

        protected LayoutSpecificConfigs(Parcel in) {
            // Reads in the same order writeToParcel writes: collapsed, then expanded.
            collapsedBreaking = in.readParcelable(CollapsedBreaking.class.getClassLoader());
            expandedBreaking = in.readParcelable(ExpandedBreaking.class.getClassLoader());
        }

        public static ArrayList<String> getRequiredFields() {
            return new ArrayList<>(Arrays.asList(
                    LAYOUT_COLLAPSED_BREAKING,
                    LAYOUT_EXPANDED_BREAKING));
        }

        public CollapsedBreaking getCollapsedBreaking() {
            return collapsedBreaking;
        }

        public ExpandedBreaking getExpandedBreaking() {
            return expandedBreaking;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.collapsedBreaking, flags);
            dest.writeParcelable(this.expandedBreaking, flags);
        }

        /**
         * Carries one string that is written and read as the only parcel entry.
         */
        static class CollapsedBreaking implements Parcelable {

            public static final Parcelable.Creator<CollapsedBreaking> CREATOR = new Parcelable.Creator<CollapsedBreaking>() {
                @Override
                public CollapsedBreaking createFromParcel(Parcel source) {
                    return new CollapsedBreaking(source);
                }

                @Override
                public CollapsedBreaking[] newArray(int size) {
                    return new CollapsedBreaking[size];
                }
            };

            static final String BREAKING_LABEL_STRING_ID = "breakingLabelStringId";

            @SerializedName(BREAKING_LABEL_STRING_ID)
            private String breakingLabelStringId;

            public String getBreakingLabelStringId() {
                return breakingLabelStringId;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.breakingLabelStringId);
            }

            public CollapsedBreaking() {
            }

            protected CollapsedBreaking(Parcel in) {
                this.breakingLabelStringId = in.readString();
            }
        }

        static class ExpandedBreaking implements Parcelable {

            public static final Parcelable.Creator<ExpandedBreaking> CREATOR = new Parcelable.Creator<ExpandedBreaking>() {
                @Override
                public ExpandedBreaking createFromParcel(Parcel source) {
                    return new ExpandedBreaking(source);
                }

                @Override
                public ExpandedBreaking[] newArray(int size) {
                    return new ExpandedBreaking[size];
                }
            };
            /**
             * Same key text as in CollapsedBreaking. The two are told apart only by their parent
             * key, layout_collapsed_breaking or layout_expanded_breaking.
             */
            static final String BREAKING_LABEL_STRING_ID = "breakingLabelStringId";

            @SerializedName(BREAKING_LABEL_STRING_ID)
            private String breakingLabelStringId;

            public String getBreakingLabelStringId() {
                return breakingLabelStringId;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.breakingLabelStringId);
            }

            public ExpandedBreaking() {
            }

            protected ExpandedBreaking(Parcel in) {
                this.breakingLabelStringId = in.readString();
            }
        }
    }
}
