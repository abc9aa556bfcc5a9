/*
 * Loads the recommend feed's gallery slide, picks which banner to show beside it, then loads the
 * main list and the top-10 interest strip. Control runs as a chain of callbacks:
 * loadGallerySlideData fetches five items, chkRequestBanner fetches a gap value, and afterRequest
 * either reuses cached banner dates or calls requestBanner for the latest result. Every path ends
 * in chkLottoBanner, which renders the gallery and then starts loadData and loadInterestRecommend.
 * The banner flags, the computed window dates and lottoGapDay are fields shared across these
 * callbacks, and dates saved in UserLocal let a later run on the same day skip the latest-result
 * request.
 */
package m.sanook.com.viewPresenter.widget.recommendWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetDataContentRequest;
import m.sanook.com.api.request.GetLottoRequest;
import m.sanook.com.api.request.GetReadPageContentRequest;
import m.sanook.com.model.APIListResponse;
import m.sanook.com.model.APILottoResponse;
import m.sanook.com.model.APIReadPageContentResponse;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.InterestModel;
import m.sanook.com.model.RecommendModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.widget.contentDataWidget.ContentDataPresenter;

import retrofit2.Call;

public class RecommendPresenter extends ContentDataPresenter implements RecommendContract.Presenter {

  private RecommendContract.View mView;
  private Call mCallGallery;
  private Call mCallInterest;

  private Calendar calendar;
  private int day;
  private String dayString;
  private int month;
  private int year;
  private String bannerLotto;
  private String bannerLottoDate;
  /**
   * Number of days after the result date that the lotto banner window lasts. It stays 0 until
   * chkRequestBanner parses a value, so if that parse never succeeds the window ends on the result
   * date itself.
   */
  private int lottoGapDay = 0;

  /**
   * chkLottoBanner reads these flags in priority order: referrer, then lotto, then pre-check.
   */
  private boolean showLottoBanner = false;
  private boolean showPreCheckBanner = false;
  private boolean showReferrerBanner = false;
  /**
   * Both hold yyyy-MM-dd strings built from the result date: cacheLottoShow is the last day of the
   * lotto banner window, and preCheckShow is the first day of the pre-check window.
   */
  private String cacheLottoShow = "";
  private String preCheckShow = "";
  /**
   * With -3, the pre-check window opens three days before the result date.
   */
  private int lottoPreCheckGapDay = -3;


  public RecommendPresenter(RecommendContract.View view, CategoryModel selectedCategory) {
    super(view, selectedCategory);
    mView = view;
    // Registers this presenter with the view, so the view's recommend actions call back into it.
    view.setPresenterRecommend(this);
  }

  @Override
  public void start() {
    loadGallerySlideData();
  }

  @Override
  public void loadGallerySlideData() {
    // Without a connection no request is made, and nothing further in the chain runs.
    if (InternetConnection.isConnection())
      mCallGallery = API.getContent(CategoryModel.buildFirstCategory(), "", 5, new GetDataContentRequest.Listener() {
        @Override
        public void onFailure() {
          mView.showErrorPage();
        }

        @Override
        public void onSuccess(int statusCode, int httpCode, APIListResponse<ContentDataModel> response) {
          if (API.isResponseSuccess(statusCode) && API.isResponseSuccess(httpCode)){

            RecommendModel recommendModel = new RecommendModel(response.list);
            List<ContentDataModel> listExcludeEntryId = new ArrayList<>();

            // The first five items are saved only when at least five came back. With fewer, an
            // empty list is stored and replaces any earlier one.
            if (response.list.size() >= 5)
              for (int i = 0; i < 5; i++) {
                try {
                  listExcludeEntryId.add(response.list.get(i));
                }catch (IndexOutOfBoundsException e) {
                  e.printStackTrace();
                }
              }
            UserLocal.getInstance().setExcludeEntryId(listExcludeEntryId);

            chkRequestBanner(recommendModel);
          }
          else
            mView.showErrorPage();
        }
      });
    else
      mView.showNoInternet();
  }

  private void chkRequestBanner(RecommendModel recommendModel){
    // The response only sets lottoGapDay. Both success and failure continue to afterRequest, so
    // banner selection still runs when this request fails.
    mCall = API.getGapContent("1996646", "news", "N", new GetReadPageContentRequest.ReadPageContentListener() {
      @Override
      public void onFailure() {
        afterRequest(recommendModel);
      }

      @Override
      public void onSuccess(int statusCode, int httpCode, APIReadPageContentResponse response) {
        try {
          // For example, a description of "2" gives lottoGapDay 3. Any exception here, such as a
          // non-numeric description, leaves lottoGapDay at its previous value.
          lottoGapDay = Integer.parseInt(response.jsonData.description) + 1;
        }catch (Exception e){
          e.printStackTrace();
        }
        afterRequest(recommendModel);
      }
    });
  }

  private void afterRequest(RecommendModel recommendModel){

    calendar = Calendar.getInstance();
    day = calendar.get(Calendar.DATE);
    if (day < 10)
      dayString = "0" + day;
    else
      dayString = "" + day;
    month = calendar.get(Calendar.MONTH) + 1;
    year = calendar.get(Calendar.YEAR);

    // These are the cached result date and the day it was cached. Both are compared with "" to
    // detect that nothing was stored.
    bannerLotto = UserLocal.getInstance().getSharePreferenceBannerLotto();
    bannerLottoDate = UserLocal.getInstance().getSharePreferenceBannerLottoDate();
    if (!bannerLotto.equals("")){

      // The first ten characters are read as yyyy-MM-dd. The month gets -1 because Calendar months
      // start at zero. Adding days through DAY_OF_YEAR rolls over month ends, so day 30 of a
      // 31-day month plus 3 lands on day 2 of the next month.
      String[] afterSplit = bannerLotto.substring(0,10).split("-");
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.DATE, Integer.parseInt(afterSplit[2]));
      calendar.set(Calendar.MONTH, Integer.parseInt(afterSplit[1]) - 1);
      calendar.set(Calendar.YEAR, Integer.parseInt(afterSplit[0]));
      calendar.add(Calendar.DAY_OF_YEAR, lottoGapDay);
      int DateS = calendar.get(Calendar.YEAR);
      int DateM = calendar.get(Calendar.MONTH);
      int DateD = calendar.get(Calendar.DATE);
      cacheLottoShow = String.format("%s-%02d-%02d", DateS, DateM+1, DateD);

      // This repeats the same parse and shifts by lottoPreCheckGapDay instead, giving the start of
      // the pre-check window.
      Calendar calendar1 = Calendar.getInstance();
      calendar1.set(Calendar.DATE, Integer.parseInt(afterSplit[2]));
      calendar1.set(Calendar.MONTH, Integer.parseInt(afterSplit[1]) - 1);
      calendar1.set(Calendar.YEAR, Integer.parseInt(afterSplit[0]));
      calendar1.add(Calendar.DAY_OF_YEAR, lottoPreCheckGapDay);
      int DateS1 = calendar1.get(Calendar.YEAR);
      int DateM1 = calendar1.get(Calendar.MONTH);
      int DateD1 = calendar1.get(Calendar.DATE);
      preCheckShow = String.format("%s-%02d-%02d", DateS1, DateM1+1, DateD1);
    }


    // Dates are compared as integers parsed from the first ten characters of
    // convertDateToTimestamp. Inside this fixed date window, and only while no prize has been
    // received, the referrer banner is shown at once. requestBanner also runs on this path, so
    // chkLottoBanner, and with it loadData and loadInterestRecommend, runs twice here.
    if (Integer.parseInt(DateTimeUtils.convertDateToTimestamp(year + "-"+ month + "-" + dayString).substring(0,10)) >= Integer.parseInt(DateTimeUtils.convertDateToTimestamp("2019-12-18").substring(0,10))
            && Integer.parseInt(DateTimeUtils.convertDateToTimestamp(year + "-" + month + "-" + dayString).substring(0,10)) <= Integer.parseInt(DateTimeUtils.convertDateToTimestamp("2019-12-31").substring(0,10))
            && !UserLocal.getInstance().isReceivePrize()) {
      showReferrerBanner = true;
      chkLottoBanner(recommendModel);
      requestBanner(recommendModel);
    }else{
      // A network request is made when nothing is cached or the cache was written on another day.
      // Otherwise the cached dates decide the banner without any request.
      if (bannerLotto.equals(""))
        requestBanner(recommendModel);
      else if (!bannerLottoDate.equals(year + "-" + month + "-" + dayString))
        requestBanner(recommendModel);
      else if ( (Integer.parseInt(DateTimeUtils.convertDateToTimestamp(year + "-" + month + "-" + dayString).substring(0,10)) <=
              Integer.parseInt(DateTimeUtils.convertDateToTimestamp(cacheLottoShow).substring(0,10))) &&
              DateTimeUtils.chkLottoBannerNew(bannerLotto, cacheLottoShow) ) {
        // Today is on or before the end of the lotto window, and chkLottoBannerNew also accepts
        // the cached dates.
        showLottoBanner = true;
        chkLottoBanner(recommendModel);
      }else if (Integer.parseInt(DateTimeUtils.convertDateToTimestamp(year + "-" + month + "-" + dayString).substring(0,10)) >=
              Integer.parseInt(DateTimeUtils.convertDateToTimestamp(preCheckShow).substring(0,10)) &&
              Integer.parseInt(DateTimeUtils.convertDateToTimestamp(year + "-" + month + "-" + dayString).substring(0,10)) <
                      Integer.parseInt(DateTimeUtils.convertDateToTimestamp(bannerLotto).substring(0,10))) {
        // Today is from the pre-check start up to, but not including, the result date.
        showPreCheckBanner = true;
        chkLottoBanner(recommendModel);
      }else {
        // Only showLottoBanner is cleared here. The other flags keep whatever values they already
        // held in this presenter.
        showLottoBanner = false;
        chkLottoBanner(recommendModel);
      }
    }

  }

  private void requestBanner(RecommendModel recommendModel){

    // On failure the gallery is still rendered, using the current flags.
    mCall = API.getLottoLatest(0, 1, new GetLottoRequest.Listener() {
      @Override
      public void onFailure() {
        chkLottoBanner(recommendModel);
      }

      @Override
      public void onSuccess(int statusCode, int httpCode, APILottoResponse response) {
        // Fields and cache are updated only for HTTP OK with a non-empty list. In every case
        // chkLottoBanner runs afterwards.
        if(httpCode == API.CODE_OK && !response.listModel.isEmpty()) {

          String dateCompare = DateTimeUtils.convertDateToTimestamp(year + "-"+ month + "-" + dayString);
          int todayDateNum = Integer.parseInt(dateCompare.substring(0,10));

          // Only the first listed result is used. An empty list skips this block.
          String lottoDateCreate = response.listModel.get(0).createDate.substring(0,10);
          bannerLotto = lottoDateCreate;

          String[] afterSplit = bannerLotto.split("-");
          Calendar calendar = Calendar.getInstance();
          calendar.set(Calendar.DATE, Integer.parseInt(afterSplit[2]));
          calendar.set(Calendar.MONTH, Integer.parseInt(afterSplit[1]) - 1);
          calendar.set(Calendar.YEAR, Integer.parseInt(afterSplit[0]));
          calendar.add(Calendar.DAY_OF_YEAR, lottoGapDay);
          int DateS = calendar.get(Calendar.YEAR);
          int DateM = calendar.get(Calendar.MONTH);
          int DateD = calendar.get(Calendar.DATE);
          cacheLottoShow = String.format("%s-%02d-%02d", DateS, DateM+1, DateD);

          int lottoDateNum = Integer.parseInt(DateTimeUtils.convertDateToTimestamp(lottoDateCreate).substring(0,10));
          int lottoShowDateNum = Integer.parseInt(DateTimeUtils.convertDateToTimestamp(cacheLottoShow).substring(0,10));

          Calendar calendar1 = Calendar.getInstance();
          calendar1.set(Calendar.DATE, Integer.parseInt(afterSplit[2]));
          calendar1.set(Calendar.MONTH, Integer.parseInt(afterSplit[1]) - 1);
          calendar1.set(Calendar.YEAR, Integer.parseInt(afterSplit[0]));
          calendar1.add(Calendar.DAY_OF_YEAR, lottoPreCheckGapDay);
          int DateS1 = calendar1.get(Calendar.YEAR);
          int DateM1 = calendar1.get(Calendar.MONTH);
          int DateD1 = calendar1.get(Calendar.DATE);
          preCheckShow = String.format("%s-%02d-%02d", DateS1, DateM1+1, DateD1);

          int lottoDateNum1 = Integer.parseInt(DateTimeUtils.convertDateToTimestamp(lottoDateCreate).substring(0,10));
          int lottoPreCheckNum = Integer.parseInt(DateTimeUtils.convertDateToTimestamp(preCheckShow).substring(0,10));

          // The lotto window runs from the result date through cacheLottoShow, both inclusive. The
          // pre-check window runs from preCheckShow up to the result date, exclusive. Because one
          // needs today on or after the result date and the other needs today before it, both
          // flags cannot be set by this step.
          showLottoBanner = (lottoDateNum <= todayDateNum && todayDateNum <= lottoShowDateNum) && DateTimeUtils.chkLottoBannerNew(bannerLotto, cacheLottoShow);
          showPreCheckBanner = (lottoPreCheckNum <= todayDateNum && todayDateNum < lottoDateNum1);

          // Saving the result date and today's string lets a later run on the same day take the
          // cached branch in afterRequest. The light and dark images are stored alongside them.
          UserLocal.getInstance().setSharePreferenceBannerLotto(lottoDateCreate);
          UserLocal.getInstance().setSharePreferenceBannerLottoDate(year + "-"+ month + "-" + dayString);

          UserLocal.getInstance().setSharePreferenceBannerLottoImg(response.lottoImg);
          UserLocal.getInstance().setSharePreferenceBannerLottoDarkImg(response.lottoImgDark);

        }

        chkLottoBanner(recommendModel);
      }
    });

  }

  private void chkLottoBanner(RecommendModel recommendModel){
    // The second argument to showGallery is true only on the lotto-banner branch.
    if (showReferrerBanner){
      mView.showGallery(recommendModel, false);
      mView.showReferrer();
    }
    else if (showLottoBanner)
      mView.showGallery(recommendModel, true);
    else if (showPreCheckBanner){
      mView.showGallery(recommendModel, false);
      mView.showPreCheckLottoBanner(bannerLotto);
    }
    else
      mView.showGallery(recommendModel, false);
    // Every banner path reaches this point, so the main list and interest strip always start after
    // the gallery is shown.
    loadData();
    loadInterestRecommend();
  }

  @Override
  public void cancelLoadGallerySlideData() {
    OptionalUtils.ifPresent(mCallGallery, Call::cancel);
  }

  @Override
  public void loadInterestRecommend() {
    // Any pending interest request is cancelled before a new one starts, and the loading indicator
    // is shown before the top-10 check.
    cancelLoadInterest();
    mView.showLoadInterest();
    // With no top-10 model stored, the method returns before any request is made.
    if (UserLocal.getInstance().getTop10Model() == null) return;
    mCallInterest = API.getContent(UserLocal.getInstance().getTop10Model(), "", 10, new GetDataContentRequest.Listener() {
      @Override
      public void onFailure() {
        mView.hideLoadInterest();
      }

      @Override
      public void onSuccess(int statusCode, int httpCode, APIListResponse<ContentDataModel> response) {
        mView.hideLoadInterest();
        if (API.isResponseSuccess(statusCode) && API.isResponseSuccess(httpCode)) {

          // mInterestModels keeps the full response, while mInterestViewModels keeps at most its
          // first ten items.
          InterestModel interestModels = new InterestModel();
          interestModels.interest = "top10";
          interestModels.mInterestModels = response.list;
          interestModels.mInterestViewModels = StreamSupport.stream(response.list)
                  .limit(10)
                  .collect(Collectors.toList());
          interestModels.mCategoryModel = CategoryModel.getCategory(UserLocal.getInstance().mAllCategory, "top10");
          mView.showInterestRecommend(interestModels);

          List<ContentDataModel> contentDataModels = StreamSupport.stream(response.list)
                  .limit(10)
                  .collect(Collectors.toList());

          // Ids are joined as entryId_siteName, separated by commas, and sent with the item count
          // as a top-10 impression.
          String entryIds = StreamSupport.stream(contentDataModels)
                  .map(entry -> entry.entryId + "_" + entry.siteName)
                  .collect(Collectors.joining(","));

          TrackingAnalytics.Companion.getInstance().imp("feed_recommend_banner_top10", String.valueOf(contentDataModels.size()), entryIds);
        }
      }
    });
  }

  @Override
  public void cancelInterestRecommend() {
    OptionalUtils.ifPresent(mCallInterest, Call::cancel);
  }


  @Override
  public boolean sendImpression() {
    // Always reports true.
    return true;
  }
}
