/*
 * Shows the notification history in a swipe-to-refresh list and acts as the view for a presenter.
 * The presenter must be injected through setPresenter before onActivityCreated, which sets up the
 * adapter and then calls start. The presenter drives the progress, error and content states
 * through the contract methods. showNotification inserts two native-ad placeholder models before
 * handing the list to the adapter. Read entry ids are pushed to the adapter on every resume and
 * whenever the presenter reports a change. onDestroy cancels the pending request and the read
 * subscription.
 */
package m.sanook.com.viewPresenter.notificationPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.databinding.NotificationFragmentBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.manager.error_page.ErrorPageManager;
import m.sanook.com.manager.error_page.ErrorPageManagerInterface;
import m.sanook.com.model.BaseNotificationModel;
import m.sanook.com.model.GlobalAdsModel;
import m.sanook.com.model.NotificationAdsDfpNative3Model;
import m.sanook.com.model.NotificationAdsDfpNative7Model;
import m.sanook.com.model.NotificationModel;
import m.sanook.com.model.local.UserLocal;

public class NotificationFragment extends BaseFragment
        implements NotificationContract.View, NotificationListener, ErrorPageManagerInterface,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String TXT_HISTORY_NOTIFICATION = "history_notification_page";

    NotificationAdapter mAdapter;
    /**
     * Injected by NotificationPresenter's constructor through setPresenter; used unchecked from
     * onActivityCreated onward.
     */
    NotificationContract.Presenter mPresenter;

    private GlobalAdsModel mAdsModel;

    protected boolean isAdsFrekOutLoad = false;
    private int admobIndex = 6;
    private int freakOutIndex = 2;
    /**
     * Index in the final list where the first ad placeholder goes; dfpNativePosition2 is the index
     * of the second, counted after the first insert.
     */
    private int dfpNativePosition = 2;
    private int dfpNativePosition2 = 6;
    private NotificationFragmentBinding binding;

    public static NotificationFragment newInstance() {
        Bundle bundle = new Bundle();
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(NotificationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NotificationFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdsModel = UserLocal.getInstance().getGlobalAds();
        mAdapter = new NotificationAdapter(getActivity());
        mAdapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Runs after the adapter is attached, because presenter callbacks such as showNotification
        // write into mAdapter.
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored read ids each time the screen returns, so entries marked read
        // elsewhere are redrawn as read.
        mAdapter.setReadedEntryId(UserLocal.getInstance().getNotificationEntryIdAsRead());
        mAdapter.notifyDataSetChanged();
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
    public void showNoContent() {

    }

    @Override
    public void onRetryClick() {
        mPresenter.loadData();
    }

    @Override
    public void showErrorPage() {
        // This fragment is passed as the ErrorPageManagerInterface, so the page's retry reaches
        // onRetryClick and reloads the data.
        ErrorPageManager.showErrorPage(binding.parentLayout, this);
    }

    @Override
    public void showNoInternetPage() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this);
    }

    @Override
    public void showNotification(List<? extends BaseNotificationModel<?>> notifications) {

        // The second check sees the size after the first insert. With 5 items the first insert
        // makes 6, so the second ad is appended at index 6, giving 7 items. With 1 item neither ad
        // is added.
        if (notifications.size() >= dfpNativePosition) {
            NotificationAdsDfpNative3Model notificationAdsDfpNative3Model = new NotificationAdsDfpNative3Model();
            ((List) notifications).add(dfpNativePosition, notificationAdsDfpNative3Model);
        }
        if (notifications.size() >= dfpNativePosition2) {
            NotificationAdsDfpNative7Model notificationAdsDfpNative7Model = new NotificationAdsDfpNative7Model();
            ((List) notifications).add(dfpNativePosition2, notificationAdsDfpNative7Model);
        }

        mAdapter.replaceData(notifications);
    }

    @Override
    public void onNotificationClick(ArrayList<NotificationModel> notifications, int position) {
        // The list and position arrive from the adapter's click callback and go unchanged to the
        // presenter, which opens the reading screen.
        mPresenter.readNotification(notifications, position);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData();
    }

    @Override
    public void hideSwipeRefreshLayout() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void notifyReadNotification(List<String> entryIds) {
        mAdapter.setReadedEntryId(entryIds);
        // Rebinds every row, since any visible entry may have changed read state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending history request and the read-state subscription so neither calls back
        // into a destroyed view.
        mPresenter.cancelLoadData();
        mPresenter.unsubscribeReadNotification();
    }
}
