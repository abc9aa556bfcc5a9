package m.sanook.com.manager;

import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon. The count is kept under "badgeValueKey" (which every
 * screen resets to 0 when shown) and announced to launchers that take the badge broadcast.
 */
public class IcBadgeManager {

    private static final String KEY_BADGE_VALUE = "badgeValueKey";
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private static IcBadgeManager mInstance;

    public static IcBadgeManager getInstance() {
        if (mInstance == null) {
            mInstance = new IcBadgeManager();
        }
        return mInstance;
    }

    public void setBadge(int number) {
        Context context = ContextManager.getInstance().getContext();
        // The count is stored first, so it is kept even when no broadcast can be sent.
        ContextManager.getInstance().getSharedPreference().edit().putInt(KEY_BADGE_VALUE, number).apply();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher activity there is no class name to send, so the broadcast is skipped.
        if (launchIntent == null || launchIntent.getComponent() == null) return;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
        // Launchers that do not handle this action ignore the broadcast.
        context.sendBroadcast(intent);
    }
}
