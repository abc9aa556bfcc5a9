/*
 * Lottery number search screen acting as the view side of a presenter contract: it holds ten
 * number entry fields and ten result views, reveals the fields one at a time, fills a chosen field
 * from a scanned barcode and forwards clicks to the presenter. The presenter must be injected
 * through setPresenter before onActivityCreated calls start(). The presenter then drives the
 * screen back through the contract callbacks (header, results, pre-checks, alerts, error pages).
 * currentPosition, mLottoDate and scanBarcodePosition are the state shared between these callbacks
 * and the click handlers.
 */
package m.sanook.com.viewPresenter.lottoSearchPage;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import m.sanook.com.R;
import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.databinding.LottoSearchFragmentBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.manager.error_page.ErrorPageManager;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.LottoPreCheckModel;
import m.sanook.com.model.LottoResultModel;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.view.LottoResultView;
import m.sanook.com.view.LottoSearchEditText;
import m.sanook.com.viewPresenter.alertDialogController.AlertDialogFragment;
import m.sanook.com.viewPresenter.lottoSearchResultPage.LottoSearchResultActivity;
import m.sanook.com.viewPresenter.lottoSelectPeriodPage.LottoSelectPeriodDialogFragment;
import m.sanook.com.viewPresenter.lottoSelectPeriodPage.LottoSelectPeriodListener;
import m.sanook.com.viewPresenter.scanQRCodePage.IntentIntegrator;
import m.sanook.com.viewPresenter.scanQRCodePage.IntentResult;

public class LottoSearchFragment extends BaseFragment implements LottoSearchContract.View, LottoSearchEditText.LottoSearchEditTextListener, LottoSelectPeriodListener, AlertDialogFragment.OnDialogListener {

    private LottoSearchFragmentBinding binding;
    private LottoSearchContract.Presenter mPresenter;
    /**
     * Ten fields in layout order; each field's list index is also the position it reports in its
     * callbacks.
     */
    private List<LottoSearchEditText> mSearchEditTexts;
    private List<LottoResultView> mLottoResultViews;
    /**
     * Index of the next field that "search more" reveals; it starts at 1, so the first click shows
     * index 1.
     */
    private int currentPosition = 1;
    /**
     * Last index of the ten-field list; once the field at this index is shown, the "search more"
     * button is hidden.
     */
    public int MAX_SEARCH = 9;
    /**
     * Set only when the attaching context is an Activity; used for keyboard handling and to start
     * the result activity.
     */
    private Activity mActivity;
    /**
     * Null until showHeader runs, so tracking labels built before then contain the text "null".
     */
    private String mLottoDate;
    /**
     * Set on each resume and read on pause to report time spent on the page.
     */
    private Date startInPage;
    /**
     * Field waiting for a scan result; -1 means no scan has been started.
     */
    private int scanBarcodePosition = -1;
    private final String TAG = "LottoSearchFragment";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public static LottoSearchFragment newInstance() {
        Bundle args = new Bundle();
        LottoSearchFragment fragment = new LottoSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LottoSearchFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebinds the inflated view; the fields below are taken from this binding.
        binding = LottoSearchFragmentBinding.bind(view);

        // init edit text
        mSearchEditTexts = Arrays.asList(
                binding.searchEditText1,
                binding.searchEditText2,
                binding.searchEditText3,
                binding.searchEditText4,
                binding.searchEditText5,
                binding.searchEditText6,
                binding.searchEditText7,
                binding.searchEditText8,
                binding.searchEditText9,
                binding.searchEditText10
        );

        mLottoResultViews = Arrays.asList(
                binding.lottoResultView1,
                binding.lottoResultView2,
                binding.lottoResultView3,
                binding.lottoResultView4,
                binding.lottoResultView5,
                binding.lottoResultView6,
                binding.lottoResultView7,
                binding.lottoResultView8,
                binding.lottoResultView9,
                binding.lottoResultView10
        );

        // Gives each field its index, which it passes back in listener calls such as
        // onScanBarcodeClick.
        StreamSupport.stream(mSearchEditTexts).forEach(editText -> editText.position = mSearchEditTexts.indexOf(editText));
        StreamSupport.stream(mSearchEditTexts).forEach(editText -> editText.listener = this);

        binding.searchMoreTextView.setOnClickListener(e -> searchMoreClick());
        binding.changePeriodsTextView.setOnClickListener(e -> onClickChangePeriod());
        binding.searchTextView.setOnClickListener(e -> onClickSearch());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mPresenter must already be set here, or this call throws.
        mPresenter.start();
        TrackingAnalytics.Companion.getInstance().screenView("page_lotto_search_" + mLottoDate, "PageLotto");
        // A second screen-view event is posted on the main looper 1000 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(() -> TrackingAnalytics.Companion.getInstance().customScreenView("page_lotto_search_" + mLottoDate, "LottoSearchFragment"), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        startInPage = new Date();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingAnalytics.Companion.getInstance().timeSpentEnd("page_lotto_search", "lotto_round_" + mLottoDate , startInPage,"PageLotto");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {
        binding.nestedScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHeader(String date) {
        mLottoDate = date;
        binding.headerTextView.setText(getString(R.string.lotteryFullDate) + DateTimeUtils.getFullDate(date, "yyyy-MM-dd"));
    }

    @Override
    public void showSearchMoreView(int position) {
        // Ignores indices past the last field, e.g. currentPosition 10 after every field is shown.
        if(position >= mSearchEditTexts.size()) {
            return;
        }
        mSearchEditTexts.get(position).setVisibility(View.VISIBLE);
        mSearchEditTexts.get(position).requestFocus();
        showKeyboard();

        if(position == MAX_SEARCH) {
            binding.searchMoreTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSelectPeriod(List<String> lottoDateList, int currentIndex) {
        LottoSelectPeriodDialogFragment lottoSelectPeriodDialogFragment = LottoSelectPeriodDialogFragment.newInstance(lottoDateList, currentIndex);
        lottoSelectPeriodDialogFragment.listener = this;
        lottoSelectPeriodDialogFragment.show(getChildFragmentManager(), LottoSelectPeriodDialogFragment.class.toString());
    }

    @Override
    public void showNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, () -> mPresenter.loadPeriodsDate());
    }

    @Override
    public void showErrorPage() {
        ErrorPageManager.showErrorPage(binding.parentLayout, () -> mPresenter.loadPeriodsDate());
    }

    void searchMoreClick() {
        // Post-increment shows the field at the current index, then advances: 1 shows index 1 and
        // leaves currentPosition at 2.
        this.showSearchMoreView(currentPosition++);
    }

    void onClickChangePeriod() {
        mPresenter.validateSelectPeriod();
    }

    void onClickSearch() {
        // Joins only non-empty field texts with commas, e.g. "123456,654321", for the tracking
        // label; validation below still gets the full list, empty fields included.
        String searchValues = StreamSupport.stream(mSearchEditTexts)
                .map(LottoSearchEditText::getText)
                .filter(text -> !StringUtils.isEmpty(text))
                .collect(Collectors.joining(","));

        TrackingAnalytics.Companion.getInstance().event("page_lotto_result","button_click_check", "lotto_round_" + mLottoDate + "_" + searchValues);
        mPresenter.validateSearch(mSearchEditTexts);
    }

    @Override
    public void showResult(LottoDataModel lottoData, @NonNull List<String> searchList) {
        Intent mIntent = new Intent(mActivity, LottoSearchResultActivity.class);
        // The cast requires the presenter to pass an ArrayList, otherwise a ClassCastException is
        // thrown here.
        mIntent.putExtra("searchList", (ArrayList<String>) searchList);
        mIntent.putExtra("lottoModel", lottoData);

        startActivity(mIntent);
    }

    @Override
    public void showWarningText(LottoSearchEditText view) {
        view.showWarningText();
        // Makes the field focusable so that requestFocus can move focus to the flagged field.
        view.setFocusable(true);
        view.requestFocus();
    }

    @Override
    public void hideWarningText(LottoSearchEditText view) {
        view.hideWarningText();
    }

    @Override
    public void onKeyLottoFinish() {
        hideKeyboard();
    }

    @Override
    public void hideKeyboard(){
        // Hiding needs the focused view's window token; with nothing focused no call is made.
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showKeyboard() {
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }


    @Override
    public void setPresenter(LottoSearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.cancelLoadPeriodsData();
        mPresenter.disposeComposite();
    }

    @Override
    public void onSelectPeriod(int position) {
        mPresenter.selectPeriods(position);
    }

    @Override
    public void showAlert(String message) {
        // The dialog text is fixed by string resources; a positive click saves the pre-check
        // through the presenter.
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment.Builder()
                .setMessage(R.string.lotto_search_message)
                .setPosition(R.string.lotto_search_save)
                .setNegative(R.string.lotto_search_cancel)
                .build();
        alertDialogFragment.show(getChildFragmentManager(), AlertDialogFragment.class.toString());
        alertDialogFragment.setOnDialogListener(this);
    }

    @Override
    public void onPositiveButtonClick() {
        mPresenter.saveLottoPreCheck();
    }

    @Override
    public void onNegativeButtonClick() {

    }

    @Override
    public void onScanBarcodeClick(int position) {
        // set position for edit text
        this.scanBarcodePosition = position;
        IntentIntegrator mIntentIntegrator = IntentIntegrator.forSupportFragment(this);
        mIntentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.DATA_MATRIX_TYPES);
        mIntentIntegrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for requests that are not from the scanner; those go to
        // super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            if (result.getContents() != null) {
                // Contents are split on "-"; with more than three parts only the fourth is used,
                // e.g. "a-b-c-123456" gives "123456", otherwise the whole text is kept.
                String[] array = result.getContents().split("-");
                String content = result.getContents();
                Log.d(TAG, "Content: " + content);

                if (array.length > 3) {
                    content = array[3];
                }

                // scanBarcodePosition begins at -1, so a result that arrives before any scan was
                // started in this instance is ignored.
                if(scanBarcodePosition >= 0 && scanBarcodePosition < mSearchEditTexts.size()) {
                    mSearchEditTexts.get(scanBarcodePosition).searchEditText().setText(content);
                    // The cursor is placed at 6 only when the text has at least six characters,
                    // since a selection past the text length throws.
                    if(content.length() >= 6) {
                        mSearchEditTexts.get(scanBarcodePosition).searchEditText().setSelection(6);
                    }

                    // Swaps the scan icon for the cancel icon now that the field holds a value.
                    mSearchEditTexts.get(scanBarcodePosition).hideScanQrImageView();
                    mSearchEditTexts.get(scanBarcodePosition).showCancelImage();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoadingResult() {
        OptionalUtils.ifPresent(binding.lottoLoadingAnimate, lottoLoadingAnimate -> {
            lottoLoadingAnimate.setVisibility(View.VISIBLE);
            lottoLoadingAnimate.playAnimation();
        });
        OptionalUtils.ifPresent(binding.searchLayout, searchLayout -> {
            searchLayout.setVisibility(View.GONE);
        });

        // A new listener is added on each call; at animation end it tells the presenter loading
        // finished and restores the search layout, and hideLoadingResult removes all listeners so
        // they don't pile up across searches.
        binding.lottoLoadingAnimate.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mPresenter.loadingFinish();
                hideLoadingResult();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void hideLoadingResult() {
        OptionalUtils.ifPresent(binding.lottoLoadingAnimate, lottoLoadingAnimate -> {
            lottoLoadingAnimate.setVisibility(View.GONE);
            binding.lottoLoadingAnimate.removeAllAnimatorListeners();
        });
        OptionalUtils.ifPresent(binding.searchLayout, searchLayout -> {
            searchLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showLottoResult(LottoResultModel result) {
        OptionalUtils.ifPresentOrElse(result, lottoResultModel -> {
            binding.lottoSearchResultLayout.setVisibility(View.VISIBLE);
            // All ten views are hidden first, then one is filled per checked model in order, so
            // the model list must have at most ten entries.
            StreamSupport.stream(mLottoResultViews).forEach(e -> e.setVisibility(View.GONE));

            IntStreams.range(0, lottoResultModel.lottoResultCheckedModels.size())
                    .forEachOrdered(i -> {
                        mLottoResultViews.get(i).setResultLotto(result.lottoResultCheckedModels.get(i));
                    });
        }, () -> {
            binding.lottoSearchResultLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void showPreCheckLotto(LottoPreCheckModel preCheckLotto) {
        // Fills fields 0 to n-1 in order and leaves currentPosition at n: three pre-checks show
        // fields 0 to 2 and set it to 3, ten set it to 10 (MAX_SEARCH + 1), which hides "search
        // more".
        IntStreams.range(0, preCheckLotto.lottoPreChecks.size())
                .forEachOrdered(i -> {
                    mSearchEditTexts.get(i).searchEditText().setText(preCheckLotto.lottoPreChecks.get(i));
                    mSearchEditTexts.get(i).setVisibility(View.VISIBLE);
                    mSearchEditTexts.get(i).requestFocus();
                    currentPosition = i + 1;
                });

        if(currentPosition == MAX_SEARCH + 1) {
            binding.searchMoreTextView.setVisibility(View.GONE);
        } else if (currentPosition == 0) {
            focusFirstEditText();
        }
    }

    @Override
    public void clearEditTextSearch() {
        StreamSupport.stream(mSearchEditTexts).forEach(e -> {
            e.searchEditText().setText("");
            e.setVisibility(View.GONE);
        });

        // Resets to the starting state with only the first field visible; currentPosition goes
        // back to 1.
        mSearchEditTexts.get(0).setVisibility(View.VISIBLE);
        currentPosition = 1;
        binding.searchMoreTextView.setVisibility(View.VISIBLE);
        focusFirstEditText();
    }

    @Override
    public void focusFirstEditText() {
        mSearchEditTexts.get(0).requestFocus();
    }

    @Override
    public void showErrorPageNotification() {
        // Retry reloads the lotto data for the notification flow, not the period list.
        ErrorPageManager.showErrorPage(binding.parentLayout, () -> mPresenter.loadLottoDataFromNotification());
    }

    @Override
    public void showInternetErrorPageNotification() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, () -> mPresenter.loadLottoDataFromNotification());
    }
}
