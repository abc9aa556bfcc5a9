/*
 * Reports uncaught exceptions whose stack traces point into the SDK's own classes. isHandling
 * gathers the stack frames of the throwable and of every cause, then scans their class names.
 * handle picks one action for each destination, and handleCrashAction then starts them all.
 * Network sends run on a dedicated HandlerThread looper created in the constructor. Meanwhile the
 * calling thread blocks on a CountDownLatch until each send's callback counts down or the timeout
 * passes. A successful send through mKibanaHandler stores the crash message and stack trace in
 * shared preferences, so an identical later crash skips only that destination.
 */
package com.cyratra.androidinternal.global_components.gueh;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cyratra.androidinternal.Taboola;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.network.NetworkManager;
import com.cyratra.androidinternal.global_components.network.handlers.KibanaHandler;
import com.cyratra.androidinternal.global_components.network.handlers.KustoHandler;
import com.cyratra.androidinternal.global_components.network.requests.kibana.GlobalExceptionKibanaReport;
import com.cyratra.androidinternal.global_components.network.requests.kusto.GlobalExceptionKustoReport;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SharedPrefUtil;
import com.cyratra.androidinternal.utils.network.KibanaUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * When a Taboola SDK creates an uncaught exception this indicates an internal crash/issue within SDK.
 * We wish to report this information to the relevant parties.
 */
public class SDKExceptionHandler extends TaboolaExceptionHandler {

    /**
     * Also used as the name of the report HandlerThread.
     */
    private static final String TAG = "SDKExceptionHandler";

    private Context mContext;
    private NetworkManager mNetworkManager;
    /**
     * Bound to the report thread's looper, so posted runnables run off the calling thread. Both
     * send paths share it.
     */
    private final Handler mHandler;
    private final KibanaHandler mKibanaHandler;
    private final KustoHandler mKustoHandler;

    /**
     * Matched by substring, so this name also matches classes such as
     * com.cyratra.androidinternal.utils.Logger. The plus and vertical names below are excluded
     * explicitly.
     */
    private static final String TABOOLA_SDK_PKG = "com.cyratra.android";
    private static final String TABOOLA_SDK_PLUS_PKG = "com.cyratra.android.plus";
    private static final String TABOOLA_SDK_VERTICAL_PKG = "com.cyratra.android.vertical";

    /**
     * Seconds the calling thread waits in handleCrashAction for all report callbacks before it
     * returns anyway.
     */
    private static final int REPORT_TIMEOUT = 5; //5 seconds

    public SDKExceptionHandler(Context context, NetworkManager networkManager) {
        mContext = context;
        mNetworkManager = networkManager;

        Looper looper = createReportLooper();
        mHandler = new Handler(looper);

        // Both handlers are fetched once here, so networkManager must be non-null when this object
        // is built.
        mKustoHandler = mNetworkManager.getKustoHandler();
        mKibanaHandler = mNetworkManager.getKibanaHandler();
    }

    /**
     * getLooper blocks until the new thread's looper is ready, so the Handler built from it can
     * accept posts at once.
     */
    private Looper createReportLooper() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        return handlerThread.getLooper();
    }

    /**
     * Check if given exception is relevant to Taboola SDK.
     */
    @Override
    public boolean isHandling(Throwable throwable) {
        // Frames of the top-level throwable come first, then those of each cause in chain order.
        ArrayList<StackTraceElement> stackTraceElements = new ArrayList<>();
        stackTraceElements.addAll(Arrays.asList(throwable.getStackTrace()));

        // Stops when getCause returns null. Throwable reports null for a cause that is itself, so
        // a self-caused throwable adds no extra frames.
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();
            final StackTraceElement[] causeStackTraceArray = throwable.getStackTrace();
            stackTraceElements.addAll(Arrays.asList(causeStackTraceArray));
        }

        return searchElementsForPackageName(stackTraceElements);
    }

    /**
     * Looks for a stack trace element with the right package type.
     */
    private boolean searchElementsForPackageName(ArrayList<StackTraceElement> stackTraceElements){
        // Returns on the first matching frame. For example, com.cyratra.android.plus.Foo contains
        // the base name but also the plus name, so it is skipped.
        for (StackTraceElement element : stackTraceElements) {
            final String elementPackage = element.getClassName();
            // isEmpty rules out null or empty class names before contains is called.
            if (!TextUtils.isEmpty(elementPackage) &&
                    elementPackage.contains(TABOOLA_SDK_PKG) &&
                    !elementPackage.contains(TABOOLA_SDK_PLUS_PKG) &&
                    !elementPackage.contains(TABOOLA_SDK_VERTICAL_PKG)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Responsible for handling all relevant exceptions thrown by Taboola SDK.
     */
    @Override
    public void handle(Throwable throwable) {
        String message = throwable.getLocalizedMessage();
        Logger.e(TAG, "Exception message: " + message);
        // Both decisions are made before any send starts. The Kibana decision reads shared
        // preferences on the calling thread.
        handleCrashAction(throwable,
                shouldSendCrashReportToKusto(),
                shouldSendCrashReportToKibana(throwable));
    }

    /**
     * Dictates the actions needed to send crash report to appropriate services.
     * Will only continue execution after reporting to all services,
     * or after reaching {@value REPORT_TIMEOUT} timeout.
     *
     * @param crashHandlerActions varargs value of ACTIONS according to GC decision.
     *                            code is open for extension.
     */
    private void handleCrashAction(final Throwable throwable, Integer... crashHandlerActions) {
        // handle always passes exactly two actions; this only guards other callers that pass none.
        if (crashHandlerActions.length == 0) {
            return;
        }

        // One count per action, so every branch below must count down exactly once. For a repeated
        // crash the actions are KUSTO and NOTHING: the count starts at 2, drops to 1 at once, and
        // reaches 0 when the Kusto callback fires.
        final CountDownLatch countDownLatch = new CountDownLatch(crashHandlerActions.length);

        // Each Integer is unboxed; the values come from the ACTIONS constants.
        for (int action : crashHandlerActions) {
            switch (action) {
                case ACTIONS.KUSTO:
                    sendExceptionToKusto(throwable, countDownLatch);
                    break;
                case ACTIONS.KIBANA:
                    sendExceptionToKibana(throwable, countDownLatch);
                    break;
                case ACTIONS.NOTHING:
                    countDownLatch.countDown();
                    break;
                default:
                    countDownLatch.countDown();
            }
        }

        try {
            // The boolean result is ignored. After five seconds the method returns whether or not
            // the reports finished, so a hung request stalls the caller no longer than that.
            countDownLatch.await(REPORT_TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is not restored; the method just logs and returns.
            Logger.e(TAG, "handleCrashAction thread interrupted while waiting for report.");
        }
    }

    /**
     * Decides according to current implementation
     * if a (duplicate?) report should be sent to Kibana.
     */
    private int shouldSendCrashReportToKibana(Throwable throwable) {
        // Holds the message and stack-trace string of the last crash sent successfully through
        // sendExceptionToKibana.
        final Pair<String, String> lastCrashDetected = SharedPrefUtil.getLastCrashDetected(mContext);
        final String lastCrashMessage = lastCrashDetected.first;
        final String lastCrashStacktrace = lastCrashDetected.second;

        // Both the message and Arrays.toString of the top-level frames must match; causes are not
        // compared. TextUtils.equals treats two nulls as equal, so a null message matches a stored
        // null.
        return (TextUtils.equals(lastCrashMessage, throwable.getMessage())
                && TextUtils.equals(lastCrashStacktrace, Arrays.toString(throwable.getStackTrace()))) ?
                ACTIONS.NOTHING : ACTIONS.KIBANA;
    }

    /**
     * Sends uncaught exception report to Taboola Kibana.
     *
     * @param countDownLatch counted down once the report call completes, so the caller can wait for it.
     */
    private void sendExceptionToKibana(final Throwable throwable, final CountDownLatch countDownLatch) {
        Logger.e(TAG, "Sending exception to Kibana." +
                " Message: " + throwable.getLocalizedMessage());

        // Building and sending the report both happen on the report thread, while the calling
        // thread waits on the latch.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Built inside the runnable, so the advertising-id lookup and the time stamp also
                // happen on the report thread.
                GlobalExceptionKibanaReport uncaughtException = buildGlobalExceptionReport(throwable);
                mKibanaHandler.sendGUEHExceptionToKibana(uncaughtException, new HttpManager.NetworkResponse() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        Logger.d(TAG, "sendExceptionToKibana | Exception reported, response: " + response);
                        // Recorded only on success. After a failed send the old record stays, so
                        // the same crash is sent again next time.
                        SharedPrefUtil.setLastCrashDetected(mContext, throwable.getMessage(),
                                Arrays.toString(throwable.getStackTrace()));
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(HttpError error) {
                        Logger.e(TAG, "sendExceptionToKibana | Exception not reported, error: " + error);
                        // Counting down on error too keeps the caller from waiting out the full
                        // timeout.
                        countDownLatch.countDown();
                    }
                });
            }
        });
    }

    /**
     * Adds relevant data and constructs uncaughtException Kibana report object.
     */
    private GlobalExceptionKibanaReport buildGlobalExceptionReport(final Throwable throwable) {

        final String packageName = mContext.getPackageName();
        final String localizedMessage = throwable.getLocalizedMessage();
        final String sdkVersion = "2.10.0";
        // Time of building the report, not of the crash itself.
        final String isoTimeString = KibanaUtils.getISO8601currentTime();

        AdvertisingIdInfo advertisingIdInfo = Taboola.getTaboolaImpl().getAdvertisingIdInfo();
        // Falls back to an empty string when no advertising-id info is available.
        final String advertisingId = advertisingIdInfo != null ? advertisingIdInfo.getAdvertisingId() : "";
        // Uses the same format that setLastCrashDetected stores and shouldSendCrashReportToKibana
        // compares, which is what lets the duplicate check match.
        final String stackTrace = Arrays.toString(throwable.getStackTrace());

        return new GlobalExceptionKibanaReport(packageName, localizedMessage, sdkVersion, isoTimeString, advertisingId, stackTrace);
    }

    /**
     * Send error reports to Kusto.
     */
    private void sendExceptionToKusto(final Throwable throwable, final CountDownLatch countDownLatch) {
        Logger.e(TAG, "Sending exception to Kusto. " +
                " Message: " + throwable.getLocalizedMessage());

        // Unlike the Kibana path, this report is built on the calling thread before posting.
        final GlobalExceptionKustoReport exceptionReport = new GlobalExceptionKustoReport(mContext, throwable);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mKustoHandler.sendEventToKusto(exceptionReport, new HttpManager.NetworkResponse() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        Logger.d(TAG, "sendExceptionToKusto | Exception reported, response: " + response);
                        // Each outcome counts down once, matching the single count this action
                        // added.
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(HttpError error) {
                        Logger.e(TAG, "sendExceptionToKusto | Exception not reported, error: " + error);
                        countDownLatch.countDown();
                    }
                });
            }
        });
    }

    /**
     * Decides according to current implementation
     * if a (duplicate?) report should be sent to Kusto.
     */
    private int shouldSendCrashReportToKusto() {
        // Currently all crash reports are sent to Kusto.
        return ACTIONS.KUSTO;
    }

    // function constant actions
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTIONS {
        /**
         * Plain int constants in a source-retained annotation. handleCrashAction switches on them,
         * and NOTHING, like any unknown value, only counts the latch down.
         */
        int KUSTO = 0;
        int KIBANA = 1;
        int NOTHING = -1;
    }
}
