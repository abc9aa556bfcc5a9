package m.sanook.com.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import m.sanook.com.R;
import m.sanook.com.databinding.ActionItemHorizontalBinding;
import m.sanook.com.databinding.PopupHorizontalBinding;

/**
 * A small popup menu with an arrow pointing at its anchor: a row of text items, shown above the
 * anchor when there is room, else below it. A click on an item reports it and closes the menu.
 */
public class QuickAction implements PopupWindow.OnDismissListener {

    public static final int ANIM_REFLECT = 4;

    private final Context mContext;
    private final PopupHorizontalBinding mBinding;
    private final PopupWindow mWindow;
    private OnActionItemClickListener mItemClickListener;
    private OnDismissListener mDismissListener;
    private int mAnimStyle = ANIM_REFLECT;
    private int mItemCount;

    /**
     * Only the horizontal menu (orientation 0) is in use, so the orientation is not looked at.
     */
    public QuickAction(Context context, int orientation) {
        mContext = context;
        mBinding = PopupHorizontalBinding.inflate(LayoutInflater.from(context));
        // Focusable, so the popup takes key events and Back closes it.
        mWindow = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the menu close it.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(this);
    }

    /**
     * A highlightColor of 0 keeps the layout's text colour.
     */
    public void addActionItem(ActionItem action, int highlightColor) {
        // Items are numbered from 0 in the order they are added. The listener gets this position
        // with the action id.
        final int pos = mItemCount++;
        ActionItemHorizontalBinding item = ActionItemHorizontalBinding.inflate(LayoutInflater.from(mContext), mBinding.tracks, false);
        item.tvTitle.setText(action.getTitle());
        if (highlightColor != 0) {
            item.tvTitle.setTextColor(highlightColor);
        }
        // Icons are never shown; items are text only.
        item.ivIcon.setVisibility(View.GONE);
        item.getRoot().setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(this, pos, action.getActionId());
            }
            // The menu closes after the listener, and also when no listener is set.
            mWindow.dismiss();
        });
        mBinding.tracks.addView(item.getRoot());
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Takes effect from the next show.
     */
    public void setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
    }

    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View root = mBinding.getRoot();
        // Measured unbounded to get the menu's natural size before it is on screen.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int rootWidth = root.getMeasuredWidth();
        int rootHeight = root.getMeasuredHeight();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        // The menu is centred on the anchor, then kept on screen. For example, an anchor centre of
        // 1000 with a menu 300 wide on a 1080 screen gives min(850, 780) = 780, so the right edge
        // meets the screen's edge.
        int xPos = Math.max(0, Math.min(anchorCenterX - rootWidth / 2, screenWidth - rootWidth));
        // The menu goes above only when the anchor's top is lower than the menu is tall.
        boolean onTop = location[1] > rootHeight;
        int yPos = onTop ? location[1] - rootHeight : location[1] + anchor.getHeight();

        // The arrow offset is taken within the menu. With xPos 780 and an anchor centre of 1000,
        // the arrow centre sits 220 pixels in.
        showArrow(onTop, anchorCenterX - xPos);
        if (mAnimStyle == ANIM_REFLECT) {
            // Any style other than ANIM_REFLECT uses the plain animations.
            mWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
        } else {
            mWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu : R.style.Animations_PopDownMenu);
        }
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /**
     * Above the anchor the menu shows its lower arrow, pointing down; below it, its upper arrow.
     */
    private void showArrow(boolean onTop, int arrowCenterX) {
        View shown = onTop ? mBinding.arrowDown : mBinding.arrowUp;
        View hidden = onTop ? mBinding.arrowUp : mBinding.arrowDown;
        shown.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, so the hidden arrow still takes its space in the layout.
        hidden.setVisibility(View.INVISIBLE);
        shown.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shown.getLayoutParams();
        // This puts the arrow's centre on the anchor's centre, and the margin is never negative.
        params.leftMargin = Math.max(0, arrowCenterX - shown.getMeasuredWidth() / 2);
        shown.setLayoutParams(params);
    }

    @Override
    public void onDismiss() {
        // Called for every dismissal, whether by item click, outside touch or Back.
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
