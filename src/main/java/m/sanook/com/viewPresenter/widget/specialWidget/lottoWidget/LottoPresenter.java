/*
 * Extends the shared special-widget presenter for the lottery page. The base class loads the main
 * lottery data through LottoLoader, and loadData adds a second request for gallery articles tagged
 * with the stored lotto tag, which fill the header slider. That request is kept in mCall, so
 * cancelLoadData stops it along with the base load. sendStat reports a load-more screen view and
 * event.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget;

import java.util.List;

import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetTagRequest;
import m.sanook.com.model.APIListResponse;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.LottoDataModel;
import m.sanook.com.model.RecommendModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialPresenter;

import retrofit2.Call;

public class LottoPresenter extends SpecialPresenter<LottoLoader, LottoDataModel> {

    private Call mCall;

    public LottoPresenter(LottoFragment lottoFragment) {
        super(lottoFragment);
    }

    @Override
    public LottoLoader createLoader() {
        return new LottoLoader();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void loadData() {
        // The base load runs first, then the gallery request starts; the two are not ordered
        // beyond that.
        super.loadData();

        loadGallerySlider();

    }

    public void loadGallerySlider() {
        if (InternetConnection.isConnection()) {
            // Requests up to 12 items for the stored tag and a fixed label.
            mCall = API.getTagContent(UserLocal.getInstance().getTagLottoModel(), "เลขเด็ด","", 12, new GetTagRequest.Listener() {
                @Override
                public void onSuccess(int code, int statusCode, APIListResponse<ContentDataModel> response) {
                    // Both the transport code and the body status must succeed; if either fails,
                    // the whole view shows the error page.
                    if (API.isResponseSuccess(code) && API.isResponseSuccess(statusCode)) {
                        RecommendModel recommendModel = new RecommendModel(response.list);
                        mView.showGallerySlider(recommendModel.getContentDataModels());
                    } else {
                        mView.showErrorPage();
                    }

                }


                @Override
                public void onFailure() {
                    mView.showErrorPage();

                }
            });
        } else {
            // Without a connection no request is made, and mCall keeps the previous request.
            mView.showNoInternet();
        }
    }

    @Override
    public void cancelLoadData() {
        super.cancelLoadData();
        OptionalUtils.ifPresent(mCall, Call::cancel);
    }

    @Override
    public void sendStat(int index, List dataModel) {
        TrackingAnalytics.Companion.getInstance().screenView("page_lotto_history","PageLotto");
        // The event carries the page index as a string and the list size as its value.
        TrackingAnalytics.Companion.getInstance().event("page_lotto_history","loadmore",String.valueOf(index),dataModel.size());
        TrackingAnalytics.Companion.getInstance().customScreenView("page_lotto_history","LottoPresenter");
    }
}
