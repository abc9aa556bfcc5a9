/*
 * Shows the categories in a three-column grid where selected items can be long-pressed and
 * dragged, and gives the activity the adapter's live list and chosen birthday. Setup runs in
 * onActivityCreated: it configures RecyclerViewDragDropManager, wraps a new CustomAdapter,
 * attaches the manager, then calls the presenter's start. start loads the categories and hands
 * them back through showCategory into the adapter. The presenter must be injected through
 * setPresenter before onActivityCreated runs.
 */
package m.sanook.com.viewPresenter.customCategoryPage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.CustomCategoryFragmentBinding;
import m.sanook.com.fragment.baseFragment.BaseFragment;
import m.sanook.com.helper.itemTouch.OnStartDragListener;
import m.sanook.com.model.CategoryModel;

public class CustomCategoryFragment extends BaseFragment implements CustomCategoryContract.View, OnStartDragListener {

    /**
     * Set through setPresenter by the presenter's constructor; onActivityCreated needs it.
     */
    private CustomCategoryContract.Presenter mPresenter;
    private ItemTouchHelper mItemTouchHelper;

    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView.LayoutManager mLayoutManager;
    private CustomAdapter mAdapter;

    /**
     * Captured in onAttach only when the context is an Activity; showProgressDialog builds its
     * dialog on it.
     */
    private Activity mActivity;

    private CustomCategoryFragmentBinding binding;


    private boolean supportsViewElevation() {
        return true;
    }


    public static CustomCategoryFragment newInstance() {
        Bundle args = new Bundle();

        CustomCategoryFragment fragment = new CustomCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = CustomCategoryFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Three columns, scrolling vertically, not reversed.
        mLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only after a 200 ms long press, never from simply moving a finger.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(200);
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        // While dragging, the item is drawn at 80% opacity and 1.3 times its size.
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(1.3f);
        mAdapter = new CustomAdapter();
        // The RecyclerView gets the wrapped adapter, which passes calls on to mAdapter; mAdapter
        // itself stays reachable for addData and for reading the list.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);

        final DraggableItemAnimator animator = new DraggableItemAnimator();
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(mWrappedAdapter);
        binding.recyclerView.setItemAnimator(animator);
        // Attached after the layout manager, wrapped adapter and animator are set on the
        // RecyclerView.
        mRecyclerViewDragDropManager.attachRecyclerView(binding.recyclerView);
        // Triggers loadCategory, then showCategory, then mAdapter.addData, so mAdapter must exist
        // before this call.
        mPresenter.start();
    }

    @Override
    public void showCategory(List<CategoryModel> categories) {

        mAdapter.addData(categories);

    }

    @Override
    public void setPresenter(CustomCategoryContract.Presenter presenter) {

        mPresenter = presenter;
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {

        mItemTouchHelper.startDrag(holder);
    }

    public List<CategoryModel> getCategoryList() {
        // Returns the adapter's own list, with any unsaved reordering and taps; null before
        // showCategory has run.
        return mAdapter.categoryModels;
    }

    public String getBirthDay() {
        // Null until a day is picked in the birthday dialog.
        return mAdapter.birthDay;
    }


    @Override
    public void showProgressDialog() {

        // Any exception while building or showing the dialog is printed and swallowed, so the save
        // flow goes on without it.
        try {
            final Dialog dialog = new Dialog(mActivity, R.style.DialogCustomTheme);
            dialog.getWindow().setDimAmount(0.8f);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_category_loading_layout);
            // Cancelable, so back or an outside tap can close the loading dialog.
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void dismissProgressDialog() {

    }
}
