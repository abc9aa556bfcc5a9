/*
 * Shows a content item's discussion: a header with the title and creation time, then comments and
 * replies that a presenter supplies through DiscussionContentContract. onActivityCreated reads the
 * item from the arguments, sets up load-more and a DiscussionAdapter over mAllDiscussionModels,
 * marks a load as running and starts the presenter, so setPresenter must be called before then.
 * The presenter answers with showTopDiscussion, showDiscussion, showLoadMoreDiscussion,
 * endOfLoadMore or the error calls. After showDiscussion, mLoadmoreModel sits last in the list,
 * and later pages are inserted before it.
 */
package m.sanook.com.widget.discussionContentPage;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.databinding.DiscussionFragmentBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.error_page.ErrorPageManager;
import m.sanook.com.model.ContentDiscussionModel;
import m.sanook.com.model.DiscussionModel;
import m.sanook.com.utility.DateTimeUtils;

public class DiscussionContentFragment extends BaseFragment implements DiscussionContentContract.View,
        LoadMoreRecyclerView.OnRecyclerViewLoadMore, DiscussionAdapterListener {

    private DiscussionFragmentBinding binding;
    DiscussionContentContract.Presenter mPresenter;
    DiscussionAdapter mAdapter;
    /**
     * The adapter holds this same list. Every change made here must be followed by the matching
     * adapter notify call, or the rows and the data fall out of step.
     */
    List<DiscussionModel> mAllDiscussionModels = new ArrayList<>();
    /**
     * One footer instance is reused so that remove(mLoadmoreModel) and the size-1 footer position
     * both refer to it.
     */
    DiscussionModel mLoadmoreModel = DiscussionModel.createFooterType();
    ContentDiscussionModel contentDataModel;
    String fromParent;

    /**
     * The argument keys written here must match the ones read back in onActivityCreated.
     */
    public static DiscussionContentFragment newInstance(ContentDiscussionModel item, String fromParent) {
        Bundle args = new Bundle();
        DiscussionContentFragment fragment = new DiscussionContentFragment();
        args.putParcelable("contentDataModel", item);
        args.putString("fromParent", fromParent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DiscussionFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        contentDataModel = (ContentDiscussionModel) getArguments().getParcelable("contentDataModel");
        fromParent = getArguments().getString("fromParent");
        LoadMoreRecyclerView.setOnLoadMore(binding.recyclerView, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ContextManager.getInstance().getContext()));
        mAdapter = new DiscussionAdapter(mAllDiscussionModels);
        mAdapter.listener = this;
        binding.recyclerView.setAdapter(mAdapter);
        // The first page counts as a load-more in flight until showDiscussion, so the top
        // comment's rows don't ask for the same page again.
        LoadMoreRecyclerView.onLoadMore(binding.recyclerView);
        mPresenter.start();
    }

    @Override
    public void setPresenter(DiscussionContentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMoreDiscussion();
    }

    @Override
    public void showFailLoadMore() {
        mAdapter.isFailToLoadMore = true;
        // The last parent is the footer, so this rebinds only the footer with the error message.
        mAdapter.notifyParentChanged(mAdapter.getParentList().size() - 1);
    }

    @Override
    public void showNoInternetLoadMore() {
        mAdapter.isNoInternetToLoadMore = true;
        mAdapter.notifyParentChanged(mAdapter.getParentList().size() - 1);
    }

    @Override
    public void showHeader(ContentDiscussionModel model) {
        binding.headerTextView.setText(model.title);
        try {
            // If formatting with the 'T' pattern throws NullPointerException, the same date is
            // formatted again with a space-separated pattern.
            binding.headerTimeTextView.setText(DateTimeUtils.getFormatNormal(model.createDate, "yyyy-MM-dd'T'HH:mm:ss", true));
        } catch (NullPointerException e) {
            binding.headerTimeTextView.setText(DateTimeUtils.getFormatNormal(model.createDate, "yyyy-MM-dd HH:mm:ss", true));
        }
    }

    @Override
    public void showProgressDialog() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showDiscussion(List<DiscussionModel> discussionListView) {
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView);
        // The footer is appended to the list the caller passed in, so the caller's list changes
        // too.
        discussionListView.add(mLoadmoreModel);
        mAdapter.expandAllParents();
        int positionStart = mAllDiscussionModels.size();
        mAllDiscussionModels.addAll(discussionListView);
        // Notifies only the newly added rows, after any top comments already shown, e.g. with
        // 10 comments plus the footer, 11 rows.
        mAdapter.notifyParentRangeInserted(positionStart, discussionListView.size());
        // Expanding again after the insertion opens the replies of the newly added parents.
        mAdapter.expandAllParents();
    }

    @Override
    public void showTopDiscussion(List<DiscussionModel> discussionListView) {
        // Items are inserted at the front and the adapter is told of the insertion.
        mAllDiscussionModels.addAll(0, discussionListView);
        // Inserting at 0 shifts every existing row, including the footer, down by the inserted
        // count.
        mAdapter.notifyParentRangeInserted(0, discussionListView.size());
        mAdapter.expandAllParents();
    }

    @Override
    public void showLoadMoreDiscussion(List<DiscussionModel> discussionListView) {
        LoadMoreRecyclerView.onLoadMoreFinish(binding.recyclerView);
        // The footer's removal is notified first, at its position before the list shrinks. For
        // example, with 12 rows the footer is at 11; after removal there are 11 rows, 10 new rows
        // go in at 11 to 20, and the footer returns at 21.
        mAdapter.notifyParentRemoved(mAllDiscussionModels.size() - 1);

        mAllDiscussionModels.remove(mLoadmoreModel);

        int positionStart = mAllDiscussionModels.size();
        mAllDiscussionModels.addAll(discussionListView);
        int itemCount = discussionListView.size();
        mAdapter.notifyParentRangeInserted(positionStart, itemCount);

        mAllDiscussionModels.add(mLoadmoreModel);
        mAdapter.notifyParentInserted(mAllDiscussionModels.size() - 1);

        mAdapter.expandAllParents();
    }

    @Override
    public void onLoadMoreClick() {
        mPresenter.loadMoreDiscussion();
    }

    @Override
    public void showTopDiscussionErrorPage() {
        ErrorPageManager.showErrorPage(binding.parentLayout, () -> mPresenter.loadTopDiscussion());
    }

    @Override
    public void showTopDiscussionNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, () -> mPresenter.loadTopDiscussion());
    }

    @Override
    public void showDiscussionErrorPage() {
        ErrorPageManager.showErrorPage(binding.parentLayout, () -> mPresenter.loadDiscussion());
    }

    @Override
    public void showDiscussionNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, () -> mPresenter.loadDiscussion());
    }

    @Override
    public void endOfLoadMore() {
        mAdapter.endOfLoadmore = true;
        // Rebinding the footer row applies endOfLoadmore, which collapses the footer.
        mAdapter.notifyParentChanged(mAllDiscussionModels.size() - 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is only saved below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }
}
