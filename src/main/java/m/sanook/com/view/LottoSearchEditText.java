/*
 * A compound search field for lottery numbers: it inflates a layout with an EditText, a cancel
 * icon, a barcode-scan icon and a warning text, and wires them together. Text changes swap the
 * cancel and scan icons and, at a length of six, clear the warning and notify the listener. The
 * cancel icon empties the field, and that empty-text change brings the scan icon back. The public
 * listener and position fields are read only when events fire, so they can be set after
 * construction.
 */
package m.sanook.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import m.sanook.com.R;
import m.sanook.com.databinding.SearchEdittextLayoutBinding;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.utility.ResourceUtils;
import m.sanook.com.utility.StringUtils;

public class LottoSearchEditText extends RelativeLayout {

    private SearchEdittextLayoutBinding binding;
    /**
     * Index sent back through onScanBarcodeClick, so one listener can tell several fields apart.
     */
    public int position;
    public LottoSearchEditTextListener listener;

    public LottoSearchEditText(Context context) {
        super(context);
        // This constructor has no attributes, so the hint stays as the inflated layout defines it.
        initialView();
    }

    public LottoSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
        inttialAttribute(attrs);
    }

    public LottoSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialView();
        inttialAttribute(attrs);
    }

    public void inttialAttribute(AttributeSet attrs) {
        // Only android:hint is requested, so index 0 of the TypedArray is the hint.
        int attrsArray[] = new int[]{
                android.R.attr.hint, // 0
        };
        TypedArray ta = getContext().obtainStyledAttributes(attrs, attrsArray);

        // When the attribute is absent, the layout's own hint is kept.
        if (ta.hasValue(0)) {
            binding.searchEditText.setHint( ta.getString(0));
        }
    }

    public void initialView() {
        binding = SearchEdittextLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        manageTextSeachChange();
        manageCancelAction();
        // Clicks are ignored while listener is null.
        binding.scanBarcodeImageView.setOnClickListener(v -> OptionalUtils.ifPresent(listener, q -> q.onScanBarcodeClick(position)));
    }

    public EditText getSearchEditText() {
        return binding.searchEditText;
    }

    public EditText searchEditText() {
        return binding.searchEditText;
    }

    private void manageTextSeachChange() {
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each edit resets the text colour to the theme default, undoing the red from
                // showWarningText, but the warning text itself stays visible until
                // hideWarningText.
                LottoSearchEditText.this.binding.searchEditText.setTextColor(ResourceUtils.getColorTheme(getContext(),R.attr.default_font_color));
                if (s.length() == 0) {
                    binding.cancelImageView.setVisibility(GONE);
                    binding.scanBarcodeImageView.setVisibility(View.VISIBLE);

                } else {
                    binding.cancelImageView.setVisibility(View.VISIBLE);
                    binding.scanBarcodeImageView.setVisibility(View.GONE);
                }
                // a complete lottery number has six digits
                if (s.length() == 6) {
                    // The length check is exact, so this runs whenever a change leaves six
                    // characters, e.g. typing the sixth digit or deleting a seventh.
                    hideWarningText();
                    OptionalUtils.ifPresent(listener, LottoSearchEditTextListener::onKeyLottoFinish);
                }
            }
        });
        binding.searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus hides the cancel icon; gaining focus shows it only when there is text.
            // The scan icon is not touched here.
            if (hasFocus && !StringUtils.isEmpty(binding.searchEditText.getText().toString())) {
                binding.cancelImageView.setVisibility(View.VISIBLE);
            } else {
                binding.cancelImageView.setVisibility(View.GONE);
            }
        });
    }

    private void manageCancelAction() {
        // Setting empty text triggers onTextChanged, which hides the cancel icon and shows the
        // scan icon.
        binding.cancelImageView.setOnClickListener(v -> binding.searchEditText.setText(""));
    }

    public String getText() {
        return binding.searchEditText.getText().toString();
    }

    public void clearText() {
        binding.searchEditText.setText("");
    }

    public void showWarningText() {
        binding.searchEditText.setTextColor(ResourceUtils.getColor(R.color.red));
        binding.warningTextView.setVisibility(View.VISIBLE);
    }

    public void hideWarningText() {
        binding.searchEditText.setTextColor(ResourceUtils.getColorTheme(getContext(),R.attr.default_font_color));
        binding.warningTextView.setVisibility(View.GONE);
    }

    public void hideScanQrImageView(){
        // Only lasts until the text next becomes empty, since onTextChanged then shows the scan
        // icon again.
        binding.scanBarcodeImageView.setVisibility(GONE);
    }

    public void showCancelImage(){
        binding.cancelImageView.setVisibility(View.VISIBLE);
    }

    public interface LottoSearchEditTextListener {
        void onScanBarcodeClick(int position);

        void onKeyLottoFinish();

    }

}
