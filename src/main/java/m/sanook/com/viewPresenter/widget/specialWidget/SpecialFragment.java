/*
 * Hosts a paged special-content list in a swipe-refresh RecyclerView and acts as the view for a
 * presenter that subclasses create in onCreate. When the page is created, it builds the subclass
 * adapter and registers itself as the adapter listener, the scroll load-more listener and the
 * refresh listener, then starts the presenter. Presenter callbacks toggle the loading overlay,
 * replace or append adapter data, set the adapter's footer flags, or show full-page error screens
 * whose retry reloads from the start. Page resume and pause bracket a time-spent analytics event,
 * and onDestroy cancels the pending request.
 */
package m.sanook.com.viewPresenter.widget.specialWidget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;
import java.util.List;

import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.databinding.SpecialWidgetFragmentBinding;
import m.sanook.com.fragment.baseFragment.BaseSwipeFragment;
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.error_page.ErrorPageManager;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.SpecialDataModel;
import m.sanook.com.utility.OptionalUtils;

public abstract class SpecialFragment<H extends SpecialContract.Presenter, T extends SpecialAdapter, S extends SpecialDataModel> extends BaseSwipeFragment implements SpecialContract.View<H, S>, LoadMoreRecyclerView.OnRecyclerViewLoadMore, SpecialListener<S>,SwipeRefreshLayout.OnRefreshListener{

    private SpecialWidgetFragmentBinding binding;

    protected H mPresenter;
    protected T mAdapter;
    /**
     * Set only when the attached context is an Activity; otherwise it stays null.
     */
    protected Activity mActivity;

    /**
     * Stamped on page resume and sent with the time-spent event on page pause.
     */
    private Date startInPage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the page view exists, so the presenter is ready when onPageCreate starts
        // it.
        mPresenter = onCreatePresenter();

    }

    protected abstract H onCreatePresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SpecialWidgetFragmentBinding.inflate(inflater,  container,  false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onPageCreate() {
        super.onPageCreate();

        TrackingAnalytics.Companion.getInstance().screenView("page_"+screenView(), "FeedTab");

        // A second, custom screen-view event goes out one second later on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> TrackingAnalytics.Companion.getInstance().customScreenView("page_"+screenView(),"SpecialFragment"),1000);

        mAdapter = onCreateAdapter();
        // Must be set before rows are created, because item holders copy the listener when they
        // are built.
        mAdapter.listener = this;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ContextManager.getInstance().getContext()));
        binding.recyclerView.setAdapter(mAdapter);
        // Scroll-triggered paging calls onLoadMore on this fragment.
        LoadMoreRecyclerView.setOnLoadMore(binding.recyclerView, this);

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // Started last, because its callbacks use mAdapter and the bound views, which are ready
        // only after the steps above.
        mPresenter.start();
    }

    protected abstract String screenView();
    protected abstract T onCreateAdapter();

    @Override
    public void showProgressDialog() {
        binding.progressLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        binding.progressLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSwipeRefreshLayout() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showData(List<S> data) {
        // A fresh first page re-enables scroll paging and clears the end flag, so a refresh after
        // the end was reached can page again.
        LoadMoreRecyclerView.onEndOfLoadMore(binding.recyclerView, false);
        mAdapter.endOfLoadMore = false;
        mAdapter.replaceData(data);

        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadMoreData(List<S> data) {
        // Marks the pending load-more as finished with the scroll helper; both footer errors are
        // cleared because this page arrived.
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView);

        mAdapter.isNoInternetToLoadMore = false;
        mAdapter.isFailToLoadMore = false;
        mAdapter.addData(data);

        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        // Scroll paging stops once the end is reached; footer retry taps go through
        // onLoadMoreClick, which has no such check.
        if (!mAdapter.endOfLoadMore) {
            mPresenter.loadMoreData();
        }
    }

    @Override
    public void showErrorPage() {
        // Retry reloads the first page, not the page that failed.
        ErrorPageManager.showErrorPage(binding.parentLayout, () -> {
            mPresenter.loadData();
        });
    }

    @Override
    public void showFailLoadMore() {
        // Sets the flag the footer reads, then rebinds so the footer shows its retry message.
        mAdapter.isFailToLoadMore = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoInternetLoadMore() {
        mAdapter.isNoInternetToLoadMore = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, () -> {
            mPresenter.loadData();
        });
    }

    @Override
    public void onRefresh() {
        // The list stays hidden until showData makes it visible again; a no-internet or error
        // result leaves it hidden behind the error page.
        binding.recyclerView.setVisibility(View.GONE);
        mPresenter.loadData();
    }

    @Override
    public void setSmoothScrollToPosition(){
        try {
            // Posted to the RecyclerView's queue, so the rebind and the scroll to the top run
            // after pending layout work.
            binding.recyclerView.post(() -> {
                mAdapter.notifyDataSetChanged();
                binding.recyclerView.smoothScrollToPosition(0);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the presenter's latest pending request when the fragment is destroyed.
        OptionalUtils.ifPresent(mPresenter, SpecialContract.Presenter::cancelLoadData);
    }

    @Override
    public void onLoadMoreClick() {
        mPresenter.loadMoreData();
    }

    @Override
    public void endOfLoadMore() {
        // Hides the footer through the adapter flag and stops the scroll helper from triggering
        // more loads.
        mAdapter.endOfLoadMore = true;
        mAdapter.notifyDataSetChanged();
        LoadMoreRecyclerView.onEndOfLoadMore(binding.recyclerView, true);
    }

    @Override
    public void showGallerySlider(List<ContentDataModel> slideList) {

    }


    @Override
    protected void onPagePause() {
        super.onPagePause();
        // Sends the time elapsed since the last page resume.
        TrackingAnalytics.Companion.getInstance().timeSpentEnd("page_"+screenView(),startInPage,"FeedTab");
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        startInPage = new Date();
    }
}
