/*
 * Test screen that wires each button to one API request with fixed arguments, so the request layer
 * can be exercised by hand. Every click starts a request and stores the returned Call in mCall,
 * replacing whatever call was held before. onDestroy cancels the call held at that moment and
 * drops the view binding. Content and blog responses keep their list in mArrayList and show a
 * toast, the lotto, gold and oil handlers only show the toast, and the failure callbacks and both
 * notification callbacks do nothing.
 */
package m.sanook.com.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetDataContentRequest;
import m.sanook.com.api.request.GetGoldRequest;
import m.sanook.com.api.request.GetHistoryNotificationRequest;
import m.sanook.com.api.request.GetLottoRequest;
import m.sanook.com.api.request.GetOilRequest;
import m.sanook.com.api.request.PostRegisterNotificationRequest;
import m.sanook.com.databinding.ApiActivityBinding;
import m.sanook.com.model.APIGoldResponse;
import m.sanook.com.model.APIListResponse;
import m.sanook.com.model.APILottoResponse;
import m.sanook.com.model.APIOilResponse;
import m.sanook.com.model.NotificationModel;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.Utils;

import retrofit2.Call;

public class ApiActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate and set to null in onDestroy, so the destroyed activity's
     * views are no longer referenced from this field.
     */
    private ApiActivityBinding binding;

    /**
     * Call of the most recently started request; each click overwrites it, and onDestroy cancels
     * only the call held at that time.
     */
    Call mCall;

    /**
     * Raw-typed holder for the list of the last successful content or blog response.
     */
    ArrayList mArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the binding is inflated so the inflated views take its
        // attributes; applying it after setContentView would not restyle views already created.
        setTheme(R.style.AppTheme_NoActionBar);
        binding = ApiActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are attached only after setContentView, since each one is set on a view of the
        // binding inflated above.
        initClicks();
    }

    /**
     * Attaches one click listener per button; each lambda starts its request as soon as it is
     * clicked and assigns the returned Call to mCall.
     */
    private void initClicks() {
        // Requests notification history for this device's UUID; the returned list and response
        // code are ignored.
        binding.historyNotificationButton.setOnClickListener(
                view -> mCall = API.getHistoryNotification(
                        DeviceUtils.INSTANCE.getUuid(),
                        new GetHistoryNotificationRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int responseCode,
                                    List<? extends NotificationModel> list
                            ) {

                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Posts a registration with a fixed literal argument; the status and code passed to
        // onSuccess are ignored.
        binding.registerNotification.setOnClickListener(
                view -> mCall = API.postRegisterNotification(
                        "oapkfopawkefpoewkfopewkf",
                        new PostRegisterNotificationRequest.Listener() {
                            @Override
                            public void onSuccess(int status, int code) {

                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Uses the getContent overload that takes two more string arguments than the one used by
        // contentButton; both pass 10 as the last value before the listener.
        binding.contentCustomButton.setOnClickListener(
                view -> mCall = API.getContent(
                        "firstpage",
                        "",
                        "131",
                        "341",
                        10,
                        new GetDataContentRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int action,
                                    int startIndex,
                                    APIListResponse response
                            ) {
                                // Only the list is kept; the action and startIndex values from the
                                // callback are not used.
                                mArrayList = response.list;
                                Utils.Toast("Pls see Logcat");
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Plain getContent overload: a section name, an empty string and 10.
        binding.contentButton.setOnClickListener(
                view -> mCall = API.getContent(
                        "men",
                        "",
                        10,
                        new GetDataContentRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int action,
                                    int startIndex,
                                    APIListResponse response
                            ) {
                                mArrayList = response.list;
                                Utils.Toast("Pls see Logcat");
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Blog counterpart of contentButton, calling getBlogContent with the same argument shape.
        binding.contentBlogButton.setOnClickListener(
                view -> mCall = API.getBlogContent(
                        "campus",
                        "",
                        10,
                        new GetDataContentRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int action,
                                    int startIndex,
                                    APIListResponse response
                            ) {
                                mArrayList = response.list;
                                Utils.Toast("Pls see Logcat");
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Blog counterpart of contentCustomButton, with the two extra string arguments before 10.
        binding.contentBlogCustomButton.setOnClickListener(
                view -> mCall = API.getBlogContent(
                        "news",
                        "",
                        "21",
                        "1681",
                        10,
                        new GetDataContentRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int action,
                                    int startIndex,
                                    APIListResponse response
                            ) {
                                mArrayList = response.list;
                                Utils.Toast("Pls see Logcat");
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Requests the latest lotto results with arguments 0 and 12; the response itself is not
        // read, only a toast is shown.
        binding.lottoLatestButton.setOnClickListener(
                view -> mCall = API.getLottoLatest(
                        0,
                        12,
                        new GetLottoRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int index,
                                    int count,
                                    APILottoResponse response
                            ) {
                                Utils.Toast("Pls see Logcat");
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Same lotto request shape, with a fixed date string placed in front of 0 and 12.
        binding.lottoByDateButton.setOnClickListener(
                view -> mCall = API.getLottoByDate(
                        "2017-07-01",
                        0,
                        12,
                        new GetLottoRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int index,
                                    int count,
                                    APILottoResponse response
                            ) {
                                Utils.Toast("Pls see Logcat");
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Gold request with 0 and 10; like the oil request below, its success handler only toasts.
        binding.goldButton.setOnClickListener(
                view -> mCall = API.getGold(
                        0,
                        10,
                        new GetGoldRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int index,
                                    int count,
                                    APIGoldResponse response
                            ) {
                                Utils.Toast("Pls see Logcat");
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );

        // Oil request with the same 0 and 10 arguments as the gold request.
        binding.oilButton.setOnClickListener(
                view -> mCall = API.getOil(
                        0,
                        10,
                        new GetOilRequest.Listener() {
                            @Override
                            public void onSuccess(
                                    int index,
                                    int count,
                                    APIOilResponse response
                            ) {
                                Utils.Toast("Pls see Logcat");
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                )
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCall stays null until a button is clicked, and it is passed to OptionalUtils.ifPresent
        // together with Call::cancel rather than being cancelled directly.
        OptionalUtils.ifPresent(mCall, Call::cancel);
        // Cleared after super.onDestroy so this activity no longer holds the view tree.
        binding = null;
    }
}
