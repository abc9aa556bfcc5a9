/*
 * Inflates one saved-number row into itself and shows it when setLotto gives it a number. The
 * cancel icon passes this view to the listener, which can read getPosition to tell which entry was
 * cancelled. The position is only what the caller last set, so the caller must keep it in step
 * with the list when entries are added or removed.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import m.sanook.com.databinding.PreCheckLottoItemBinding;

/**
 * One saved lotto number waiting for the draw. The cancel icon reports this view, whose position
 * is its index in the screen's list.
 */
public class LottoPreCheckView extends LinearLayout {
    private PreCheckLottoItemBinding binding;
    private int position;
    private LottoPreCheckViewListener listener;

    public LottoPreCheckView(Context context) {
        super(context);
        initialView();
    }

    public LottoPreCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialView();
    }

    public LottoPreCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialView();
    }

    private void initialView() {
        binding = PreCheckLottoItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // With no listener set, a tap on the cancel icon does nothing.
        binding.cancelImageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick(this);
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setListener(LottoPreCheckViewListener listener) {
        this.listener = listener;
    }

    public void setLotto(String number) {
        binding.lottoTextView.setText(number);
        // setLotto also makes the row visible, so a row hidden elsewhere appears again once it
        // gets a number.
        setVisibility(VISIBLE);
    }

    public interface LottoPreCheckViewListener {
        void onCancelClick(LottoPreCheckView view);
    }
}
