/*
 * Loads pages of special-content models through a loader that subclasses create, and drives the
 * view from each result. loadData resets the offset and page counter and fetches from offset 0.
 * loadMoreData fetches from the running offset, which grows by the size of each returned page.
 * start must run first, since it creates the loader that both loads use. The latest request is
 * kept so cancelLoadData can cancel it.
 */
package m.sanook.com.viewPresenter.widget.specialWidget;

import java.util.List;

import m.sanook.com.model.SpecialDataModel;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;

import retrofit2.Call;

public abstract class SpecialPresenter<T extends SpecialLoader, H extends SpecialDataModel> implements SpecialContract.Presenter {

    private Call mCall;
    /**
     * Offset of the next page: the number of items received since the last loadData.
     */
    private int start = 0;
    /**
     * Number of successful load-more pages since the last loadData; it is passed to sendStat.
     */
    private int page = 0;
    protected final SpecialContract.View mView;
    T mLoader;

    public SpecialPresenter(SpecialContract.View view) {
        this.mView = view;
        // Registers itself with the view during construction.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mLoader = createLoader();
        loadData();
    }


    @Override
    public void loadData() {
        if (InternetConnection.isConnection()) {
            mView.showProgressDialog();
            start = 0;
            page = 0;
            mCall = mLoader.load(0, loader -> {
                mView.hideSwipeRefreshLayout();
                mView.hideProgressDialog();
                switch (loader.responseType) {
                    case OK:
                        // start was reset to 0 just above, so after a first page of 12 items it is
                        // 12.
                        start+=  loader.responseItem.size();
                        mView.showData(loader.responseItem);
                        break;
                    case ERROR:
                        mView.showErrorPage();
                        break;
                    case FAILED:
                        mView.showErrorPage();
                        break;
                }
            });
        } else {
            mView.hideSwipeRefreshLayout();
            mView.hideProgressDialog();
            mView.showNoInternet();
        }

    }
    @Override
    public void loadMoreData() {
        if (InternetConnection.isConnection()) {
            mCall = mLoader.load(start, loader -> {

                mView.hideProgressDialog();

                switch (loader.responseType) {
                    case OK:
                        page++;
                        start += loader.responseItem.size();
                        sendStat(page,loader.responseItem);
                        mView.showLoadMoreData(loader.responseItem);
                        // Paging ends on an empty page or at 48 items; with 12-item pages, the
                        // third load-more brings start from 36 to 48 and ends paging.
                        if (loader.responseItem.size() == 0 || start >= 48) {
                            mView.endOfLoadMore();
                        }
                        break;
                    case ERROR:
                        // An ERROR during paging replaces the screen with the full error page,
                        // while FAILED only shows the footer retry.
                        mView.showErrorPage();
                        break;
                    case FAILED:
                        mView.showFailLoadMore();
                        break;
                }
            });
        } else {
            mView.showNoInternetLoadMore();
        }

    }
    /**
     * Default does nothing; it receives the 1-based load-more page number and that page's items.
     */
    @Override
    public void sendStat(int page, List data) {

    }

    public abstract T createLoader();

    @Override
    public void cancelLoadData() {
        OptionalUtils.ifPresent(mCall, Call::cancel);
    }

}
