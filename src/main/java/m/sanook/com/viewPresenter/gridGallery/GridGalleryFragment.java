/*
 * Hosts the grid gallery screen and implements both the view half of the contract and the grid
 * click listener. Arguments from newInstance are read back in onCreate. onActivityCreated builds a
 * three-column grid with an empty adapter and then starts the presenter, which must already have
 * been set through setPresenter. Presenter results come back as showGridGallery, the error pages
 * or the adult warning. Taps on images or read-more go through onGridClick and onReadMoreClick to
 * SwipeGalleryActivity or SwipeReadPageActivity. The binding is dropped in onDestroyView, and the
 * pending request is cancelled in onDestroy.
 */
package m.sanook.com.viewPresenter.gridGallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.activity.BaseActionBarActivity;
import m.sanook.com.activity.SwipeReadPageActivity;
import m.sanook.com.analytic.TrackingAnalytics;
import m.sanook.com.databinding.GridGalleryFragmentBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.helper.shareCenter.ShareCenterHelper;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.manager.error_page.ErrorPageManager;
import m.sanook.com.manager.over18.Over18Manager;
import m.sanook.com.manager.over18.Over18ManagerInterface;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryActivity;

public class GridGalleryFragment extends BaseFragment implements GridGalleryContract.View, GridGalleryListener {

    public static final String KEY_CONTENT_DATA = "contentData";
    public static final String KEY_PAGE = "page";

    private GridGalleryAdapter mAdapter;
    private GridGalleryContract.Presenter mPresenter;
    private BaseActionBarActivity mActivity;
    private ContentDataModel mContentDataModel;
    private CategoryModel categoryModel;
    private String fromParent, pageView = "";
    private int page;
    private GridGalleryFragmentBinding binding;

    public GridGalleryFragment() {

    }

    /**
     * Each key stored here is read back under the same name in onCreate, so renaming one side
     * alone leaves that field empty.
     */
    public static GridGalleryFragment newInstance(ContentDataModel contentDataModel, String fromParent, int page, CategoryModel categoryModel) {
        Bundle bundle = new Bundle();
        GridGalleryFragment fragment = new GridGalleryFragment();
        bundle.putParcelable(KEY_CONTENT_DATA, contentDataModel);
        bundle.putParcelable("key_categories", categoryModel);
        bundle.putString("fromParent", fromParent);
        bundle.putInt(KEY_PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null when the host is any other activity type, and the share and error
        // methods call it directly.
        if (context instanceof BaseActionBarActivity) {
            mActivity = (BaseActionBarActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryModel = getArguments().getParcelable("key_categories");
        mContentDataModel = getArguments().getParcelable(KEY_CONTENT_DATA);
        fromParent = getArguments().getString("fromParent");
        page = getArguments().getInt(KEY_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GridGalleryFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.shareImageView.setOnClickListener(v -> share());
    }

    public void share() {
        String catUrlTitle;
        // When categoryModel is null, the field read throws and the catch falls back to the item's
        // siteName, or to an empty string when there is no item.
        try {
            catUrlTitle = categoryModel.catUrlTitle;
        } catch (Exception e) {
            catUrlTitle = mContentDataModel != null ? mContentDataModel.siteName : "";
        }
        ShareCenterHelper.localShare(mActivity, mContentDataModel.title, mContentDataModel.galleryURL, pageView, catUrlTitle, mContentDataModel.entryId, mContentDataModel.keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding here means any later callback that touches binding runs after the
        // view is gone and hits null.
        binding = null;
    }

    @Override
    public void show18Plus() {
        // Share and the bottom bar stay hidden until the user accepts the warning; a No answer
        // leaves them hidden.
        mActivity.setGoneShare();
        binding.bottomBarLayout.setVisibility(View.GONE);
        Over18Manager.showOver18(binding.parentLayout, mActivity, new Over18ManagerInterface() {
            @Override
            public void onYesClick() {
                // Storing the acceptance makes the presenter's check18Plus return early next time,
                // so the warning is shown only once per stored flag.
                UserLocal.getInstance().set18PlusClicked(true);
                binding.bottomBarLayout.setVisibility(View.VISIBLE);
                mActivity.setVisibleShare();
            }

            @Override
            public void onNoClick() {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.gridGalleryRecyclerView.setHasFixedSize(true);
        // Three columns; GridGallerySpanSizeLookup decides how many of them each row takes.
        GridLayoutManager layoutManager = new GridLayoutManager(ContextManager.getInstance().getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridGallerySpanSizeLookup());
        binding.gridGalleryRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and a null item, so it shows no rows until
        // showGridGallery calls addData.
        mAdapter = new GridGalleryAdapter(new ArrayList<>(), null, fromParent);
        mAdapter.listener = this;
        binding.gridGalleryRecyclerView.setAdapter(mAdapter);
        // The decoration splits these 10 units between neighbouring cells: for example, the middle
        // column gets 5 on each side.
        binding.gridGalleryRecyclerView.addItemDecoration(new GridGalleryViewMargin(10));
        // mPresenter is only set by the presenter's constructor calling setPresenter, so that
        // presenter must exist before this runs.
        mPresenter.start();

        TrackingAnalytics.Companion.getInstance().screenGalleryList(mContentDataModel, categoryModel);
        String nameGA = "page_content_gallery_list_" + mContentDataModel.getSiteNameV2(categoryModel) + "_" + mContentDataModel.entryId;
        // The custom screen view is posted to the main thread one second later; the name joins the
        // site name and entry id.
        new Handler(Looper.getMainLooper()).postDelayed(() -> TrackingAnalytics.Companion.getInstance().customScreenView(nameGA, "GridGalleryFragment"), 1000);
    }

    @Override
    public void onGridClick(ContentDataModel contentDataModel, int position) {
        showFullScreen(contentDataModel, position);
    }

    @Override
    public void onReadMoreClick(ArrayList<ContentDataModel> contentDataModels, int position, String fromParent) {
        readMore(contentDataModels, position, fromParent);
    }

    @Override
    public void showProgressDialog() {
        // The recycler is hidden while loading and is only shown again by showGridGallery.
        binding.gridGalleryRecyclerView.setVisibility(View.GONE);
        binding.progressLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        binding.progressLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGridGallery(ArrayList<ContentDataModel> contentDataModels, int position) {
        // The loader is hidden and the recycler hidden while loading is made visible again.
        hideProgressDialog();
        binding.gridGalleryRecyclerView.setVisibility(View.VISIBLE);
        // The adapter receives the same list object the presenter just filled with gallery data,
        // plus the selected index.
        mAdapter.addData(contentDataModels, position);
    }

    @Override
    public void setPresenter(GridGalleryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showFullScreen(ContentDataModel contentDataModel, int position) {
        // The content item travels as a string produced by ContentDataModel, while the category is
        // put in directly as an extra.
        Intent intent = new Intent(ContextManager.getInstance().getContext(), SwipeGalleryActivity.class);
        intent.putExtra(KEY_CONTENT_DATA, ContentDataModel.contentDataModelToString(contentDataModel));
        intent.putExtra("key_categories", categoryModel);
        intent.putExtra("positionImage", position);
        intent.putExtra("fromParent", fromParent);
        TrackingAnalytics.Companion.getInstance().clickImage("page_content_gallery_list", contentDataModel, categoryModel);
        String name = "content_" + contentDataModel.getSiteNameV2(categoryModel) + "_" + contentDataModel.entryId;
        TrackingAnalytics.Companion.getInstance().event("page_content_gallery_list", "image_click", name);
        startActivity(intent);
    }

    @Override
    public void readMore(ArrayList<ContentDataModel> contentDataModels, int position, String fromParent) {
        // The full list is narrowed with ContentDataModel's split helpers using 12, and the
        // position is recomputed to index into the returned sub-list instead of the full one.
        List splitContentData = ContentDataModel.splitContentData(position, 12, contentDataModels);
        int newPosition = ContentDataModel.splitContentDataPosition(position, 12, contentDataModels);

        Intent i = new Intent(ContextManager.getInstance().getContext(), SwipeReadPageActivity.class);
        // The activity is started from the shared application context, not from this fragment's
        // activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("position", newPosition);
        i.putExtra("key_categories", categoryModel);
        i.putExtra("listDataModel", ContentDataModel.ListToString(splitContentData));
        i.putExtra("fromParent", fromParent);
        i.putExtra(KEY_PAGE, page);
        startActivity(i);
    }

    @Override
    public void showErrorPage() {
        mActivity.setGoneShare();
        binding.bottomBarLayout.setVisibility(View.GONE);

        // The retry callback reloads through the presenter and restores the bottom bar and share
        // button that were hidden above.
        ErrorPageManager.showErrorPage(binding.parentLayout, () -> {
            mPresenter.loadGallery();
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
            mActivity.setVisibleShare();
        });
    }

    @Override
    public void showNoInternet() {
        mActivity.setGoneShare();
        binding.bottomBarLayout.setVisibility(View.GONE);

        ErrorPageManager.showNoInternetPage(binding.parentLayout, () -> {
            mPresenter.loadGallery();
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
            mActivity.setVisibleShare();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending request from calling back into a view whose binding is
        // already null.
        mPresenter.cancelLoadGallery();
    }

}
