/*
 * Full-screen, untitled dialog fragment with a message and two buttons. newInstance, alone or
 * through the Builder, packs three string resource ids into the arguments so they survive
 * recreation. onViewCreated reads them back into the bound views and wires each button to report
 * to the listener, when one is set, and then dismiss. The binding lives from onCreateView to
 * onDestroyView.
 */
package m.sanook.com.viewPresenter.alertDialogController;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import m.sanook.com.databinding.AlertDialogFragmentBinding;

/**
 * Message dialog with a positive and a negative button; all three texts are string resource ids.
 * A button click reports to the listener and closes the dialog.
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * Argument keys for the three resource ids; onViewCreated reads each back with getInt.
     */
    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_POSITIVE = "key_positive";
    private static final String KEY_NEGATIVE = "key_negative";

    private AlertDialogFragmentBinding binding;
    private OnDialogListener onDialogListener;

    public interface OnDialogListener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    public static AlertDialogFragment newInstance(int message, int positive, int negative) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MESSAGE, message);
        bundle.putInt(KEY_POSITIVE, positive);
        bundle.putInt(KEY_NEGATIVE, negative);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A bare Dialog with a transparent window stretched over the whole screen, so only the
        // inflated layout is visible.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AlertDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-null only when the fragment was made through newInstance or the Builder.
        Bundle arguments = getArguments();
        binding.titleTextView.setText(arguments.getInt(KEY_MESSAGE));
        binding.okTextView.setText(arguments.getInt(KEY_POSITIVE));
        binding.cancelTextView.setText(arguments.getInt(KEY_NEGATIVE));
        binding.okTextView.setOnClickListener(v -> {
            if (onDialogListener != null) {
                onDialogListener.onPositiveButtonClick();
            }
            // Dismisses after the callback, and also when no listener is set.
            dismiss();
        });
        binding.cancelTextView.setOnClickListener(v -> {
            if (onDialogListener != null) {
                onDialogListener.onNegativeButtonClick();
            }
            // Same order as the positive button: report first, then close.
            dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed views are not held while the fragment lives on.
        binding = null;
    }

    /**
     * The listener is not kept with the saved state; a recreated dialog needs it set again.
     */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * Collects the three ids and hands them to newInstance in build.
     */
    public static class Builder {
        private int message;
        private int positive;
        private int negative;

        public Builder setMessage(int message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the positive button's text id.
         */
        public Builder setPosition(int positive) {
            this.positive = positive;
            return this;
        }

        public Builder setNegative(int negative) {
            this.negative = negative;
            return this;
        }

        public AlertDialogFragment build() {
            return AlertDialogFragment.newInstance(message, positive, negative);
        }
    }
}
