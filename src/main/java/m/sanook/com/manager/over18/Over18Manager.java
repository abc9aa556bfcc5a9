package m.sanook.com.manager.over18;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;

import m.sanook.com.databinding.Over18LayoutBinding;

/**
 * Covers a container with the over-18 prompt. "Yes" removes the prompt and tells the listener;
 * "No" only tells the listener, so the content stays covered.
 */
public class Over18Manager {

    public static void showOver18(ViewGroup parent, Activity activity, Over18ManagerInterface listener) {
        if (parent == null || activity == null) return;
        // Inflated unattached, with the parent supplying only layout parameters, so it can be
        // added below with full-size params.
        Over18LayoutBinding binding = Over18LayoutBinding.inflate(activity.getLayoutInflater(), parent, false);
        TypedValue background = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        binding.getRoot().setBackgroundColor(background.data);
        // Clickable, so touches do not reach the content under the prompt.
        binding.getRoot().setClickable(true);
        binding.over18.setOnClickListener(v -> {
            parent.removeView(binding.getRoot());
            if (listener != null) listener.onYesClick();
        });
        binding.notOver18.setOnClickListener(v -> {
            // The prompt stays in place, and what follows is left to the listener.
            if (listener != null) listener.onNoClick();
        });
        // Each call adds a new prompt; an earlier one is not looked for.
        parent.addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
