/*
 * Drives a lotto-number search screen. It loads a list of recent draw periods, reads and writes
 * saved pre-check numbers and search results through UserLocal, and registers or unregisters this
 * device for draw notifications. start must run first: it begins the period load, shows the
 * header, subscribes to stored results, and then either fetches the draw named by a notification
 * or shows any saved pre-check. A search validates the fields, refreshes the draw data, and
 * reaches searchLotto only when the draw reports its prizes finished; loadingFinish later hands
 * the draw and the numbers to the view. mLottoDate, mLottoData and lottoSearch are shared by all
 * these steps and are rewritten whenever a fetch succeeds or a period is selected.
 */
package m.sanook.com.viewPresenter.lottoSearchPage;

import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.R;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetLottoRequest;
import m.sanook.com.api.request.ReceiveLottoNotificationRequest;
import m.sanook.com.api.request.RemoveLottoNotificationRequest;
import m.sanook.com.helper.validator.LottoValidator;
import m.sanook.com.model.APILottoResponse;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.LottoNotificationResponse;
import m.sanook.com.model.LottoPreCheckModel;
import m.sanook.com.model.LottoResultModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.ResourceUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.view.LottoSearchEditText;

import retrofit2.Call;

/**
 * Presenter for the lotto search page; the period list loads on its own call, and one field holds
 * whichever other request is in flight, so starting one of those cancels the one before it.
 */
public class LottoSearchPresenter implements LottoSearchContract.Presenter {
    /**
     * These codes record how the last period load ended, for validateSelectPeriod to read when no
     * period list is held; CODE_DEFAULT also covers a load still in flight or a success response
     * with a bad status.
     */
    private static final int CODE_DEFAULT = 0;
    private static final int CODE_SUCCESS = 1;
    private static final int CODE_NO_INTERNET = 2;
    private static final int CODE_ERROR = 3;

    /**
     * Numbers from the last validated search, kept for saveLottoPreCheck and loadingFinish; null
     * until validatePrize first runs.
     */
    private List<String> lottoSearch;

    /**
     * True only for the date-only constructor, so start fetches the draw before showing content.
     */
    private boolean isFromNotification;

    /**
     * Key for the pre-check round stamp, the stored results and the notification requests;
     * replaced by getCreateDateLotto of each draw that is fetched or selected.
     */
    private String mLottoDate;

    private int mCodeResponse;

    private LottoSearchContract.View mView;
    private Call mCall;
    private Call mPeriodCall;
    private LottoDataModel mLottoData;
    /**
     * Null until getLottoLatest succeeds, and validateSelectPeriod shows an error page while it
     * stays null.
     */
    private List<LottoDataModel> mLottoPeriodDate;
    /**
     * Holds at most one subscription, which subscribeLottoResult replaces and disposeComposite
     * ends.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * mLottoData stays null here until loadLottoDataFromNotification fetches the draw.
     */
    public LottoSearchPresenter(final String lottoDate, final LottoSearchContract.View view) {
        mCompositeDisposable = new CompositeDisposable();
        mView = view;
        mLottoDate = lottoDate;
        mView.setPresenter(this);
        isFromNotification = true;
    }

    /**
     * lottoData must be non-null, since its date is read at once.
     */
    public LottoSearchPresenter(final LottoDataModel lottoData, final LottoSearchContract.View view) {
        mCompositeDisposable = new CompositeDisposable();

        mLottoData = lottoData;
        mView = view;
        mLottoDate = lottoData.getCreateDateLotto();
        mView.setPresenter(this);
        isFromNotification = false;
    }


    @Override
    public void start() {
        // The period list loads in the background; the view only needs it later, when
        // validateSelectPeriod runs.
        loadPeriodsDate();
        mView.showHeader(mLottoDate);
        mView.showKeyboard();
        subscribeLottoResult();
        if (isFromNotification) {
            mView.showLoading();
            loadLottoDataFromNotification();
        } else {
            mView.showContent();
            loadPreCheckLotto();
        }

    }

    @Override
    public void loadLottoDataFromNotification() {
        // The draw is fetched only when a pre-check is saved for this round; otherwise content
        // shows at once with nothing fetched.
        OptionalUtils.ifPresentOrElse(UserLocal.getInstance().getLottoPreCheck(DateTimeUtils.getLottoRoundStamp(mLottoDate)), lottoPreCheckModel -> {
            if (InternetConnection.isConnection()) {
                OptionalUtils.ifPresent(mCall, Call::cancel);
                mCall = API.getLottoByDate(mLottoDate, 0, 0, new GetLottoRequest.Listener() {
                    @Override
                    public void onFailure() {
                        mView.showErrorPageNotification();
                    }

                    @Override
                    public void onSuccess(final int statusCodeError, final int statusCode, final APILottoResponse response) {
                        // A failing or empty response shows the notification error page in place
                        // of the loading view.
                        if (API.isResponseSuccess(statusCodeError) && API.isResponseSuccess(statusCode) && response.listModel != null && response.listModel.size() > 0) {
                            mLottoData = response.listModel.get(0);
                            mLottoDate = mLottoData.getCreateDateLotto();
                            mView.showContent();
                            // The saved pre-check numbers go through the same prize check as a
                            // typed search, so a finished draw moves straight on to the search.
                            validatePrize(lottoPreCheckModel.lottoPreChecks);
                        } else {
                            mView.showErrorPageNotification();
                        }
                    }
                });
            } else {
                mView.showInternetErrorPageNotification();
            }
        }, () -> mView.showContent());
    }

    @Override
    public void validateSearch(final List<? extends LottoSearchEditText> views) {
        // Fields are checked from last to first; each visible, non-empty field that LottoValidator
        // rejects gets a warning and blocks the search, and every other field has its warning
        // hidden.
        final int size = views.size();
        boolean isCanSearch = true;

        for (int index = size - 1; index >= 0; index--) {
            final LottoSearchEditText view = views.get(index);
            if (view.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(view.getText())) {
                if (!LottoValidator.validate(view.getText())) {
                    mView.showWarningText(view);
                    isCanSearch = false;
                } else {
                    mView.hideWarningText(view);
                }
            } else {
                mView.hideWarningText(view);
            }
        }

        // Collects the non-empty texts of all fields in list order, with no visibility check.
        final List<String> lottoSearch = StreamSupport.stream(views)
            .filter(lottoSearchEditText -> !StringUtils.isEmpty(lottoSearchEditText.getText()))
            .map(lottoSearchEditText -> lottoSearchEditText.getText())
            .collect(Collectors.toList());


        // With nothing entered, only the first field is warned; an empty views list throws here.
        if (lottoSearch.size() == 0) {
            mView.showWarningText(views.get(0));
            return;
        }

        if (isCanSearch) {
            if (InternetConnection.isConnection()) {
                OptionalUtils.ifPresent(mCall, Call::cancel);
                // The draw is refreshed before the check; on failure, a bad status or an empty
                // list, the draw already held is used.
                mCall = API.getLottoByDate(mLottoDate, 0, 0, new GetLottoRequest.Listener() {
                    @Override
                    public void onFailure() {
                        validatePrize(lottoSearch);
                    }

                    @Override
                    public void onSuccess(final int statusCodeError, final int statusCode, final APILottoResponse response) {
                        if (API.isResponseSuccess(statusCodeError) && API.isResponseSuccess(statusCode) && response.listModel != null && response.listModel.size() > 0) {
                            mLottoData = response.listModel.get(0);
                            mLottoDate = mLottoData.getCreateDateLotto();
                        }
                        validatePrize(lottoSearch);
                    }
                });
            } else {
                validatePrize(lottoSearch);
            }
        }
    }

    /**
     * The numbers are stored even when mLottoData is null, and then nothing else happens; a draw
     * whose prizes are not finished raises an alert in place of the search.
     */
    public void validatePrize(final List<String> lottoSearch) {
        this.lottoSearch = lottoSearch;
        OptionalUtils.ifPresent(mLottoData, lottoDataModel -> {
            if (mLottoData.validatePrizeFinish()) {
                searchLotto(lottoSearch);
            } else {
                mView.showAlert(ResourceUtils.getString(R.string.lotteryValidate));
            }
        });
    }

    @Override
    public void searchLotto(final List<String> lottoSearch) {

        //ลบ prechECK และเคาร์เตอร์ noti
        UserLocal.getInstance().setLottoPreCheck(DateTimeUtils.getLottoRoundStamp(mLottoDate), null);
        removeLottoNotification();

        // Only the loading view starts here; the result reaches the view through loadingFinish.
        mView.showLoadingResult();
        mView.clearEditTextSearch();

    }

    @Override
    public void removeLottoNotification() {
        // Cancels any pending call even when offline.
        OptionalUtils.ifPresent(mCall, Call::cancel);
        if (InternetConnection.isConnection()) {
            // The date is sent with its hyphens stripped, and the response is ignored either way.
            mCall = RemoveLottoNotificationRequest.request(DeviceUtils.INSTANCE.getUuid(), mLottoDate.replace("-", ""), new ReceiveLottoNotificationRequest.ReceiveLottoListener() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(int statusCode, LottoNotificationResponse response) {
                }
            });

        }
    }

    @Override
    public void loadingFinish() {
        mView.showResult(mLottoData, lottoSearch);
    }

    @Override
    public void loadPeriodsDate() {
        // Reset so that a code from an earlier load is not read while this load is pending.
        mCodeResponse = CODE_DEFAULT;
        if (InternetConnection.isConnection()) {
            OptionalUtils.ifPresent(mPeriodCall, Call::cancel);
            mPeriodCall = API.getLottoLatest(0, 48, new GetLottoRequest.Listener() {
                @Override
                public void onFailure() {
                    mCodeResponse = CODE_ERROR;
                }

                @Override
                public void onSuccess(final int statusCodeError, final int statusCode, final APILottoResponse response) {
                    if (API.isResponseSuccess(statusCodeError) && API.isResponseSuccess(statusCode)) {
                        mCodeResponse = CODE_SUCCESS;
                        // The list may be null if the response carried none, which
                        // validateSelectPeriod treats as no list.
                        mLottoPeriodDate = (List<LottoDataModel>) response.listModel;
                    }
                }
            });
        } else {
            mCodeResponse = CODE_NO_INTERNET;
        }
    }

    @Override
    public void cancelLoadPeriodsData() {
        // Also cancels mCall, so a pending draw fetch or notification request stops too.
        OptionalUtils.ifPresent(mCall, Call::cancel);
        OptionalUtils.ifPresent(mPeriodCall, Call::cancel);
    }

    @Override
    public void validateSelectPeriod() {
        OptionalUtils.ifPresentOrElse(mLottoPeriodDate, lottoDataModels -> {
            // Each label is a localized prefix followed by the full date, parsed from createDate
            // with the given pattern.
            final List<String> periods = StreamSupport.stream(lottoDataModels)
                .map(lottoDataModel -> ResourceUtils.getString(R.string.lottery_select_period_period_date)
                    .concat(DateTimeUtils.getFullDate(lottoDataModel.createDate, "yyyy-MM-dd'T'HH:mm:ss"))
                ).collect(Collectors.toList());

            // Stays 0 when mLottoData matches no entry by equals, for example while mLottoData is
            // still null.
            int position = 0;

            for (int index = 0; index < lottoDataModels.size(); index++) {
                if (lottoDataModels.get(index).equals(mLottoData)) {
                    position = index;
                    break;
                }
            }

            mView.showSelectPeriod(periods, position);
        }, () -> {
            // A pending load, a failure or a bad status all fall through to the general error
            // page.
            if (mCodeResponse == CODE_NO_INTERNET) {
                mView.showNoInternet();
            } else {
                mView.showErrorPage();
            }
        });
    }

    @Override
    public void selectPeriods(final int position) {
        // position must be in range, or get throws; a null entry is ignored.
        if (mLottoPeriodDate != null && mLottoPeriodDate.get(position) != null) {
            mLottoData = mLottoPeriodDate.get(position);
            mLottoDate = mLottoData.getCreateDateLotto();
            mView.showHeader(mLottoDate);
            // Resubscribing makes later result updates follow the new date; stored results,
            // cleared fields and the pre-check for that date follow.
            subscribeLottoResult();
            loadLottoResult();
            mView.clearEditTextSearch();
            loadPreCheckLotto();
        }
    }

    @Override
    public void loadLottoResult() {
        final LottoResultModel results = UserLocal.getInstance().getLottoSearchResult(mLottoDate);
        mView.showLottoResult(results);
    }

    @Override
    public void loadPreCheckLotto() {
        OptionalUtils.ifPresentOrElse(UserLocal.getInstance().getLottoPreCheck(DateTimeUtils.getLottoRoundStamp(mLottoDate)),
            lottoPreCheck -> mView.showPreCheckLotto(lottoPreCheck),
            () -> mView.focusFirstEditText());
    }

    @Override
    public void subscribeLottoResult() {
        // clear disposes the previous subscription; the new stream is keyed by the current date,
        // while each emission reloads results for whatever mLottoDate is at that time.
        mCompositeDisposable.clear();
        mCompositeDisposable.add(UserLocal.getInstance().subscribeSearchResult(mLottoDate)
            .subscribe(s -> loadLottoResult()));
    }

    //save precheck และ เริ่มต้นยิง notification
    @Override
    public void saveLottoPreCheck() {

        // The round stamp derived from the date keys the saved pre-check.
        final int stamp = DateTimeUtils.getLottoRoundStamp(mLottoDate);

        LottoPreCheckModel lotoPreCheckModel = UserLocal.getInstance().getLottoPreCheck(stamp);
        if (lotoPreCheckModel == null) {
            lotoPreCheckModel = new LottoPreCheckModel(mLottoDate);
        }

        if (lotoPreCheckModel.lottoPreChecks == null) {
            lotoPreCheckModel.lottoPreChecks = new ArrayList<>();
        }

        // The notification request is sent only when no numbers were saved yet for this round.
        if (lotoPreCheckModel.lottoPreChecks.size() == 0) {
            sendReceiveNotification();
            sendReceiveNotification();
        }
        // The saved list is replaced by the current search, or left empty when no search has run.
        lotoPreCheckModel.lottoPreChecks.clear();

        if (lottoSearch != null) {
            lotoPreCheckModel.lottoPreChecks.addAll(lottoSearch);
        }

        UserLocal.getInstance().setLottoPreCheck(stamp, lotoPreCheckModel);

    }

    @Override
    public void sendReceiveNotification() {
        OptionalUtils.ifPresent(mCall, Call::cancel);
        if (InternetConnection.isConnection()) {
            mCall = ReceiveLottoNotificationRequest.request(DeviceUtils.INSTANCE.getUuid(), mLottoDate.replace("-", ""), new ReceiveLottoNotificationRequest.ReceiveLottoListener() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(int statusCode, LottoNotificationResponse response) {
                }
            });

        }
    }


    @Override
    public void disposeComposite() {
        // Once disposed, the container disposes anything added later, so a later
        // subscribeLottoResult would receive no updates.
        mCompositeDisposable.dispose();
    }

}
