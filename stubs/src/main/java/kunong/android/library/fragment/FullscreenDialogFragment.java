// Stand-in for kunong.android.library.fragment.FullscreenDialogFragment (a personal library, not served):
// only what the app calls.
package kunong.android.library.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment whose window fills the screen, over the app's theme, with no title or frame. */
public class FullscreenDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public void close() {
        dismiss();
    }
}
