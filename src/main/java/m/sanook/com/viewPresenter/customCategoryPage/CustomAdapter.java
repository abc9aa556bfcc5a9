/*
 * Shows category items in two layouts, selected and unselected, chosen per item from isSelected.
 * Only selected items can be long-pressed and dragged to reorder them, using the advanced
 * RecyclerView drag library. Tapping a selected title sets catDefault to "No", and tapping an
 * unselected item sets it to "Yes"; each tap rebinds the whole list. The list handed to addData is
 * kept and edited in place by moves and taps, so whoever reads categoryModels sees the current
 * edits. A weekday picker dialog stores the chosen day in birthDay and then notifies a listener;
 * it takes its context from the parent recorded in onCreateViewHolder.
 */
package m.sanook.com.viewPresenter.customCategoryPage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.CustomNewCategoryItemBinding;
import m.sanook.com.databinding.CustomNewCategoryNonSelectItemBinding;
import m.sanook.com.model.CategoryModel;
import m.sanook.com.utility.OptionalUtils;

public class CustomAdapter extends RecyclerView.Adapter<AbstractDraggableItemViewHolder> implements DraggableItemAdapter<AbstractDraggableItemViewHolder> {

    /**
     * Same list object passed to addData, not a copy; moves and taps change it directly, and it is
     * null before addData, which getItemCount reports as zero items.
     */
    public List<CategoryModel> categoryModels;

    private static final int TYPE_SELECT = 1;
    private static final int TYPE_NON_SELECT = 2;

    /**
     * Parent of the most recently created view holder; showDialogSelectBirthDay takes its context
     * from here, so the dialog can only be shown after at least one item view has been created.
     */
    ViewGroup fromParent;
    /**
     * Lowercase weekday name written by the birthday dialog; it stays null until a day button is
     * tapped.
     */
    public String birthDay;

    public CustomAdapter() {
        // The drag-and-drop library requires stable ids to follow an item while it moves; they
        // come from getItemId.
        setHasStableIds(true);
    }

    @Override
    public boolean onCheckCanStartDrag(AbstractDraggableItemViewHolder holder, int position, int x, int y) {
        // Unselected items return false here, so a long press on them never starts a drag.
        CategoryModel item = categoryModels.get(position);
        return item.isSelected();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull AbstractDraggableItemViewHolder holder, int position) {
        // Returning null sets no range, so a dragged item may land anywhere, including among
        // unselected items, since onCheckCanDrop also always returns true.
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The remove runs first and shifts later items down, so toPosition is the item's final
        // index: moving 0 to 2 in [A,B,C,D] gives [B,C,A,D]. Only list order changes here;
        // catOrder on the models is left as it was.
        categoryModels.add(toPosition, categoryModels.remove(fromPosition));
    }

    @NonNull
    @Override
    public AbstractDraggableItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        fromParent = parent;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType comes from getItemViewType, so the layout matches isSelected at the time the
        // holder was created.
        if (viewType == TYPE_SELECT) {
            CustomNewCategoryItemBinding binding = CustomNewCategoryItemBinding.inflate(inflater, parent, false);
            return new CustomCategoryViewHolder(binding);
        } else {

            CustomNewCategoryNonSelectItemBinding binding = CustomNewCategoryNonSelectItemBinding.inflate(inflater, parent, false);
            return new CustomCategoryNonSelectViewHolder(binding);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull AbstractDraggableItemViewHolder holder, int position) {

        CategoryModel categoryModel = categoryModels.get(position);
        if (getItemViewType(position) == TYPE_SELECT) {
            CustomCategoryViewHolder customCategoryViewHolder = (CustomCategoryViewHolder) holder;
            customCategoryViewHolder.getTitleView().setText(categoryModel.catNameDisplay);
            // A selected item reacts only to taps on its title text, while an unselected item
            // reacts to taps anywhere on the item.
            customCategoryViewHolder.getTitleView().setOnClickListener(view -> {
                categoryModel.catDefault = "No";
                // Rebinding every item makes getItemViewType run again, so the tapped item can
                // switch to the other layout.
                notifyDataSetChanged();
            });


        } else {

            CustomCategoryNonSelectViewHolder customCategoryViewHolder = (CustomCategoryNonSelectViewHolder) holder;
            customCategoryViewHolder.getTitleView().setText(categoryModel.catNameDisplay);
            holder.itemView.setOnClickListener(view -> {


                categoryModel.catDefault = "Yes";
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return categoryModels == null ? 0 : categoryModels.size();
    }

    @Override
    public long getItemId(int position) {
        CategoryModel categoryModel = categoryModels.get(position);
        // The id is the model's hashCode, so it stays stable only while that hash stays the same
        // for the item across binds.
        return categoryModel.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Recomputed on every call, so after a tap changes the model and the list is rebound, the
        // item moves to the other view type.
        if (categoryModels.get(position).isSelected()) {

            return TYPE_SELECT;
        } else {

            return TYPE_NON_SELECT;

        }
    }

    public void addData(List<CategoryModel> categoryModels) {
        // The caller's list is kept by reference; later edits in the adapter also show up in that
        // list.
        this.categoryModels = categoryModels;
        this.notifyDataSetChanged();
    }


    /////BIRTHDAY DIALOG//////////

    public interface ChooseBirthDayListener {
        /**
         * Called after birthDay has been set, so the listener can read the chosen day.
         */
        void onChooseBirthDay();
    }

    public void showDialogSelectBirthDay(ChooseBirthDayListener listener) {


        Dialog builder = new Dialog(fromParent.getContext());

        builder.setCancelable(true);

        // The cast needs fromParent's context to be an Activity.
        View view = ((Activity) fromParent.getContext()).getLayoutInflater().inflate(R.layout.dialog_choose_birthday, null);

        Button buttonMon, buttonTue, buttonWed, buttonThu, buttonFri, buttonSat, buttonSun;
        buttonMon = view.findViewById(R.id.dayBirthD_Mon);
        buttonTue = view.findViewById(R.id.dayBirthD_Tue);
        buttonWed = view.findViewById(R.id.dayBirthD_Wed);
        buttonThu = view.findViewById(R.id.dayBirthD_Thru);
        buttonFri = view.findViewById(R.id.dayBirthD_Fri);
        buttonSat = view.findViewById(R.id.dayBirthD_Sat);
        buttonSun = view.findViewById(R.id.dayBirthD_Sun);

        // A transparent window background leaves only the inflated layout's own drawing visible.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping the outer layout closes the dialog without touching birthDay.
        view.findViewById(R.id.parentLayout).setOnClickListener(v -> builder.dismiss());

        buttonMon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every day button does the same three steps in this order: set birthDay, dismiss,
                // then pass the listener to OptionalUtils.ifPresent, which calls onChooseBirthDay.
                birthDay = "monday";
                builder.dismiss();
                OptionalUtils.ifPresent(listener, ChooseBirthDayListener::onChooseBirthDay);
            }
        });


        buttonTue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDay = "tuesday";
                builder.dismiss();
                OptionalUtils.ifPresent(listener, ChooseBirthDayListener::onChooseBirthDay);
            }
        });

        buttonWed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDay = "wednesday";
                builder.dismiss();
                OptionalUtils.ifPresent(listener, ChooseBirthDayListener::onChooseBirthDay);
            }
        });

        buttonThu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDay = "thursday";
                builder.dismiss();
                OptionalUtils.ifPresent(listener, ChooseBirthDayListener::onChooseBirthDay);
            }
        });


        buttonFri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDay = "friday";
                builder.dismiss();
                OptionalUtils.ifPresent(listener, ChooseBirthDayListener::onChooseBirthDay);
            }
        });


        buttonSat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDay = "saturday";
                builder.dismiss();
                OptionalUtils.ifPresent(listener, ChooseBirthDayListener::onChooseBirthDay);
            }
        });


        buttonSun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDay = "sunday";
                builder.dismiss();
                OptionalUtils.ifPresent(listener, ChooseBirthDayListener::onChooseBirthDay);
            }
        });

        // The view is set as content only after all listeners are wired, then the dialog is shown.
        builder.setContentView(view);
        builder.show();

    }


}
