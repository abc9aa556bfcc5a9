/*
 * Holds the shared string constants, plus two ints, that other classes use as JSON field names,
 * stored keys, notification resource names, channel details and action names. Java copies
 * compile-time constants into every class that reads them, so changing a value means recompiling
 * each user.
 */
package com.beltara.hoood.util;

public class BeltaraUtilKeys {

    // General
    public static final String KEY_CACHED_FILE_NAME = "name";

    public static final String KEY_ANIMATED = "animated";

    /**
     * TOKEN and BELTARA_USER_NOTIFICATION_OBJECT hold plain lowercase values, unlike the dotted
     * action names further down.
     */
    public static final String TOKEN = "token";
    public static final String BELTARA_USER_NOTIFICATION_OBJECT = "beltara_user_notification_object";

    /**
     * org.json compares keys case-sensitively, so each value here must match its field name
     * exactly, including single-letter ones.
     */
    public static final String JSON_KEY_A = "a";
    public static final String JSON_KEY_I = "i";

    public static final String JSON_KEY_BODY = "body";
    public static final String JSON_KEY_ACTION = "action";
    public static final String JSON_KEY_ACTIONS = "actions";
    public static final String JSON_KEY_URL = "url";

    public static final String JSON_KEY_DATA = "data";
    /**
     * JSON_KEY_ADEX_ITEMS has the plain value "items", with nothing in it tied to the "adex" key
     * below.
     */
    public static final String JSON_KEY_ADEX_ITEMS = "items";
    public static final String JSON_KEY_NOTIFICATION = "notification";
    public static final String JSON_KEY_CRASHLYTICS = "crashlytics";
    public static final String JSON_KEY_ANALYTICS = "analytics";
    public static final String JSON_KEY_PUSH_CONFIG = "push_config";
    public static final String JSON_KEY_CONSENT = "consent";
    public static final String JSON_KEY_SILENT = "silent";

    public static final String JSON_KEY_ADEX = "adex";

    /**
     * The metadata key is the two-letter value "md", not a spelled-out word.
     */
    public static final String JSON_KEY_ADEX_META_DATA = "md";

    // Adex item
    public static final String JSON_KEY_ADEX_CPM_TRACK = "cpm_t";
    /**
     * Several values here differ from their constant names, for example JSON_KEY_ADEX_DOWNLOADS is
     * "downl" and JSON_KEY_ADEX_SALE_PRICE is "sprice", so match payload fields by value, not by
     * name.
     */
    public static final String JSON_KEY_ADEX_CPV_TRACK = "cpv_t";
    public static final String JSON_KEY_ADEX_CPC_TRACK = "cpc_t";
    public static final String JSON_KEY_ADEX_DOWNLOADS = "downl";
    public static final String JSON_KEY_ADEX_PHONE = "phone";
    public static final String JSON_KEY_ADEX_LAYOUT = "l";
    public static final String JSON_KEY_ADEX_IMAGE = "img";
    public static final String JSON_KEY_ADEX_ADDRESS = "addr";
    public static final String JSON_KEY_ADEX_WIDTH = "w";
    public static final String JSON_KEY_ADEX_HEIGHT = "h";
    public static final String JSON_KEY_ADEX_L2 = "l2";
    public static final String JSON_KEY_ADEX_TIMESTAMP = "ts";
    public static final String JSON_KEY_ADEX_DISPLAY_URL = "displayurl";
    public static final String JSON_KEY_ADEX_CALL_TO_ACTION = "cta";
    public static final String JSON_KEY_ADEX_RATING = "rating";
    public static final String JSON_KEY_ADEX_PRICE = "price";
    public static final String JSON_KEY_ADEX_SALE_PRICE = "sprice";
    public static final String JSON_KEY_ADEX_LIKES = "likes";

    /**
     * JSON_KEY_ACTIVITY_URL holds the bare word "activity", not an address.
     */
    public static final String JSON_KEY_ACTIVITY_URL = "activity";
    public static final String JSON_KEY_V = "v";
    public static final String JSON_KEY_S = "s";
    public static final String JSON_KEY_C = "c";
    public static final String JSON_KEY_T = "t";
    public static final String JSON_KEY_TID = "tid";

    public static final String JSON_KEY_N = "n";

    public static final String JSON_KEY_E = "e";
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_ICON = "icon";
    public static final String JSON_KEY_IMAGE = "image";
    public static final String JSON_KEY_O = "o";
    public static final String JSON_KEY_P = "p";

    /**
     * JSON_KEY_TAG is the JSON key "tag" and is unrelated to the TAG log constants in other
     * classes.
     */
    public static final String JSON_KEY_TAG = "tag";

    /**
     * Despite the _URL suffix, these values are short words such as "user", "crash" and "conf",
     * not addresses.
     */
    public static final String JSON_KEY_USERS_URL = "user";
    public static final String JSON_KEY_CRASH_URL = "crash";

    public static final String JSON_KEY_CONFIG_URL = "conf";

    /**
     * BELTARA_OBJECT and KEY_CONFIGURATION are plain lowercase keys, kept apart from the JSON
     * field names above.
     */
    public static final String BELTARA_OBJECT = "beltara_object";

    public static final String KEY_CONFIGURATION = "configuration";

    /**
     * The custom-action and action-button keys share the "beltara_" prefix with the multi-message
     * keys below.
     */
    public static final String BELTARA_CUSTOM_ACTION = "beltara_custom_action";
    public static final String BELTARA_ACTION_BUTTONS = "beltara_action_buttons";

    // Multiple messages
    public static final String BELTARA_MULTI_MESSAGE_EXTRAS = "beltara_m_m_extras";
    /**
     * The multi-message keys abbreviate to "beltara_m_m_", so a search for "multi" will not find
     * their values.
     */
    public static final String BELTARA_MULTI_MESSAGE_INDEX = "beltara_m_m_index";
    public static final String BELTARA_MULTI_MESSAGE_DIRECTION = "beltara_m_m_direction";
    /**
     * These are direction values stored under BELTARA_MULTI_MESSAGE_DIRECTION, and they must stay
     * distinct.
     */
    public static final int BELTARA_MULTI_MESSAGE_PREVIOUS = 1;
    public static final int BELTARA_MULTI_MESSAGE_NEXT = 2;

    // Action
    public static final String BELTARA_ACTION = "beltara_action";

    // Notification
    public static final String NOTIFICATION_ICON = "beltara_nc_icon";
    /**
     * Unlike the beltara_nc_ keys around it, NOTIFICATION_ICON_DEFAULT holds the name
     * "ic_launcher_background" itself rather than a key.
     */
    public static final String NOTIFICATION_ICON_DEFAULT = "ic_launcher_background";
    public static final String NOTIFICATION_NAME_COLOR = "beltara_nc_name_color";
    public static final String NOTIFICATION_TITLE_COLOR = "beltara_nc_title_color";
    public static final String NOTIFICATION_TEXT_COLOR = "beltara_nc_text_color";

    // Multimessage
    public static final String NOTIFICATION_MULTIMESSAGE_INDICATOR = "beltara_multimessage_indicator";
    public static final String NOTIFICATION_MULTIMESSAGE_ARROW_PREVIOUS = "beltara_multimessage_arrow_previous";
    public static final String NOTIFICATION_MULTIMESSAGE_ARROW_NEXT = "beltara_multimessage_arrow_next";

    /**
     * These two values equal Android's resource type names for colors and drawables.
     */
    public static final String NOTIFICATION_IDENTIFIER_COLOR = "color";
    public static final String NOTIFICATION_IDENTIFIER_DRAWABLE = "drawable";

    /**
     * Each channel has an id, name and description: default, scheduled and silent. Every channel
     * id begins with a dot, and the three ids must stay distinct from each other.
     */
    public static final String NOTIFICATION_CHANNEL_ID = ".beltara.notification.channel.id";
    public static final String NOTIFICATION_CHANNEL_NAME = "Beltara Push";
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION = "Beltara push notification channel";

    /**
     * The scheduled channel's id extends the default id with ".scheduled", so the two strings
     * share a prefix but are not equal.
     */
    public static final String NOTIFICATION_CHANNEL_ID_SCHEDULED = ".beltara.notification.channel.id.scheduled";
    public static final String NOTIFICATION_CHANNEL_NAME_SCHEDULED = "Beltara Push Scheduled";
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION_SCHEDULED = "Beltara scheduled push notification channel";


    /**
     * The silent channel follows the same pattern, with the suffix ".silent".
     */
    public static final String NOTIFICATION_CHANNEL_ID_SILENT = ".beltara.notification.channel.id.silent";
    public static final String NOTIFICATION_CHANNEL_NAME_SILENT = "Beltara Push Silent";
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION_SILENT = "Beltara push notification silent channel";

    /**
     * Every action name from here down is upper case and begins with a dot, like the channel ids
     * above.
     */
    public static final String BELTARA_NOTIFICATION_CLICK = ".BELTARA_NOTIFICATION_CLICK";
    public static final String BELTARA_NOTIFICATION_CUSTOM_ACTION = ".BELTARA_NOTIFICATION_CUSTOM_ACTION";
    public static final String BELTARA_NOTIFICATION_ACTION_CLICK = ".BELTARA_NOTIFICATION_ACTION_CLICK";
    public static final String BELTARA_NOTIFICATION_ACTION_YES = ".BELTARA_NOTIFICATION_BUTTON_ACTION_YES";
    public static final String BELTARA_NOTIFICATION_ACTION_NO = ".BELTARA_NOTIFICATION_BUTTON_ACTION_NO";
    public static final String BELTARA_NOTIFICATION_ACTION_CUSTOM = ".BELTARA_NOTIFICATION_BUTTON_ACTION_CUSTOM";
    public static final String BELTARA_NOTIFICATION_RECEIVED = ".BELTARA_NOTIFICATION_RECEIVED";
    public static final String BELTARA_NOTIFICATION_MULTI_MESSAGE_RECEIVED = ".BELTARA_NOTIFICATION_MULTI_MESSAGE_RECEIVED";
    public static final String BELTARA_NOTIFICATION_DISMISSED = ".BELTARA_NOTIFICATION_DISMISSED";

    /**
     * The id, token and user names follow the same dotted upper-case pattern as the actions.
     */
    public static final String BELTARA_NOTIFICATION_ID = ".BELTARA_NOTIFICATION_ID";
    public static final String BELTARA_NOTIFICATION_TOKEN = ".BELTARA_NOTIFICATION_TOKEN";
    public static final String BELTARA_NOTIFICATION_USER = ".BELTARA_NOTIFICATION_USER";

    /**
     * These four are the last action names, and their values repeat the constant names after the
     * leading dot.
     */
    public static final String BELTARA_NOTIFICATION_ACTION_DELETE = ".BELTARA_NOTIFICATION_ACTION_DELETE";
    public static final String BELTARA_NOTIFICATION_ACTION_INDEX = ".BELTARA_NOTIFICATION_ACTION_INDEX";
    public static final String BELTARA_NOTIFICATION_ACTION_BUTTONS = ".BELTARA_NOTIFICATION_ACTION_BUTTONS";
    public static final String BELTARA_NOTIFICATION_ACTION_MULTI_MESSAGE = ".BELTARA_NOTIFICATION_ACTION_MULTI_MESSAGE";
}
