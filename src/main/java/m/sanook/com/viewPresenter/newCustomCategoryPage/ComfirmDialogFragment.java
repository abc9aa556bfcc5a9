/*
 * Shows a confirmation dialog whose message and two button labels are string resource ids. Those
 * ids travel through the arguments on first creation and through the saved-instance bundle after
 * recreation. onCreateDialog builds a bare, transparent, undimmed window that fills the screen.
 * onCreateView inflates the alert layout, and onViewCreated binds its three text views and sets
 * their text and click handlers. Each button click forwards to the
 * AlertDialogFragment.OnDialogListener and dismisses; without a listener the buttons do nothing.
 */
package m.sanook.com.viewPresenter.newCustomCategoryPage;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import m.sanook.com.R;
import m.sanook.com.viewPresenter.alertDialogController.AlertDialogFragment;

public class ComfirmDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_POSITIVE = "key_positive";
    private static final String KEY_NEGATIVE = "key_negative";

    /**
     * These hold string resource ids passed to TextView.setText(int), so each must name a real
     * string resource; an absent key yields 0, which fails to resolve when setupView runs.
     */
    private int message;
    private int positive;
    private int negative;

    private TextView tvMessage;
    private TextView btnPositive;
    private TextView btnNegative;

    /**
     * Not written to the saved state, so after recreation this is null until setOnDialogListener
     * is called again.
     */
    private AlertDialogFragment.OnDialogListener onDialogListener;

    public static ComfirmDialogFragment newInstance(int message, int positive, int negative) {
        ComfirmDialogFragment fragment = new ComfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MESSAGE, message);
        bundle.putInt(KEY_POSITIVE, positive);
        bundle.putInt(KEY_NEGATIVE, negative);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null savedInstanceState means first creation, so the ids come from the arguments;
        // otherwise they come from the bundle filled by onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            restoreArguments(getArguments());
        } else {
            restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty placeholder content view; DialogFragment later installs the view returned by
        // onCreateView in the dialog.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(frameLayout);
        // No dimming, no open or close animation, a transparent background and a window matching
        // the screen size, so only the inflated layout's own views are visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setWindowAnimations(0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alert_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindView must run first because setupView dereferences the three fields it assigns.
        bindView(view);
        setupView();
    }

    private void bindView(View view){
        tvMessage = view.findViewById(R.id.titleTextView);
        btnPositive = view.findViewById(R.id.okTextView);
        btnNegative = view.findViewById(R.id.cancelTextView);
    }

    private void setupView(){
        tvMessage.setText(message);
        btnPositive.setText(positive);
        btnNegative.setText(negative);

        // The dismiss sits inside the null check, so a click with no listener leaves the dialog
        // open.
        btnPositive.setOnClickListener(v -> {
            if (onDialogListener!=null){
                onDialogListener.onPositiveButtonClick();
                this.dismiss();
            }
        });

        btnNegative.setOnClickListener(v -> {
            if (onDialogListener!=null) {
                onDialogListener.onNegativeButtonClick();
                this.dismiss();
            }
        });
    }

    public void setOnDialogListener(AlertDialogFragment.OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same three ids under the argument keys so restoreInstanceState can read them
        // after recreation.
        outState.putInt(KEY_MESSAGE, message);
        outState.putInt(KEY_POSITIVE, positive);
        outState.putInt(KEY_NEGATIVE, negative);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        message = savedInstanceState.getInt(KEY_MESSAGE);
        positive = savedInstanceState.getInt(KEY_POSITIVE);
        negative = savedInstanceState.getInt(KEY_NEGATIVE);
    }

    private void restoreArguments(Bundle arguments) {
        message = arguments.getInt(KEY_MESSAGE);
        positive = arguments.getInt(KEY_POSITIVE);
        negative = arguments.getInt(KEY_NEGATIVE);
    }

    /**
     * Collects the ids in fluent setters and hands them to newInstance, so a built fragment
     * carries them in its arguments.
     */
    public static class Builder{

        private int message;
        private int positive;
        private int negative;
        private AlertDialogFragment.OnDialogListener onDialogListener;

        public Builder setMessage(int message) {
            this.message = message;
            return this;
        }

        public Builder setPosition(int positive) {
            this.positive = positive;
            return this;
        }

        public Builder setNegative(int negative) {
            this.negative = negative;
            return this;
        }

        /**
         * The listener is attached after newInstance, so it lives only on this fragment instance
         * and not in any bundle.
         */
        public ComfirmDialogFragment build(){
            ComfirmDialogFragment fragment = ComfirmDialogFragment.newInstance(message, positive, negative);
            fragment.setOnDialogListener(onDialogListener);
            return fragment;
        }

    }
}
