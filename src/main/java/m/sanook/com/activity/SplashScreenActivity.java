/*
 * Launch screen that prepares locally stored user state and then hands off to MainActivity.
 * onCreate first migrates older interest selections into the interest box, resets per-launch
 * values and increments the open counter. It then reads the forwarded intent or saved state,
 * starts the category, abbreviation and token requests, and schedules openMainPage after a delay
 * of 1000 through an EventLocker that onPause locks and onResume unlocks. Display-mode and
 * notification-status analytics are sent each time onCreate runs. openMainPage copies the resolved
 * state and the launch extras into the MainActivity intent and finishes this screen.
 */
package m.sanook.com.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.cyratra.android.plus.core.TBLPushManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import kunong.android.library.concurrent.Async;
import kunong.android.library.concurrent.EventLocker;

import m.sanook.com.R;
import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.api.API;
import m.sanook.com.api.graphql.model.PodCastTrackModel;
import m.sanook.com.api.graphql.model.TrackModel;
import m.sanook.com.api.request.AbbreviationText2SpeechRequest;
import m.sanook.com.api.request.AddTokenRequest;
import m.sanook.com.api.request.GetCategoryTabRequest;
import m.sanook.com.databinding.SplashScreenActivityBinding;
import m.sanook.com.manager.SettingManager;
import m.sanook.com.model.BaseAPICategoryResponse;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.NotificationHeaderModel;
import m.sanook.com.model.PolicyConsentModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.utility.Utils;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Log tag used by the interest-merge log lines and the FCM token logging.
     */
    private final String TAG = "SplashScreenActivity";

    private SplashScreenActivityBinding binding;

    /**
     * Parent identifier forwarded unchanged to MainActivity; null when the intent or saved state
     * does not carry it.
     */
    private String fromParent;
    /**
     * Deep link taken from the launch intent by initDeepLink and passed on under the same key.
     */
    private String deepLink;

    /**
     * Key the EventLocker is built with, and the key that onPause and onResume lock and unlock;
     * all three uses must stay the same string.
     */
    private static final String KEY_ON_PAUSED = "on_paused";
    private EventLocker mEventLocker;

    /**
     * Position forwarded to MainActivity; 0 when there is no intent or the extra is missing.
     */
    private int position = 0;
    /**
     * Static, so the consent model stored by either category loader stays reachable after this
     * activity finishes; it starts as null.
     */
    public static PolicyConsentModel policyConsentModel;
    /**
     * Content list decoded from a string extra or from saved state, and encoded back with
     * ListToString when it is forwarded.
     */
    private List<ContentDataModel> listDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SplashScreenActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The migration runs only while the merge flag is false, and it builds the interest box
        // from whichever older value exists.
        if (!UserLocal.getInstance().isMergeInterestBox()) {
            // Preferred source for the migration: the older selected-category string.
            if (!StringUtils.isEmpty(UserLocal.getInstance().getSelectedCategory())) {
                String interestOld = UserLocal.getInstance().getSelectedCategory();
                List<CategoryModel> categoryModels = CategoryModel.createCategory(interestOld);
                // Keeps the categories that are displayed in the app and marked Yes for both
                // catDefault and interest. They are ordered by the catOrder of the matching entry
                // in mAllCategory, not of the stored copy, and at most the first five url titles
                // are kept.
                List<String> listInterest = StreamSupport.stream(
                                CategoryModel.removeCategoryNotDisplayInApp(categoryModels)
                        )
                        .filter(categoryModel -> categoryModel.catDefault.equals("Yes"))
                        .filter(categoryModel -> categoryModel.interest.equals("Yes"))
                        .sorted((cat1, cat2) -> {
                            CategoryModel catModel1;
                            CategoryModel catModel2;
                            catModel1 = CategoryModel.getCategory(
                                    UserLocal.getInstance().mAllCategory,
                                    cat1.catUrlTitle
                            );
                            catModel2 = CategoryModel.getCategory(
                                    UserLocal.getInstance().mAllCategory,
                                    cat2.catUrlTitle
                            );
                            // A lower catOrder sorts first.
                            return catModel1.catOrder < catModel2.catOrder ? -1 : 1;
                        })
                        .map(categoryModel -> categoryModel.catUrlTitle)
                        .limit(5)
                        .collect(Collectors.toList());

                // The first element of the previous box is carried over unless the new list
                // already contains it.
                List<String> list = UserLocal.getInstance().getInterestInBoxPrevious();
                // Example: listInterest [a,b,c,d,e] with previous [x,y] gives [a,b,c,d,x];
                // previous [c,y] leaves the list unchanged, and an empty previous list also leaves
                // it unchanged.
                if (list.size() < 1 || !listInterest.contains(list.get(0))) {
                    if (list.size() > 0) {
                        // The stream is limited to five, so this removes exactly the fifth entry
                        // and the box is back to five after the append.
                        if (listInterest.size() >= 5) {
                            listInterest.remove(4);
                        }
                        listInterest.add(list.get(0));
                    }
                }

                ArrayList<String> interestBox = new ArrayList<>();
                interestBox.addAll(listInterest);
                UserLocal.getInstance().setInterestBox(interestBox);

                // Joined only for the log line; a box of [a,b,x] logs interest:a,b,x.
                String interest = StreamSupport.stream(interestBox).collect(Collectors.joining(","));
                Log.e(TAG, "interest:" + interest);
            } else if (!StringUtils.isEmpty(UserLocal.getInstance().getInterestCategoryListString())) {
                List<String> list = UserLocal.getInstance().getInterestInBoxPrevious();

                ArrayList<String> interestBox = new ArrayList<>();
                interestBox.addAll(list);
                UserLocal.getInstance().setInterestBox(interestBox);

                String interest = StreamSupport.stream(interestBox).collect(Collectors.joining(","));
                Log.e(TAG, "interest:" + interest);
            }
        }

        // Set whichever branch ran, including when neither older value exists, so later launches
        // skip the block above while this flag holds true.
        UserLocal.getInstance().setMergeInterestBox(true);

        // Per-launch resets: the excluded entry ids, the category selection and the 18+ click flag
        // start fresh each time onCreate runs.
        UserLocal.getInstance().resetExcludeEntryId();
        UserLocal.getInstance().resetSelectCategory();
        UserLocal.getInstance().reset18PlusClicked();
        // The install time and the later mark are both rewritten on each launch from the current
        // timestamp string.
        UserLocal.getInstance().setInstallTime(Utils.getTimestampString());
        // Adds 2592000 to the parsed timestamp; 2592000 is 30 × 86400, which is 30 days if the
        // timestamp counts seconds. Long.parseLong throws NumberFormatException if the string is
        // not a plain integer.
        UserLocal.getInstance().set1MInstallTime(Long.parseLong(Utils.getTimestampString()) + 2592000);

        // Both checks read values before the lines below change them. On the very first launch the
        // counter is 0 and nothing is copied; on a later launch the stored categories become the
        // selected categories once, because the check flag is set to true right after.
        if (UserLocal.getInstance().getOpenApp() != 0) {
            if (!UserLocal.getInstance().isCheckUserUpdateApp()) {
                ArrayList<CategoryModel> allSelectedTabs = new ArrayList<>();

                if (!StringUtils.isEmpty(UserLocal.getInstance().getCategory())) {
                    // Only categories that pass removeCategoryNotDisplayInApp are copied; an empty
                    // stored string leaves the selection as an empty list.
                    allSelectedTabs.addAll(CategoryModel.removeCategoryNotDisplayInApp(CategoryModel.createCategory(UserLocal.getInstance().getCategory())));
                }

                UserLocal.getInstance().setSelectedCategory(allSelectedTabs);
            }
        }
        UserLocal.getInstance().setCheckUserUpdateApp(true);
        // The open counter is incremented after the zero check above, so that check sees the count
        // from before this launch.
        UserLocal.getInstance().setOpenApp(UserLocal.getInstance().getOpenApp() + 1);

        // initInstances and initDeepLink fill the fields that openMainPage reads, so they must run
        // before the delayed open is scheduled.
        initInstances(savedInstanceState);
        initDeepLink();
        // Each of these three starts a request, and the timed hand-off below does not depend on
        // their results.
        loadCategoryFromService();
        loadAbbreviationText2Speech();
        updateToken();

        // The locker is created here, before onResume can run, because onResume and onPause use it
        // without a null check.
        mEventLocker = new EventLocker(KEY_ON_PAUSED);
        // openMainPage is handed to the locker rather than called directly, so its run is tied to
        // the on_paused key that onPause locks.
        Async.main(() -> mEventLocker.run(this::openMainPage), 1000);

        sendDisplayMode();
        sendNotificationStatus();
        setupFireBaseNotificationMessageServices();
    }

    /**
     * Sends exactly one event per call, either noti_status_on or noti_status_off.
     */
    private void sendNotificationStatus() {
        // Without stored notification meta, the global notification setting decides.
        if (StringUtils.isEmpty(UserLocal.getInstance().getNotificationMeta())) {
            if (SettingManager.Instance().NotificationStatus()) {
                TrackingAnalytics.Companion.getInstance().event("user", "noti_status_on", "");
            } else {
                TrackingAnalytics.Companion.getInstance().event("user", "noti_status_off", "");
            }
        } else {
            // With meta present, any header type other than NOTHING_TYPE counts as on; otherwise
            // the per-item map is scanned.
            if (UserLocal.getInstance().getHeaderSelectionModel().notificationType != NotificationHeaderModel.NOTHING_TYPE) {
                TrackingAnalytics.Companion.getInstance().event("user", "noti_status_on", "");
            } else {
                for (Map.Entry<Integer, Boolean> entry : UserLocal.getInstance().getReceiveNotification()
                                                                  .entrySet()) {
                    // The first true entry sends on and returns, so off is sent only when every
                    // entry is false or the map is empty.
                    if (entry.getValue()) {
                        TrackingAnalytics.Companion.getInstance().event("user", "noti_status_on", "");
                        return;
                    }
                }
                TrackingAnalytics.Companion.getInstance().event("user", "noti_status_off", "");
            }
        }

    }

    /**
     * Records the mode both as a Firebase user property and as a tracking event; any theme value
     * other than DARK_THEME is reported as light.
     */
    private void sendDisplayMode() {
        if (UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME) {
            FirebaseAnalytics.getInstance(this).setUserProperty("screen_display_mode", "dark");
            TrackingAnalytics.Companion.getInstance().event("user", "screen_display_mode_dark", "");
        } else {
            FirebaseAnalytics.getInstance(this).setUserProperty("screen_display_mode", "light");
            TrackingAnalytics.Companion.getInstance().event("user", "screen_display_mode_light", "");
        }
    }

    /**
     * Requests the abbreviation list for the current date and stores its JSON text only when the
     * code is CODE_OK and the array is not null; on failure or any other code the stored value is
     * left as it was.
     */
    private void loadAbbreviationText2Speech() {
        AbbreviationText2SpeechRequest.request(DateTimeUtils.getCurrentDate(), new AbbreviationText2SpeechRequest.Listener() {
            @Override
            public void onSuccess(int responseCode, JsonArray jsonArray) {
                if (responseCode == API.CODE_OK && jsonArray != null) {
                    UserLocal.getInstance().setAbbreviation(jsonArray.toString());
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * getStringExtra returns null when the launch carried no deep link, and that null is forwarded
     * as is.
     */
    private void initDeepLink() {
        Intent intent = getIntent();
        deepLink = intent.getStringExtra(MainActivity.DEEPLINK);
    }

    /**
     * A null bundle means a fresh start, so the values come from the launching intent; otherwise
     * they are restored from the saved bundle under the same keys.
     */
    private void initInstances(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // With no intent, the three fields fall back to null, null and 0.
            if (intent == null) {
                listDataModel = null;
                fromParent = null;
                position = 0;
            } else {
                listDataModel = ContentDataModel.StringToList(
                        intent.getStringExtra("listDataModel"));
                fromParent = intent.getStringExtra("fromParent");
                position = intent.getIntExtra("position", 0);
            }
        } else {
            listDataModel = ContentDataModel.StringToList(
                    savedInstanceState.getString("listDataModel"));
            fromParent = savedInstanceState.getString("fromParent");
            // Bundle.getInt yields 0 when the key is absent, which matches the intent default.
            position = savedInstanceState.getInt("position");
        }
    }

    /**
     * Reads the stored gcmToken from the default shared preferences, falling back to an empty
     * string when the key is missing, and sends that same value to both the token request and the
     * push manager.
     */
    public void updateToken() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String token = sharedPreferences.getString("gcmToken", "");
        AddTokenRequest.request(token);
        TBLPushManager.onNewFirebaseToken(token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releases the lock that onPause took on the same key.
        mEventLocker.unlock(KEY_ON_PAUSED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Locks the key whenever the screen leaves the foreground; onResume undoes it.
        mEventLocker.lock(KEY_ON_PAUSED);
    }

    /**
     * Builds the MainActivity intent from the fields resolved in onCreate plus extras copied
     * straight from the launching intent, then finishes so this screen is not left on the back
     * stack.
     */
    private void openMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("lottoDate",
                getIntent().getStringExtra("lottoDate"));
        // The list is encoded again with ListToString, the inverse of the StringToList call used
        // in initInstances.
        intent.putExtra("listDataModel", ContentDataModel.ListToString(listDataModel));
        intent.putExtra("position", position);
        intent.putExtra("fromParent", fromParent);
        intent.putExtra("siteName", getIntent().getStringExtra("siteName"));
        intent.putExtra(
                "mainTabName",
                getIntent().getSerializableExtra("mainTabName")
        );
        // The cast fixes the generic return type of getParcelableExtra so the Parcelable overload
        // of putExtra is chosen; the same holds for the two track models below.
        intent.putExtra(
                "categoryModel",
                (CategoryModel) getIntent().getParcelableExtra("categoryModel")
        );
        intent.putExtra(MainActivity.DEEPLINK, deepLink);
        intent.putExtra(
                MainActivity.WEBVIEW_DEEPLINK,
                getIntent().getStringExtra(MainActivity.WEBVIEW_DEEPLINK)
        );
        intent.putExtra("program_id", getIntent().getStringExtra("program_id"));
        intent.putExtra(
                "PodCastTrackModel",
                (PodCastTrackModel) getIntent().getParcelableExtra("PodCastTrackModel")
        );
        intent.putExtra(
                "trackModel",
                (TrackModel) getIntent().getParcelableExtra("trackModel")
        );

        intent.putExtra(
                "mainTabName",
                getIntent().getSerializableExtra("mainTabName")
        );

        startActivity(intent);
        finish();
    }

    /**
     * Runs only when InternetConnection reports a connection; otherwise nothing is requested and
     * the stored categories stay as they were.
     */
    public void loadCategoryFromService() {
        if (InternetConnection.isConnection()) {
            API.getCategoryTab(new GetCategoryTabRequest.Listener() {
                @Override
                public void onSuccess(
                        int code,
                        int codeStatus,
                        String source,
                        BaseAPICategoryResponse response
                ) {
                    // Both codes passed to the callback must pass isResponseSuccess before
                    // anything is stored.
                    if (API.isResponseSuccess(code) && API.isResponseSuccess(codeStatus)) {
                        UserLocal.getInstance().setSearchModel(response.searchModel);
                        UserLocal.getInstance().setTop10Model(response.top10Model);
                        UserLocal.getInstance().setHoroscopeCategoryModel(response.horoCategoryModels);
                        UserLocal.getInstance().setVersionService(source);
                        UserLocal.getInstance().setCampaignCategory(response.categoryCampaignModel);
                        UserLocal.getInstance().setLottoCategory(response.lottoCategoryModel);
                        // The feature and global ads models are replaced only when present, so a
                        // response without them keeps the stored ones; the fields above go to
                        // their setters without a check.
                        if (response.featureModel != null) UserLocal.getInstance().setFeatureModel(response.featureModel);
                        if (response.globalAdsModel != null) UserLocal.getInstance().setGlobalAds(response.globalAdsModel);

                        // No stored category string means a first load, so the server lists are
                        // sorted by order and stored as they are; otherwise combineCategory merges
                        // the stored lists with the server lists.
                        if (StringUtils.isEmpty(UserLocal.getInstance().getCategory())) {
                            response.mainCategoryModel = CategoryModel.sortByOrder(response.mainCategoryModel);
                            UserLocal.getInstance().setMainCategory(response.mainCategoryModel);

                            response.listModel = CategoryModel.sortByOrder(response.listModel);
                            UserLocal.getInstance().setCategory(response.listModel);
                        } else {
                            List<CategoryModel> listCategoryMainTab = CategoryModel.combineCategory(
                                    CategoryModel.createCategory(UserLocal.getInstance().getMainCategory()),
                                    response.mainCategoryModel
                            );
                            UserLocal.getInstance().setMainCategory(listCategoryMainTab);

                            List<CategoryModel> listCategorySecondLevel = CategoryModel.combineCategory(
                                    CategoryModel.createCategory(UserLocal.getInstance().getCategory()),
                                    response.listModel
                            );
                            UserLocal.getInstance().setCategory(listCategorySecondLevel);
                        }

                        // In the first-load branch response.listModel was replaced by its sorted
                        // copy above, so the all-category list is stored sorted; in the merge
                        // branch it keeps the server order.
                        UserLocal.getInstance().setAllCategory(response.listModel);
                        // Written to the static field so the consent model outlives this activity.
                        SplashScreenActivity.policyConsentModel = response.policyPDPAModel;
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Reads the whole data.json asset into a buffer sized by available() and decodes it as UTF-8;
     * returns null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Offline counterpart of the service load: parses data.json with Gson and stores the same
     * models through the same first-load or merge rule. It takes the version from status and does
     * not touch the feature or global ads models. Returns null when the asset cannot be read or
     * parses to null.
     */
    public BaseAPICategoryResponse loadCategoryFromLocalFile() {
        BaseAPICategoryResponse responseCategory = null;
        final String response = loadJSONFromAsset();
        if (response != null) {
            responseCategory = new GsonBuilder().create().fromJson(
                    response,
                    BaseAPICategoryResponse.class
            );
            if (responseCategory != null) {
                // toResult is called on the parsed response before any of its fields is read.
                responseCategory.toResult();

                UserLocal.getInstance().setSearchModel(responseCategory.searchModel);
                UserLocal.getInstance().setTop10Model(responseCategory.top10Model);
                UserLocal.getInstance().setHoroscopeCategoryModel(responseCategory.horoCategoryModels);
                UserLocal.getInstance().setVersionService(responseCategory.status.getVersion());
                UserLocal.getInstance().setCampaignCategory(responseCategory.categoryCampaignModel);
                UserLocal.getInstance().setLottoCategory(responseCategory.lottoCategoryModel);

                if (StringUtils.isEmpty(UserLocal.getInstance().getCategory())) {
                    responseCategory.mainCategoryModel = CategoryModel.sortByOrder(responseCategory.mainCategoryModel);
                    UserLocal.getInstance().setMainCategory(responseCategory.mainCategoryModel);

                    responseCategory.listModel = CategoryModel.sortByOrder(responseCategory.listModel);
                    UserLocal.getInstance().setCategory(responseCategory.listModel);
                } else {
                    List<CategoryModel> listCategoryMainTab = CategoryModel.combineCategory(
                            CategoryModel.createCategory(UserLocal.getInstance().getMainCategory()),
                            responseCategory.mainCategoryModel
                    );
                    UserLocal.getInstance().setMainCategory(listCategoryMainTab);

                    List<CategoryModel> listCategorySecondLevel = CategoryModel.combineCategory(
                            CategoryModel.createCategory(UserLocal.getInstance().getCategory()),
                            responseCategory.listModel
                    );
                    UserLocal.getInstance().setCategory(listCategorySecondLevel);
                }

                List<CategoryModel> _listOfflineCategory = StreamSupport.stream(responseCategory.listModel)
                        .filter(categoryModel -> !categoryModel.catUrlTitle.equals("men"))
                        .collect(Collectors.toList());

                // As in the service path, the all-category list gets listModel, which is sorted
                // only when the first-load branch ran.
                UserLocal.getInstance().setAllCategory(responseCategory.listModel);
                SplashScreenActivity.policyConsentModel = responseCategory.policyPDPAModel;
            }
        }
        return responseCategory;
    }

    /**
     * Picks the dark or light translucent theme from the stored theme color; any value other than
     * DARK_THEME gets the light one.
     */
    @Override
    protected void setTheme() {
        if (UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME) {
            setTheme(R.style.AppThemeDark_TranslucentActionBar);
        } else {
            setTheme(R.style.AppTheme_TranslucentActionBar);
        }
    }

    /**
     * Fetches the current FCM registration token and only logs it; on failure it logs a warning
     * with the task's exception and returns. The token is not stored or sent here, and updateToken
     * sends the value from preferences instead.
     */
    private void setupFireBaseNotificationMessageServices() {
        FirebaseMessaging.getInstance()
                         .getToken()
                         .addOnCompleteListener(new OnCompleteListener<String>() {
                             @Override
                             public void onComplete(Task<String> task) {
                                 if (!task.isSuccessful()) {
                                     Log.w(
                                             TAG,
                                             "Fetching FCM registration token failed",
                                             task.getException()
                                     );
                                     return;
                                 }

                                 String token = task.getResult();

                                 String msg = "FirebaseMessaging: " + token;
                                 Log.d(TAG, msg);
                             }
                         });
    }
}
