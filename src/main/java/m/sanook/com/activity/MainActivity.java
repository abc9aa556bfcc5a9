/*
 * Hosts the main screen: it sets up the layout, puts the bottom-tab fragment in the container, and
 * then runs one-time checks and routing steps at launch. A background request decides whether a
 * full-screen photo popup appears. The force-update and policy-consent checks run when the window
 * attaches. Notification setup gates everything else: once the selection dialog has been handled,
 * loadAfterSettingNotificationShow reads launch extras and install-attribution data, starts the
 * matching content, category, lotto, podcast or web screen, and shows the new-version and campaign
 * popups. Request handles, an Rx subscription and a forever-observer are kept in fields so
 * onDestroy can release them.
 */
package m.sanook.com.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.example.android.uamp.common.MusicServiceConnection;
import com.example.android.uamp.media.MusicService;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.cyratra.android.plus.shared.TBLNotificationManager;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.R;
import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.api.API;
import m.sanook.com.api.graphql.model.PodCastTrackModel;
import m.sanook.com.api.graphql.model.TrackModel;
import m.sanook.com.api.request.ForceUpdateRequest;
import m.sanook.com.api.request.GetCampaignConfigRequest;
import m.sanook.com.api.request.GetCategoryTabRequest;
import m.sanook.com.api.request.GetHistoryNotificationRequest;
import m.sanook.com.api.request.GetPopupCampaignRequest;
import m.sanook.com.api.request.SetReffererUserDownloadRequest;
import m.sanook.com.databinding.MainActivityBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.manager.AppsFlyerConversionDataManager;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.DeviceDataManager;
import m.sanook.com.manager.SettingManager;
import m.sanook.com.model.APIForceUpdateResponse;
import m.sanook.com.model.BaseAPICategoryResponse;
import m.sanook.com.model.CampaignDataResponse;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.NotificationModel;
import m.sanook.com.model.PolicyConsentModel;
import m.sanook.com.model.PopupCampaignResponse;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.ActivityUtils;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.DateTimeUtilsNew;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.utility.Utils;
import m.sanook.com.viewPresenter.bottomTabPage.MainTabFragment;
import m.sanook.com.viewPresenter.bottomTabPage.Tab;
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentActivity;
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentActivity;
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity;
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionActivity;
import m.sanook.com.viewPresenter.notificationSelectPage.dialogActivity.NotificationSelectionDialogActivity;
import m.sanook.com.viewPresenter.onboardingScreenPage.OnBoardingActivity;
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastTrackFullPageActivity;
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity;
import m.sanook.com.viewPresenter.popUpCampaignPage.PopUpcampaignDialog;
import m.sanook.com.viewPresenter.popupNewVersionPage.PopupNewVersionDialog;
import m.sanook.com.viewPresenter.referrerShareCampaign.campaignReward.CampaignRewardDialogFragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Routing reads extras from getIntent(), and onNewIntent does not replace that intent, so only
 * handleNotification sees an intent delivered later; the extra-based routing methods keep reading
 * the launch intent.
 */
public class MainActivity extends BaseActivity {

    /**
     * Holds the inflated layout; it is set in onCreate before any view lookup.
     */
    private MainActivityBinding binding;
    /**
     * Intent extra key read by initDeepLink; the value deeplinkLotto opens the lotto category.
     */
    public static String DEEPLINK = "deepLink";
    /**
     * Request code for the notification selection dialog; onActivityResult matches it to continue
     * the startup chain.
     */
    private static int NOTIFICATION_SETTING_REQUEST = 1;
    /**
     * Intent extra key whose value is a URL that initDeepLink opens in WebViewContentActivity.
     */
    public static String WEBVIEW_DEEPLINK = "webviewDeeplink";
    /**
     * Guards the first-launch tracking event so it is sent at most once per activity instance,
     * whether or not the launch counts as a first launch.
     */
    boolean sendAppFlyerStat = false;
    /**
     * True between onPause and onResume; loadPopupCampaign does not show its dialog while this is
     * set.
     */
    private boolean isPause = false;
    /**
     * Music connection obtained in onCreate; its auto-play flag follows the stored user preference
     * through the subscription in mDisposable.
     */
    private MusicServiceConnection mMusicServiceConnection;
    /**
     * Collects the Rx subscriptions made in onCreate; onDestroy disposes it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Handle of the notification-history request. This handle and the popup, campaign-config and
     * force-update handles below stay null until their request starts, and onDestroy cancels them.
     */
    private Call mNotificationCall;
    /**
     * Set by showConsentBanner from the layout. It is null until a banner has been shown, so the
     * hiding code checks it first.
     */
    private FrameLayout policyBannerContainer;
    private Call mPopupCall;
    private Call mCampaignConfigCall;
    private Call mForceUpdateCall;
    private final String TAG = "MainActivity";
    /**
     * Written on the main thread by the mourning-config callback; it stays false until the
     * background request answers.
     */
    boolean isMourningModeActive = false;

    /**
     * Callback type for fetchMourningConfig; onResult is delivered on the main thread.
     */
    public interface OnMourningCheckListener {
        void onResult(boolean isMourningModeActive);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The binding is inflated and set as content before the container lookups below depend on
        // it.
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starts the background lookup at once. The answer arrives later on the main thread,
        // possibly after the tab fragment and other screens have started, and the photo popup is
        // then shown over them.
        fetchMourningConfig(isActive -> {
            isMourningModeActive = isActive;
            if (isActive) {
                showPhotoPopup();
            }
        });

        // Registered in onCreate because activity-result launchers must be registered before the
        // activity reaches STARTED; askNotificationPermission depends on this field being set.
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {
                        // FCM SDK (and your app) can post notifications.
                        Toast.makeText(MainActivity.this, "Notification permission granted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, "Notification permission denied", Toast.LENGTH_SHORT).show();
                    }
                });
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), and the
        // prompt is requested only when getOpenApp() returns 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (UserLocal.getInstance().getOpenApp() == 1) {
                askNotificationPermission();
            }
        }

        // Passes the launch intent to the notification click handler; onNewIntent does the same
        // for later intents.
        handleNotification(getIntent());

        // Either opens the notification selection dialog or runs the deep-link and popup chain at
        // once; see loadSettingNotification.
        loadSettingNotification();
        // Starts the onboarding screen on top of this one if it has not been shown yet.
        loadOnBoardingScreen();

        // Starts the mobile ads SDK. The completion callback is empty, so nothing here waits for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The connection to MusicService is built from the application context, not the activity.
        mMusicServiceConnection = MusicServiceConnection.Companion.getInstance(getApplicationContext(),
                new ComponentName(getApplicationContext(), MusicService.class));

        // Pushes each emitted auto-play setting into the music connection; the subscription lasts
        // until onDestroy disposes mDisposable.
        mDisposable.add(UserLocal.getInstance().subscribeAutoPlayPodcast()
                .subscribe(isAutoPlay -> mMusicServiceConnection.setAutoPlaying(isAutoPlay)));


        // After recreation the fragment manager restores the fragment, so a new one is created and
        // added only when the container is empty.
        MainTabFragment mainTabFragment = (MainTabFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (mainTabFragment == null) {
            try {
                // Optional Tab extra. For example, a launch with mainTabName set to PODCASTS_TAB
                // opens on that tab; with no extra the screen falls back to HOME_TAB.
                Tab selectMainTabName = (Tab) getIntent().getSerializableExtra("mainTabName");

                if (selectMainTabName != null) {
                    mainTabFragment = MainTabFragment.Companion.newInstance(selectMainTabName);
                } else {
                    mainTabFragment = MainTabFragment.Companion.newInstance(Tab.HOME_TAB);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mainTabFragment, R.id.container);
        }
    }

    /**
     * Shows a cancelable dialog with a fixed drawable. The window background is made transparent
     * so only the inflated layout is visible, and the close icon dismisses it.
     */
    private void showPhotoPopup() {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(this);
        // Inflated with a null parent because the dialog supplies its own window.
        View dialogView = inflater.inflate(R.layout.dialog_photo, null);

        android.widget.ImageView imageView = dialogView.findViewById(R.id.imageViewPhoto);
        android.widget.ImageView closeButton = dialogView.findViewById(R.id.closeImageView);

        imageView.setImageResource(R.drawable.bg_mobile);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView).setCancelable(true);
        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        closeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Only handleNotification receives the new intent; getIntent() still returns the launch intent
     * for the other routing methods.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotification(intent);
    }

    /**
     * Asks the notification manager for the click URL through a callback. A URL containing the
     * marker substring is left alone; any other click, including a null URL, is opened through
     * openClickUrl with this activity.
     */
    private void handleNotification(Intent intent) {
        TBLNotificationManager.getClickUrl(intent, urlString -> {
            boolean isFromTaboola = (urlString != null && urlString.contains("mycustomflag"));

            if (!isFromTaboola) {
                // app handle the deeplink
                TBLNotificationManager.openClickUrl(intent, this);
            }
        });
    }

    /**
     * Runs each time the activity window attaches, after onCreate, so both the update check and
     * the consent check repeat on every attach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        checkForceUpdate();
        checkPolicyConsent();
    }

    /**
     * ดึงค่าจาก API และอัปเดต isMourningMode
     */
    private void fetchMourningConfig(OnMourningCheckListener listener) {
        // Runs on a plain background thread because OkHttp's execute() blocks. isMourning stays
        // false on a non-2xx reply, an empty body or any exception. The result is posted to the UI
        // thread and delivered unless the activity is finishing or destroyed.
        new Thread(() -> {
            boolean isMourning = false;
            try {
                long currentTs = System.currentTimeMillis(); // กัน cache
                // A new client is built for each call; it shares nothing with the other requests
                // in this class.
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url("https://apiu.portal.example/v1/parameter-master/grayscale/value?ts=" + currentTs)
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        // string() reads and consumes the body; the try-with-resources closes the
                        // response afterwards.
                        String json = response.body() != null ? response.body().string() : null;
                        if (json != null) {
                            JSONObject obj = new JSONObject(json);
                            // A missing key gives the null fallback, and the matching parse step
                            // below is then skipped.
                            String startStr = obj.optString("startDate", null);
                            String endStr = obj.optString("endDate", null);

                            // The pattern quotes the trailing Z as a literal, so the zone comes
                            // only from the setTimeZone call on the next line.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // API เป็น UTC

                            long now = System.currentTimeMillis();
                            // Zero marks an unset bound. A missing or unparseable startDate leaves
                            // start at 0, which every current time passes, and an end of 0 means
                            // there is no upper limit.
                            long start = 0, end = 0;

                            // Each bound is parsed in its own try, so a bad endDate does not
                            // discard a good startDate.
                            try {
                                if (startStr != null) start = sdf.parse(startStr).getTime();
                            } catch (Exception ignored) {
                            }
                            try {
                                if (endStr != null) end = sdf.parse(endStr).getTime();
                            } catch (Exception ignored) {
                            }

                            // ตรวจสอบเงื่อนไข
                            if (now >= start && (end == 0 || now <= end)) {
                                // Reached when start <= now and either end is 0 or now <= end,
                                // inclusive at both ends. For example, a parsed start with a
                                // missing end keeps the mode on from start onward, and both dates
                                // missing gives start 0 and end 0, which also turns it on.
                                isMourning = true;
                            }

                            Log.d(TAG, "MourningMode: " + isMourning +
                                    " (start=" + startStr + ", end=" + endStr + ")");
                        }
                    } else {
                        Log.e(TAG, "Mourning API failed: " + response.code());
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error fetching mourning config", e);
            }

            // Copied to a final local so the UI lambda can capture it.
            final boolean result = isMourning;
            runOnUiThread(() -> {
                // The request can outlive the activity, so the result is dropped once the activity
                // is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) listener.onResult(result);
            });
        }).start();
    }


    /**
     * Assigned in onCreate; it must not be launched before then.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Launches the system permission request only when POST_NOTIFICATIONS is not yet granted; the
     * launcher callback then shows a toast with the outcome.
     */
    private void askNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }


    /**
     * Sends the device UUID, app version and current date. On an OK reply with a body, updateType
     * forceupdate opens a blocking dialog, reminder shows a timed popup, and any other value shows
     * nothing. Exceptions in that branch are printed and ignored, and a failed request does
     * nothing.
     */
    private void checkForceUpdate() {
        mForceUpdateCall = ForceUpdateRequest.request(DeviceUtils.INSTANCE.getUuid(),
                DeviceDataManager.instance().getAppVersion(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        DateTimeUtilsNew.INSTANCE.getCurrentDate() : DateTimeUtils.getCurrentDate(),
                new ForceUpdateRequest.Listener() {
                    @Override
                    public void onSuccess(int code, APIForceUpdateResponse response) {
                        if (code == API.CODE_OK && response != null) {
                            try {
                                if (response.updateType.equals("forceupdate"))
                                    loadForceUpdate(response.storeLink, response.forceUpdateMessage);
                                else if (response.updateType.equals("reminder"))
                                    loadReminder(response.storeLink, response.reminderMessage, response.reminderInterval);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Shows a non-cancelable dialog, so back cannot dismiss it. Both buttons log an event and
     * finish this activity; the confirm button first tries to open the store link.
     */
    private void loadForceUpdate(String storeLink, String forceUpdateMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.force_update_dialog, null);
        Button buttonConfirm = (Button) view.findViewById(R.id.forceupdate_confirm);
        Button buttonCancel = (Button) view.findViewById(R.id.forceupdate_cancel);
        TextView forceupdateMessage = (TextView) view.findViewById(R.id.forceupdate_message);
        // Server text may carry literal backslash-n pairs, and these become real line breaks; for
        // example A\nB as sent shows as two lines.
        if (forceUpdateMessage != null)
            forceupdateMessage.setText(forceUpdateMessage.replace("\\n", "\n"));
        builder.setView(view);

        // The dialog is shown before the click listeners are attached. The buttons belong to the
        // inflated view, so attaching listeners afterwards still takes effect.
        builder.create().show();
        String appVersion = DeviceDataManager.instance().getAppVersion();
        TrackingAnalytics.Companion.getInstance().event("popup_update_force", "show", appVersion);
        buttonConfirm.setOnClickListener(v -> {
            String appId = this.getPackageName();
            // If no app can handle storeLink, the fallback opens the store details page built from
            // this package name.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
            }
            TrackingAnalytics.Companion.getInstance().event("popup_update_force", "button_click_update", appVersion);
            // Finishing here closes the main screen after the user has been sent to the store.
            finish();
        });

        buttonCancel.setOnClickListener(v -> {
            TrackingAnalytics.Companion.getInstance().event("popup_update_force", "button_click_cancel", appVersion);
            finish();
        });
    }

    /**
     * Shows a popup pinned to the top of the container that dismisses itself after
     * reminderInterval seconds. Tapping the popup or its button opens the store link and dismisses
     * it early.
     */
    private void loadReminder(final String storeLink, String reminderMessage, final Integer reminderInterval) {
        View layout = getLayoutInflater().inflate(R.layout.reminder_layout, null);
        TextView reminderText = (TextView) layout.findViewById(R.id.reminder_message);
        Button button = (Button) layout.findViewById(R.id.reminder_button);
        reminderText.setText(reminderMessage);
        reminderText.setHorizontallyScrolling(false);

        // Width fills the parent and height wraps the content. The false argument keeps the popup
        // from taking focus, so the screen below stays usable.
        PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pw.setAnimationStyle(R.style.Animations_PopDownMenu_Center);

        // Posting to the container delays showAtLocation until the view is attached, because a
        // popup needs the parent view's window token.
        findViewById(R.id.container).post(() -> OptionalUtils.ifPresent(pw, popupWindow -> {
            popupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        }));
        String appVersion = DeviceDataManager.instance().getAppVersion();
        TrackingAnalytics.Companion.getInstance().event("popup_update_reminder", "show", appVersion);
        // The interval is in seconds; for example, 5 gives 5000 ms before the delayed dismiss
        // runs.
        int delay = reminderInterval * 1000;
        new Handler(Looper.getMainLooper()).postDelayed(() -> OptionalUtils.ifPresent(pw, PopupWindow::dismiss), delay);

        // The whole popup and its button act the same: open the store link (falling back to the
        // package's store page), log an update click, then dismiss.
        layout.setOnClickListener(v -> {
            String appId = this.getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
            }
            TrackingAnalytics.Companion.getInstance().event("popup_update_reminder", "button_click_update", appVersion);
            OptionalUtils.ifPresent(pw, PopupWindow::dismiss);
        });

        button.setOnClickListener(v -> {
            String appId = this.getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
            }
            TrackingAnalytics.Companion.getInstance().event("popup_update_reminder", "button_click_update", appVersion);
            OptionalUtils.ifPresent(pw, PopupWindow::dismiss);
        });
    }

    /**
     * Clears any banner left from an earlier attach, then decides from the consent model cached in
     * SplashScreenActivity. When nothing is cached yet, it fetches the category tab response,
     * caches the policy model from it in that static field and decides from that.
     */
    private void checkPolicyConsent() {
        if (policyBannerContainer != null) {
            policyBannerContainer.removeAllViews();
            policyBannerContainer.setVisibility(View.GONE);
        }

        PolicyConsentModel policyConsentModel = SplashScreenActivity.policyConsentModel;
        if (policyConsentModel != null) {
            UserLocal userLocal = UserLocal.getInstance();
            // isDisplayConsentBanner compares the model with the consent version stored in
            // UserLocal.
            if (policyConsentModel.isDisplayConsentBanner(userLocal.getPolicyConsent())) {
                String link = policyConsentModel.link;
                String version = policyConsentModel.version;
                String msg = policyConsentModel.getFullHtml();
                showConsentBanner(link, msg, version);
            }
        } else {
            API.getCategoryTab(new GetCategoryTabRequest.Listener() {

                @Override
                public void onSuccess(int code, int result, String message, BaseAPICategoryResponse response) {
                    // The HTTP code and the result field must both pass, and the response must
                    // carry a policy model; otherwise nothing is cached or shown.
                    if (API.isResponseSuccess(code)
                            && API.isResponseSuccess(result)
                            && response.policyPDPAModel != null) {
                        // Caching the model here lets later attaches and checkAcceptPolicyConsent
                        // skip this request.
                        SplashScreenActivity.policyConsentModel = response.policyPDPAModel;
                        UserLocal userLocal = UserLocal.getInstance();

                        if (response.policyPDPAModel.isDisplayConsentBanner(userLocal.getPolicyConsent())) {
                            String link = response.policyPDPAModel.link;
                            String version = response.policyPDPAModel.version;
                            String msg = response.policyPDPAModel.getFullHtml();
                            showConsentBanner(link, msg, version);
                        }
                    }

                }

                @Override
                public void onFailure() {

                }
            });

        }
    }

    /**
     * Fills the policy container with a fresh banner, and returns without doing anything when the
     * layout has no such container. Tapping the banner opens the policy page; the OK button stores
     * version as the accepted consent and hides the banner after a short delay.
     */
    private void showConsentBanner(final String link, String msg, final String version) {
        policyBannerContainer = findViewById(R.id.policy_banner_container);
        if (policyBannerContainer == null)
            return;
        // Old children are removed first so repeated calls do not stack banners.
        policyBannerContainer.removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        View banner = layoutInflater.inflate(R.layout.consent_banner_layout, policyBannerContainer, false);
        TextView policyTextView = banner.findViewById(R.id.policy_message);
        Button button = banner.findViewById(R.id.ok_button);

        // The message is HTML built by getFullHtml and rendered with Html.fromHtml.
        policyTextView.setText(Html.fromHtml(msg));
        policyTextView.setHorizontallyScrolling(false);

        // The dark theme gets a dark background and white text; other themes keep the layout's
        // colours.
        if (UserLocal.getInstance().getThemeColor() == UserLocal.DARK_THEME) {
            banner.setBackgroundColor(getResources().getColor(R.color.darkPrimaryLight));
            policyTextView.setTextColor(getResources().getColor(R.color.white));
        }
        policyBannerContainer.addView(banner);
        policyBannerContainer.setVisibility(View.VISIBLE);
        banner.setOnClickListener(v -> {
            // showWebViewPage starts an in-app activity. If that throws ActivityNotFoundException,
            // a fixed policy URL opens in an external viewer instead.
            try {
                showWebViewPage(link);
            } catch (android.content.ActivityNotFoundException anfe) {
                Log.e(TAG, anfe.getMessage());
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://mobile.portal.example/application/policy/")));
            }
            TrackingAnalytics.Companion.getInstance().event("pdpanoti", "policy", "pdpanoti-policy");
        });

        button.setOnClickListener(v -> {
            // The stored version is what isDisplayConsentBanner checks on later calls, including
            // checkAcceptPolicyConsent on resume.
            UserLocal.getInstance().setPolicyConsent(version);
            TrackingAnalytics.Companion.getInstance().event("pdpanoti", "accept", "pdpanoti-accept");

            // The container is hidden 100 ms after the tap, on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                policyBannerContainer.removeAllViews();
                policyBannerContainer.setVisibility(View.GONE);
            }, 100);
        });
    }

    /**
     * Called from onResume. It hides the banner when the cached model no longer asks for it, for
     * example after consent was stored while this screen was paused. It does nothing when no model
     * is cached or no banner was ever shown.
     */
    private void checkAcceptPolicyConsent() {
        PolicyConsentModel policyConsentModel = SplashScreenActivity.policyConsentModel;
        if (policyConsentModel != null) {
            UserLocal userLocal = UserLocal.getInstance();
            if (!policyConsentModel.isDisplayConsentBanner(userLocal.getPolicyConsent())) {
                if (policyBannerContainer != null) {
                    policyBannerContainer.removeAllViews();
                    policyBannerContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The flag is set right after starting onboarding, so onboarding launches only once even if
     * the user leaves it early.
     */
    private void loadOnBoardingScreen() {
        if (!UserLocal.getInstance().isShowOnBoardingScreen()) {
            startActivity(new Intent(getApplicationContext(), OnBoardingActivity.class));
            UserLocal.getInstance().setKeyShowOnBoardingScreen(true);
        }
    }

    /**
     * There are three outcomes. If the selection dialog was already shown and either getOpenApp()
     * != 1 or notifications are on, the startup chain runs now. If the dialog was never shown, it
     * opens for a result and the chain runs in onActivityResult on RESULT_OK. If the dialog was
     * shown, getOpenApp() == 1 and notifications are off, nothing runs.
     */
    private void loadSettingNotification() {
        if (UserLocal.getInstance().isShowNotificationSetting() &&
                (UserLocal.getInstance().getOpenApp() != 1 || SettingManager.Instance().NotificationStatus())) {
            loadAfterSettingNotificationShow();
        } else if (!UserLocal.getInstance().isShowNotificationSetting()) {
            startActivityForResult(new Intent(this, NotificationSelectionDialogActivity.class), NOTIFICATION_SETTING_REQUEST);
        }
    }

    /**
     * Runs the post-setup steps in a fixed order. Several of them may start another activity or
     * show a dialog, so one launch can open more than one screen.
     */
    private void loadAfterSettingNotificationShow() {
        appFlyerDeepLink();
        loadNotification();
        loadPopupNewVersion();
        initDeepLink();
        initLottoNotification();
        initNotification();
        loadPopupCampaign();
    }

    /**
     * observeForever ignores the lifecycle, so the observer removes itself on the first non-null
     * map and is removed again in onDestroy.
     */
    private void appFlyerDeepLink() {
        AppsFlyerConversionDataManager.Companion.getInstance().getConversionLiveData().observeForever(this.observableConversionData);
    }

    /**
     * Handles install-attribution data once. A null map is ignored, so the observer keeps waiting;
     * the first non-null map unsubscribes it, reports referral and first-launch stats, and may
     * route to a page. Any exception, such as a missing type key or a non-Boolean is_first_launch,
     * stops the remaining handling and is printed.
     */
    private final Observer<Map<String, Object>> observableConversionData = (map) -> {
        if (map == null) {
            return;
        }
        AppsFlyerConversionDataManager.Companion.getInstance().getConversionLiveData().removeObserver(this.observableConversionData);
        Log.d("appsflyerListener", "onInstallConversionDataLoaded");
        Log.d("debug_onInstall", map.toString());
        try {
            // A referral needs all three: campaign equal to tunwalai, is_first_launch true, and an
            // af_referrer_uid. In that case the referrer is reported with this device UUID and the
            // campaign config is fetched.
            if (map.containsKey("campaign") && map.get("campaign").equals("tunwalai") &&
                    map.containsKey("is_first_launch") && (boolean) map.get("is_first_launch") &&
                    map.containsKey("af_referrer_uid")) {
                SetReffererUserDownloadRequest.request(
                        DeviceUtils.INSTANCE.getUuid(),
                        map.get("af_referrer_uid").toString(),
                        new SetReffererUserDownloadRequest.Listener() {
                            @Override
                            public void onSuccess(int code, final String message) {

                            }

                            @Override
                            public void onFailure() {

                            }
                        });

                // On an OK reply with at least one entry, the reward dialog is built from the
                // first entry only.
                mCampaignConfigCall = GetCampaignConfigRequest.request(new GetCampaignConfigRequest.CampaignConfigListener() {
                    @Override
                    public void onSuccess(int code, CampaignDataResponse campaignConfigResponse) {
                        if (code == API.CODE_OK && !campaignConfigResponse.data.isEmpty()) {

                            CampaignRewardDialogFragment.Companion.newInstance(campaignConfigResponse.data.get(0)).show(
                                    getSupportFragmentManager(),
                                    CampaignRewardDialogFragment.Companion.toString());
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            // Only first launches are routed; other launches log the not-first-launch event once
            // and stop there.
            if (map.containsKey("is_first_launch") && (boolean) map.get("is_first_launch")) {
                Log.d("debug_first_launch_true", map.toString());
                if (!this.sendAppFlyerStat) {
                    // Organic installs log organic; others log media_source and campaign joined by
                    // an underscore, so source x with campaign y gives x_y. If neither case
                    // matches, no event is sent but the flag is still set.
                    if (map.containsKey("af_status") && map.get("af_status").equals("Organic")) {
                        TrackingAnalytics.Companion.getInstance().event("user", "first_launch", "organic");
                    } else if (map.containsKey("media_source") && map.containsKey("campaign")) {
                        TrackingAnalytics.Companion.getInstance().event("user", "first_launch", map.get("media_source") + "_" + map.get("campaign"));
                    }
                    this.sendAppFlyerStat = true;
                }
                // An explicit type of feed, content or webview uses its own keys. Otherwise, if a
                // link value is present, it is parsed as a query string whose own type, channel_id
                // or channel, entry_id or webview_link picks the page.
                if (map.get("type").equals("feed")) {
                    this.showChannelPage(map.get("channel_id").toString());
                } else if (map.get("type").equals("content")) {
                    this.showContentPage(map.get("channel_id").toString(), map.get("entry_id").toString());
                } else if (map.get("type").equals("webview")) {
                    this.showWebViewPage(map.get("webview_link").toString());
                } else if (map.containsKey("link")) {
                    Map<String, String> linkValue = StringUtils.splitQuery(map.get("link").toString());
                    if (map.get("type").equals("feed")) {
                        this.showChannelPage(map.get("channel_id").toString());
                    } else if (linkValue.get("type").equals("content")) {
                        // A link may name the channel as channel_id or as channel; channel_id is
                        // used when present.
                        if (linkValue.containsKey("channel_id")) {
                            this.showContentPage(linkValue.get("channel_id"), linkValue.get("entry_id"));
                        } else {
                            this.showContentPage(linkValue.get("channel"), linkValue.get("entry_id"));
                        }
                    } else if (linkValue.get("type").equals("webview")) {
                        this.showWebViewPage(linkValue.get("webview_link"));
                    }
                }
            } else if (!this.sendAppFlyerStat) {
                TrackingAnalytics.Companion.getInstance().event("user", "first_launch", "not first launch");
                this.sendAppFlyerStat = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * URLs that StringUtils.isEmpty reports as empty are ignored; otherwise the URL goes to
     * WebViewContentActivity under webview_url.
     */
    private void showWebViewPage(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intentContent = new Intent(MainActivity.this, WebViewContentActivity.class);
            intentContent.putExtra("webview_url", url);
            startActivity(intentContent);
        }
    }

    /**
     * Opens the category screen for the site name through CategoryModel.getCategory; empty names
     * are ignored.
     */
    private void showChannelPage(String sitename) {
        if (!StringUtils.isEmpty(sitename)) {
            Intent i = new Intent(getApplicationContext(), CategoryContentActivity.class);
            i.putExtra("categoryModel", CategoryModel.getCategory(sitename));
            startActivity(i);
        }
    }

    /**
     * Wraps one entry in a list so the swipe reader can open it; position 0 selects that single
     * entry and fromParent is passed empty.
     */
    private void showContentPage(String siteName, String entryId) {
        ArrayList<ContentDataModel> contentDataModelList = new ArrayList<>();
        ContentDataModel contentDataModel = new ContentDataModel();
        contentDataModel.entryId = entryId;
        contentDataModel.siteName = siteName;
        contentDataModel.galleryImageCount = 99;
        contentDataModelList.add(contentDataModel);
        Intent intentContent = new Intent(getApplicationContext(), SwipeReadPageActivity.class);
        intentContent.putExtra("listDataModel", ContentDataModel.ListToString(contentDataModelList));
        intentContent.putExtra("position", 0);
        intentContent.putExtra("fromParent", "");
        startActivity(intentContent);
    }

    /**
     * Shows the new-version dialog only if it was never shown and getEntryIdAsReadTimeExpire() is
     * non-zero. The shown flag is set either way, so the dialog is considered only on the first
     * pass through here.
     */
    private void loadPopupNewVersion() {
        if (!UserLocal.getInstance().isShowPopupNewVersion()) {
            if (UserLocal.getInstance().getEntryIdAsReadTimeExpire() != 0)
                PopupNewVersionDialog.Companion.newInstance().show(getSupportFragmentManager(), PopupNewVersionDialog.class.toString());
        }

        UserLocal.getInstance().setPopupNewVersion(true);
    }

    /**
     * Requests the current campaign with a timestamp. The dialog shows only on OK with result 0,
     * when the campaign id is not in the stored id list and the activity is not paused. A popup
     * skipped because of a pause is not retried.
     */
    private void loadPopupCampaign() {
        mPopupCall = GetPopupCampaignRequest.request(String.valueOf(Utils.getTimestamp()),
                new GetPopupCampaignRequest.Listener() {
                    @Override
                    public void onSuccess(int code, PopupCampaignResponse popupCampaignResponse) {
                        if (code == API.CODE_OK && popupCampaignResponse != null && popupCampaignResponse.result == 0) {
                            if (!UserLocal.getInstance().getCampaignIdArrayList().contains(popupCampaignResponse.data.getId())) {
                                if (!isPause)
                                    PopUpcampaignDialog.Companion.newInstance(popupCampaignResponse.data)
                                            .show(getSupportFragmentManager(), PopUpcampaignDialog.class.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the campaign callback, which can arrive while the activity is in the background.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Rechecks consent on every resume so a banner accepted elsewhere disappears.
        checkAcceptPolicyConsent();
    }

    /**
     * Fetches the notification history for this device and updates the unread badge. The entry IDs
     * are joined with commas and compared with the stored string; only on a change is the badge
     * recomputed and the new string saved. For example, a stored list a,b and a server list a,b,c
     * differ, one ID is unseen, and the badge becomes 1.
     */
    private void loadNotification() {
        mNotificationCall = API.getHistoryNotification(DeviceUtils.INSTANCE.getUuid(), new GetHistoryNotificationRequest.Listener() {
            @Override
            public void onSuccess(int code, List<? extends NotificationModel> notificationModelList) {
                if (API.isResponseSuccess(code) &&
                        notificationModelList != null) {
                    String arrayListString = StreamSupport.stream(notificationModelList).map(timelineDataModel -> timelineDataModel.entryID).collect(Collectors.joining(","));
                    String compareString = UserLocal.getInstance().getNotificationEntryId();
                    if (!arrayListString.equals(compareString)) {
                        List<String> tempArrayList = UserLocal.getInstance().getNotificationEntryIdList();
                        long resultUnReadItem = StreamSupport.stream(notificationModelList).map(notificationModel -> notificationModel.entryID).filter(id -> !tempArrayList.contains(id)).count();

                        UserLocal.getInstance().setNotificationEntryId(arrayListString);
                        UserLocal.getInstance().setBadge((int) resultUnReadItem);
                    }
                }

            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Opens lotto search when the launch intent carries a non-empty lottoDate, passing the date
     * on.
     */
    private void initLottoNotification() {
        String lottoDate = getIntent().getStringExtra("lottoDate");
        if (!StringUtils.isEmpty(lottoDate)) {
            Intent intentLotto = new Intent(MainActivity.this, LottoSearchActivity.class);
            intentLotto.putExtra("lottoDate", lottoDate);
            startActivity(intentLotto);
        }
    }

    /**
     * Routes a notification launch that carries listDataModel and fromParent; the first list entry
     * alone picks the screen. A lotto site opens the lotto page, a widget opens the swipe reader
     * with horoscope extras, an empty urlDisplay opens the podcast page or the reader with the
     * list, and any other urlDisplay opens the selection screen, podcast screens or a web view.
     */
    private void initNotification() {
        ArrayList<ContentDataModel> contentDataModelList = (ContentDataModel.StringToList(getIntent().getStringExtra("listDataModel")));
        String fromParent = getIntent().getStringExtra("fromParent");
        if (contentDataModelList != null && fromParent != null) {
            Intent intentContent;
            // The lotto site name comes from a string resource, read through the application-wide
            // context.
            if (contentDataModelList.get(0).siteName.equals(ContextManager.getInstance().getContext().getResources().getString(R.string.ch_lotto))) {
                intentContent = new Intent(MainActivity.this, LottoContentActivity.class);
                intentContent.putExtra("key_from_parent", fromParent + "/lotto/");
            } else {
                if (!StringUtils.isEmpty(contentDataModelList.get(0).widget)) {
                    intentContent = new Intent(MainActivity.this, SwipeReadPageActivity.class);
                    // The widget string is parsed into key/value pairs; position and horo_type
                    // must be present, or requireNonNull throws.
                    Map<String, String> widgetValue = StringUtils.splitQueryNonWeb(contentDataModelList.get(0).widget);
                    int pos = Integer.parseInt(Objects.requireNonNull(widgetValue.get("position")));
                    // Daily horoscopes shift the position by one and wrap at 7, so 6 becomes 0 and
                    // 2 becomes 3; any other type keeps the position unchanged.
                    intentContent.putExtra("position", Objects.requireNonNull(widgetValue.get("horo_type")).equals("daily") ? (Integer.parseInt(Objects.requireNonNull(widgetValue.get("position"))) + 1) % 7 : pos);
                    intentContent.putExtra("fromParent", "");
                    intentContent.putExtra("horoType", widgetValue.get("horo_type"));
                    intentContent.putExtra("notLoadmore", true);
                    intentContent.putExtra("page", 0);
                } else if (StringUtils.isEmpty(contentDataModelList.get(0).urlDisplay)) {
                    if (contentDataModelList.get(0).siteName.equals("podcast")) {
                        intentContent = new Intent(MainActivity.this, PodcastTrackFullPageActivity.class);
                    } else {
                        intentContent = new Intent(MainActivity.this, SwipeReadPageActivity.class);
                        intentContent.putExtra("listDataModel", ContentDataModel.ListToString(contentDataModelList));
                        intentContent.putExtra("position", 0);
                        intentContent.putExtra("fromParent", fromParent);
                    }
                } else {
                    // An exact match opens notification selection; a URL that only contains the
                    // podcast detail link is parsed in the next branch.
                    if (contentDataModelList.get(0).urlDisplay.equals(getString(R.string.link_to_notification_select))) {
                        intentContent = new Intent(MainActivity.this, NotificationSelectionActivity.class);
                    } else if (contentDataModelList.get(0).urlDisplay.contains(getString(R.string.link_to_podcasts_detail))) {
                        try {
                            // The URL is decoded, then split on slashes, and the number of pieces
                            // picks the screen: 6 pieces use the last piece as program_slug, 7
                            // pieces open the track page, and any other count opens the splash
                            // screen on the podcasts tab.
                            String encoderedUrl = java.net.URLDecoder.decode(contentDataModelList.get(0).urlDisplay, "UTF-8");
                            String[] editUrl = encoderedUrl.split("/");
                            if (editUrl.length == 6) {
                                String programSlug = editUrl[editUrl.length - 1];
                                intentContent = new Intent(MainActivity.this, PodcastsProgramDetailActivity.class);
                                intentContent.putExtra("program_slug", programSlug);
                            } else if (editUrl.length == 7) {
                                intentContent = new Intent(MainActivity.this, PodcastTrackFullPageActivity.class);
                            } else {
                                intentContent = new Intent(MainActivity.this, SplashScreenActivity.class);
                                intentContent.putExtra("mainTabName", Tab.PODCASTS_TAB);
                            }

                        } catch (Exception e) {
                            // A decoding failure falls back to showing the raw urlDisplay in the
                            // web view.
                            intentContent = new Intent(MainActivity.this, WebViewContentActivity.class);
                            intentContent.putExtra("webview_url", contentDataModelList.get(0).urlDisplay);
                            intentContent.putExtra("from_parent", fromParent);
                        }
                    } else {
                        intentContent = new Intent(MainActivity.this, WebViewContentActivity.class);
                        intentContent.putExtra("webview_url", contentDataModelList.get(0).urlDisplay);
                        intentContent.putExtra("from_parent", fromParent);

                    }
                }
            }
            startActivity(intentContent);
        }
    }

    /**
     * Each launch extra is checked on its own, so one intent carrying several can start several
     * activities in order: lotto deep link, category model, site name, web view URL, podcast
     * program, then the track pair.
     */
    private void initDeepLink() {
        String deeplink = getIntent().getStringExtra(DEEPLINK);
        if (!StringUtils.isEmpty(deeplink)) {
            if (deeplink.equals("deeplinkLotto")) {
                Intent intentLotto = new Intent(getApplicationContext(), CategoryContentActivity.class);
                // The lotto category is built from the user's stored category.
                intentLotto.putExtra("categoryModel", CategoryModel.getLottoModel(CategoryModel.createCategory(UserLocal.getInstance().getCategory())));
                startActivity(intentLotto);
            }
        }

        CategoryModel categoryModel = (CategoryModel) getIntent().getParcelableExtra("categoryModel");
        if (categoryModel != null) {
            Intent intentCate = new Intent(getApplicationContext(), CategoryContentActivity.class);
            intentCate.putExtra("categoryModel", categoryModel);
            startActivity(intentCate);
        }

        String siteName = getIntent().getStringExtra("siteName");
        if (!StringUtils.isEmpty(siteName)) {
            Intent i = new Intent(getApplicationContext(), CategoryContentActivity.class);
            i.putExtra("categoryModel", CategoryModel.getCategory(siteName));
            startActivity(i);
        }

        String webViewSiteName = getIntent().getStringExtra(WEBVIEW_DEEPLINK);
        if (!StringUtils.isEmpty(webViewSiteName)) {
            Intent i = new Intent(getApplicationContext(), WebViewContentActivity.class);
            i.putExtra("webview_url", webViewSiteName);
            startActivity(i);
        }
        String program_id = getIntent().getStringExtra("program_id");
        if (!StringUtils.isEmpty(program_id)) {
            Intent i = new Intent(getApplicationContext(), PodcastsProgramDetailActivity.class);
            i.putExtra("program_id", program_id);
            startActivity(i);
        }
        TrackModel trackModel = (TrackModel) getIntent().getParcelableExtra("trackModel");
        PodCastTrackModel podCastTrackModel = (PodCastTrackModel) getIntent().getParcelableExtra("PodCastTrackModel");
        // The track page opens only when both track models are present.
        if (trackModel != null && podCastTrackModel != null) {
            Intent intentContent = new Intent(getApplicationContext(), PodcastTrackFullPageActivity.class);
            intentContent.putExtra("trackModel", trackModel);
            intentContent.putExtra("PodCastTrackModel", podCastTrackModel);
            startActivity(intentContent);
        }
    }

    /**
     * Releases what onCreate and the startup chain acquired: it cancels the four request handles,
     * disposes the Rx subscriptions and removes the forever-observer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        OptionalUtils.ifPresent(mNotificationCall, Call::cancel);
        OptionalUtils.ifPresent(mPopupCall, Call::cancel);
        OptionalUtils.ifPresent(mCampaignConfigCall, Call::cancel);
        OptionalUtils.ifPresent(mForceUpdateCall, Call::cancel);

        mDisposable.dispose();

        AppsFlyerConversionDataManager.Companion.getInstance().getConversionLiveData().removeObserver(this.observableConversionData);
    }

    @Override
    public void onBackPressed() {
        // Forwards the back press to each attached BaseFragment; the activity's default back
        // handling is not called here.
        StreamSupport.stream(getSupportFragmentManager().getFragments())
                .filter(fragment -> fragment instanceof BaseFragment)
                .map(fragment -> (BaseFragment) fragment)
                .forEach(BaseFragment::onBackPressed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the notification selection dialog continues the startup chain. Any
        // other result leaves deep links and popups unprocessed for this launch.
        if (resultCode == RESULT_OK) {
            if (requestCode == NOTIFICATION_SETTING_REQUEST) {
                loadAfterSettingNotificationShow();
            }
        }
    }


}
