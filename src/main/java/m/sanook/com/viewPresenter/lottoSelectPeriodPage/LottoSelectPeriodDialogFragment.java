/*
 * Shows a full-screen dialog with a spinner of lottery period labels. It reports the index the
 * user picks to a listener, then closes. newInstance stores the label list and the starting index
 * in the arguments, and onCreate reads them back. onCreateView inflates the binding, and
 * onActivityCreated then fills the spinner and wires the close button and selection callback.
 */
package m.sanook.com.viewPresenter.lottoSelectPeriodPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import kunong.android.library.fragment.FullscreenDialogFragment;

import m.sanook.com.databinding.LottoSelectPeriodFragmentBinding;
import m.sanook.com.utility.OptionalUtils;

public class LottoSelectPeriodDialogFragment extends FullscreenDialogFragment implements MaterialSpinner.OnItemSelectedListener {

    private static final String KEY_LOTTO_DATA_LIST = "lottoDataList";
    private static final String KEY_POSITION_SELECT = "positionSelsect";
    /**
     * Set directly by the caller after newInstance; when it is null a selection only closes the
     * dialog.
     */
    public LottoSelectPeriodListener listener;
    /**
     * Label list read from the arguments; the spinner position reported to the listener indexes
     * into it.
     */
    public List<String> mPeriod;
    public int mPositionSelect;


    private LottoSelectPeriodFragmentBinding binding;


    public LottoSelectPeriodDialogFragment() {
    }

    public static LottoSelectPeriodDialogFragment newInstance(List<String> lottoPeriodLists, int pisitionSelect) {
        Bundle bundle = new Bundle();
        LottoSelectPeriodDialogFragment fragment = new LottoSelectPeriodDialogFragment();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putStringArrayList(KEY_LOTTO_DATA_LIST, (ArrayList<String>)lottoPeriodLists);
        bundle.putInt(KEY_POSITION_SELECT, pisitionSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the bundle built in newInstance, so the fragment must be created
        // through that factory for getArguments() to hold them.
        mPeriod = getArguments().getStringArrayList(KEY_LOTTO_DATA_LIST);
        // getInt yields 0 when the key is absent, so the first period is preselected by default.
        mPositionSelect = getArguments().getInt(KEY_POSITION_SELECT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LottoSelectPeriodFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.closeImageView.setOnClickListener(v -> close());

        binding.periodSpinner.setItems(mPeriod);
        // The listener is attached only after the preselection, so the starting index is never
        // reported as a user choice.
        binding.periodSpinner.setSelectedIndex(mPositionSelect);
        binding.periodSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // Passes only the position, so the receiver maps it back to the label list it supplied to
        // newInstance.
        OptionalUtils.ifPresent(listener, mListener -> mListener.onSelectPeriod(position));
        close();
    }

}
