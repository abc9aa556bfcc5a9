/*
 * Inflates the result row into itself. setResultLotto writes the searched number and its result
 * text from the model and makes the row visible, so a row can stay hidden until it has a result.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import m.sanook.com.databinding.LottoResultViewBinding;
import m.sanook.com.model.LottoSearchResultModel;

/**
 * One checked lotto number and the result found for it.
 */
public class LottoResultView extends LinearLayout {
    private LottoResultViewBinding binding;

    public LottoResultView(Context context) {
        super(context);
        initialView();
    }

    public LottoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    public LottoResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialView();
    }

    private void initialView() {
        binding = LottoResultViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setResultLotto(LottoSearchResultModel model) {
        binding.lottoTextView.setText(model.lottoSearch);
        binding.lottoDetailTextView.setText(model.resultDetail);
        // Visibility is only ever set to VISIBLE here; nothing in this class hides the row again.
        setVisibility(VISIBLE);
    }
}
