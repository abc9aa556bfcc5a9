/*
 * Builds its icon and text children in code and starts hidden. setSomethingWrong or
 * setWarningNoInternet picks the icon and message and shows the panel, and hideFailureView hides
 * it again. The whole panel is clickable and forwards each tap to the retry listener, which may be
 * unset.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import m.sanook.com.R;

/**
 * Inline error panel: an icon and a message for "no internet" or "something went wrong". A tap
 * on the panel asks the listener to retry.
 */
public class FailureView extends LinearLayout {
    private ImageView mImageView;
    private TextView mTextView;
    private OnRetryListener mOnRetryListener;

    public FailureView(Context context) {
        super(context);
        initialView();
    }

    public FailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    public FailureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialView();
    }

    private void initialView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(getContext());
        mTextView = new TextView(getContext());
        mTextView.setGravity(Gravity.CENTER);
        addView(mImageView);
        addView(mTextView);
        // A tap with no listener set does nothing.
        setOnClickListener(v -> {
            if (mOnRetryListener != null) {
                mOnRetryListener.onRetry();
            }
        });
        // Starting GONE means the panel takes no space until one of the set methods shows it.
        setVisibility(GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public void hideFailureView() {
        setVisibility(GONE);
    }

    public void setSomethingWrong() {
        mImageView.setImageResource(R.drawable.ic_error_pic);
        // The same fixed second line follows the string resource in both error types.
        mTextView.setText(getContext().getString(R.string.something_wrong) + "\nแตะเพื่อลองใหม่");
        setVisibility(VISIBLE);
    }

    public void setWarningNoInternet() {
        mImageView.setImageResource(R.drawable.ic_no_internet);
        mTextView.setText(getContext().getString(R.string.err_no_internet) + "\nแตะเพื่อลองใหม่");
        setVisibility(VISIBLE);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
