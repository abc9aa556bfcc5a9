/*
 * Presenter that fetches a horoscope list of the type chosen through setType, inserts two
 * native-ad placeholders, and hands the list to the view. Connectivity and response codes decide
 * whether the view shows content, no-internet or an error page. When a row is clicked, the
 * presenter keeps only the horoscope entries, converts them into content models, and starts the
 * swipe reader at the matching index. The last request is kept so that cancelLoadData can abort
 * it.
 */
package m.sanook.com.viewPresenter.horoContentPage;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.api.API;
import m.sanook.com.api.request.GetDataContentRequest;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.APIListResponse;
import m.sanook.com.model.BaseContentDataModel;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataDfpNativePosition3AdsModel;
import m.sanook.com.model.ContentDataDfpNativePosition7AdsModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.HoroDataModel;
import m.sanook.com.utility.InternetConnection;
import m.sanook.com.utility.OptionalUtils;

import retrofit2.Call;

public class HoroDetailPresenter implements HoroDetailContentContract.Presenter {
    private static final int LIMIT = 12;
    private HoroDetailContentContract.View mView;
    private CategoryModel mCategory;
    /**
     * Last request started by loadData, held so that cancelLoadData can abort it; it stays null
     * until the first load.
     */
    private Call mCall;
    /**
     * Cursor reset to "" on each load, then set to the create_date of the last horoscope in the
     * response.
     */
    private String mStartPoint;
    /**
     * Horoscope type sent to the API; setType must be called before start() or loadData(),
     * otherwise null is sent.
     */
    public String mType;

    /**
     * Ad slot indices. The second one is applied after the first insert, so with 12 results the
     * first ad sits at index 2 and the second at index 6, with horoscopes at indices 0, 1 and 3 to
     * 5 between them.
     */
    private int dfpNativePosition = 2;
    private int dfpNativePosition2 = 6;

    protected boolean isAdsFrekOutLoad = false;

    public HoroDetailPresenter(HoroDetailContentContract.View view, CategoryModel categories) {
        mView = view;
        mCategory = categories;

        // The presenter registers itself with the view during construction, so the view is wired
        // before start() is called.
        view.setPresenter(this);
    }

    @Override
    public void setType(String type) {
        mType = type;
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void contentClickDetail(List<BaseContentDataModel> modelList, int position, String fromParent, CategoryModel categoryModel) {
        ArrayList<HoroDataModel> horoOnly = new ArrayList<>();

        // The helper fills horoOnly from modelList and returns the index that becomes the reader's
        // starting page.
        int positionHoro = CategoryModel.getPositionHoroOnly(position, modelList, horoOnly);
        // Each horoscope is converted into a content model so the reader can show it like an
        // ordinary article.
        List data = StreamSupport.stream(horoOnly).map(HoroDataModel::parseToContentDataModel).collect(Collectors.toList());
        Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeReadPageActivity.class);
        // Lets the launch work from the context held by ContextManager even when that context is
        // not an activity, since Android requires this flag when starting from a non-activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("position", positionHoro);
        intent.putExtra("key_categories", categoryModel);
        // Tells the reader to page only through the list passed here.
        intent.putExtra("notLoadmore", true);

        // The list travels as a single string extra rather than as parcelled objects.
        String strResultFromListToString = ContentDataModel.ListToString(data);
        intent.putExtra("listDataModel", strResultFromListToString);

        intent.putExtra("fromParent", fromParent);

        ContextManager.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void loadData() {
        // Without a connection no request is made, and the view goes straight to the no-internet
        // state.
        if (InternetConnection.isConnection()) {
            mView.showProgressDialog();
            mStartPoint = "";
            mCall = API.getContentHoroscopeList(mType, new GetDataContentRequest.ListenerCustom() {
                @Override
                public void onFailure() {
                    mView.hideProgressDialog();
                    mView.showNoInternet();
                }

                @Override
                public void onSuccess(int page, int responseCode, APIListResponse<HoroDataModel> data) {
                    mView.hideProgressDialog();
                    // A response that arrives with a non-OK code shows the error page, while a
                    // transport failure in onFailure shows the no-internet page instead.
                    if (responseCode == API.CODE_OK) {
                        // Computed before the ads are inserted, so the cursor always comes from a
                        // real horoscope item and never from an ad placeholder.
                        mStartPoint = getCreateDateFromListCustom(data.list);
                        List dataList = data.list;

                        // ad slots are inserted into the loaded list at fixed positions
                        if (dataList.size() >= dfpNativePosition) {
                            dataList.add(dfpNativePosition, new ContentDataDfpNativePosition3AdsModel());
                        }
                        if (dataList.size() >= dfpNativePosition2) {
                            dataList.add(dfpNativePosition2, new ContentDataDfpNativePosition7AdsModel());
                        }
                        // data.list is the same object as dataList, so the view receives the list
                        // with the ads already inserted.
                        mView.showHoro(data.list);
                    } else {
                        mView.showErrorPage();
                    }
                }
            });
        } else {
            // The dialog is hidden even though this branch never showed it, which clears any
            // dialog left over from an earlier call.
            mView.hideProgressDialog();
            mView.showNoInternet();
        }
    }

    private void requestAdsFrekOut() {
        isAdsFrekOutLoad = false;
        List<Integer> tags = new ArrayList<>();
        tags.add(0);
    }

    private String getCreateDateFromList(List<ContentDataModel> dataList) {
        String createDate = "";
        if (dataList.size() > 0) {
            int position = dataList.size() - 1;
            ContentDataModel cp = dataList.get(position);
            createDate = cp.getData().createDate;
        }
        return createDate;
    }

    private String getCreateDateFromListCustom(List<HoroDataModel> dataList) {
        String createDate = "";
        if (dataList.size() > 0) {
            int position = dataList.size() - 1;
            HoroDataModel cp = dataList.get(position);
            createDate = cp.getData().create_date;
        }
        return createDate;
    }

    @Override
    public void cancelLoadData() {
        // Does nothing when no request has been started yet.
        OptionalUtils.ifPresent(mCall, Call::cancel);
    }

}
