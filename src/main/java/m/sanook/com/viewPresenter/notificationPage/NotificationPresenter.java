/*
 * Presenter for the notification history screen. It fetches the notifications for this device's
 * uuid and maps the outcome to the view's progress, error, no-content or list states. It also
 * keeps the read entry ids in sync with the view through a UserLocal subscription. On a click it
 * marks the entry read, persists and broadcasts the read list, then opens the reading activity
 * with every notification converted to a ContentDataModel. start subscribes and then loads;
 * cancelLoadData and unsubscribeReadNotification undo those calls at teardown.
 */
package m.sanook.com.viewPresenter.notificationPage;

import android.content.Intent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetHistoryNotificationRequest;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.NotificationModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;

import retrofit2.Call;

public class NotificationPresenter implements NotificationContract.Presenter {

    private NotificationContract.View mView;
    /**
     * Latest request, kept so cancelLoadData can cancel it; it stays null if no request was made,
     * hence the ifPresent there.
     */
    private Call mCall;
    /**
     * Disposing a CompositeDisposable is final: anything added afterwards is disposed at once, so
     * this presenter cannot resubscribe after unsubscribeReadNotification.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private List<String> mReadedEntryId;

    public NotificationPresenter(NotificationContract.View view) {
        mView = view;
        // Registers itself with the view, so constructing the presenter completes the two-way
        // wiring.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Subscribing first means read-state changes made while the load runs still reach the
        // view.
        subscribeReadNotification();
        loadData();
    }

    @Override
    public void subscribeReadNotification() {
        mCompositeDisposable.add(UserLocal.getInstance().subscribeNotificationAsRead().subscribe(o -> {
            // Each emission rereads the full stored list instead of using the emitted value o.
            mReadedEntryId = UserLocal.getInstance().getNotificationEntryIdAsRead();
            mView.notifyReadNotification(mReadedEntryId);
        }));
    }

    @Override
    public void loadData() {

        // Offline, no request is made and mCall keeps its previous value.
        if (InternetConnection.isConnection()) {
            mCall = API.getHistoryNotification(DeviceUtils.INSTANCE.getUuid(), new GetHistoryNotificationRequest.Listener() {
                @Override
                public void onFailure() {
                    mView.hideSwipeRefreshLayout();
                    mView.hideProgressDialog();
                    mView.showErrorPage();
                }

                @Override
                public void onSuccess(int code, List<? extends NotificationModel> notifications) {
                    mView.hideProgressDialog();
                    mView.hideSwipeRefreshLayout();

                    // A non-success response code is shown as no content, not as the error page
                    // used for a transport failure.
                    if (API.isResponseSuccess(code)) {
                        // The copy turns the wildcard list into a mutable ArrayList, which the
                        // fragment's showNotification then grows with ad placeholders.
                        List<NotificationModel> notiFinal = new ArrayList<>();
                        notiFinal.addAll(notifications);
                        if (notiFinal.size() == 0) {
                            mView.showNoContent();
                        } else {
                            mView.showNotification(notiFinal);
                        }
                    } else {
                        mView.showNoContent();
                    }
                }
            });

        } else {
            mView.hideSwipeRefreshLayout();
            mView.hideProgressDialog();
            mView.showNoInternetPage();
        }

    }

    @Override
    public void readNotification(ArrayList<NotificationModel> notifications, int position) {
        // mReadedEntryId is only set when the read subscription emits; before that it is loaded
        // here.
        if (mReadedEntryId == null) {
            mReadedEntryId = UserLocal.getInstance().getNotificationEntryIdAsRead();
        }
        // No duplicate check, so opening the same notification twice stores its entry id twice.
        mReadedEntryId.add(notifications.get(position).entryID);
        UserLocal.getInstance().setNotificationEntryIdAsRead(mReadedEntryId);
        mView.notifyReadNotification(mReadedEntryId);

        ArrayList<ContentDataModel> contentDataModels = new ArrayList<>();
        // Converts every notification, not only the clicked one; the activity receives the whole
        // list plus the clicked position as its start index.
        for (int i = 0; i < notifications.size(); i++) {
            ContentDataModel contentDataModel = new ContentDataModel();
            contentDataModel.entryId = notifications.get(i).entryID;
            contentDataModel.siteName = notifications.get(i).channel;
            contentDataModel.createDate = notifications.get(i).createDate;
            contentDataModel.thumbnail = notifications.get(i).thumbnail;
            contentDataModel.title = notifications.get(i).title;
            contentDataModel.galleryImageCount = notifications.get(i).galleryImageCount;
            contentDataModels.add(contentDataModel);
        }
        Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeReadPageActivity.class);
        // Required because the context comes from ContextManager rather than an Activity, and
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("position", position);
        // The list travels as a single string produced by ContentDataModel.ListToString.
        intent.putExtra("listDataModel", ContentDataModel.ListToString(contentDataModels));
        // Tags the launch with this screen's constant so the reading activity can tell where it
        // was opened from.
        intent.putExtra("fromParent",
                NotificationFragment.TXT_HISTORY_NOTIFICATION);
        ContextManager.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void unsubscribeReadNotification() {
        mCompositeDisposable.dispose();
    }

    @Override
    public void cancelLoadData() {
        OptionalUtils.ifPresent(mCall, Call::cancel);
    }
}
