/*
 * A search bar that inflates its layout, restricts input with the filter from
 * InputFilterUtils.getEmojiWithThai, and plays a 250 ms horizontal grow animation on creation.
 * Typing toggles the cancel icon and reports each change to onSearchListener. The IME search
 * action trims the text, writes it back, moves the cursor to the end and reports onSearch. The
 * cancel icon clears the text and toggles the soft keyboard through the Activity kept from the
 * constructor.
 */
package m.sanook.com.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import m.sanook.com.databinding.SearchActionbarLayoutBinding;
import m.sanook.com.utility.InputFilterUtils;
import m.sanook.com.utility.OptionalUtils;

public class SearchActionBarView extends RelativeLayout {

    private Activity mActivity;
    private SearchActionbarLayoutBinding binding;

    public SearchActionBarView(Context context) {
        super(context);
        // Only an Activity context is kept; showKeyboardManager uses it to reach the input method
        // service.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        initialView();
    }

    public SearchActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        initialView();
    }

    public SearchActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        initialView();
    }

    private void initialView() {
        binding = SearchActionbarLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        manageSearchAction();
        manageCancelAction();
        manageTextSearchChange();
        InputFilter[] EMOJI_FILTER = new InputFilter[]{InputFilterUtils.getEmojiWithThai()};
        // setFilters replaces any filters set on the EditText before, such as a maxLength from the
        // layout.
        binding.searchEditText.setFilters(EMOJI_FILTER);
        // grow horizontally from the right edge
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        // Fill-after keeps the view at full width once the animation ends, instead of snapping
        // back to the start scale.
        anim.setDuration(250);
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    public EditText searchEditText() {
        return binding.searchEditText;
    }

    /**
     * Read when each event fires; while it is null, searches and text changes are not reported.
     */
    public SearchActionBarListener onSearchListener;

    private void manageTextSearchChange() {
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 0) {
                    binding.cancelImageView.setVisibility(GONE);
                } else {
                    binding.cancelImageView.setVisibility(VISIBLE);
                }
                // Fires for every change, including the setText calls from the search and cancel
                // actions, so cancel reports an empty keyword.
                OptionalUtils.ifPresent(onSearchListener, q -> q.onTextSearchChange(s.toString()));
            }
        });
    }

    private void manageSearchAction() {
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String editTxt = binding.searchEditText.getText().toString().trim();
                // Writing the trimmed text back fires onTextSearchChange before onSearch; e.g. "
                // abc " becomes "abc" and both calls get "abc".
                binding.searchEditText.setText(editTxt);
                binding.searchEditText.setSelection(binding.searchEditText.getText().length());
                OptionalUtils.ifPresent(onSearchListener, q -> q.onSearch(binding.searchEditText.getText().toString()));
                // Only the search action is consumed; other IME actions return false and keep
                // their default handling.
                return true;
            }
            return false;
        });
    }


    public void setFocusEditText(Activity activity) {
        binding.searchEditText.requestFocus();
        // Uses the Activity passed in, not mActivity, to keep the keyboard shown for that window.
        activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void manageCancelAction() {
        binding.cancelImageView.setOnClickListener(v -> {
            binding.searchEditText.setText("");
            // toggleSoftInput flips keyboard visibility, so if the keyboard is already showing
            // this call hides it.
            showKeyboardManager();
        });
    }


    public void showKeyboardManager() {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public interface SearchActionBarListener {
        void onSearch(String keyword);

        void onTextSearchChange(String keyword);
    }


}
