// Stand-in for kunong.android.library.fragment.FullscreenDialogFragment (a personal library, not served):
// only what the app calls.
package kunong.android.library.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment whose window fills the screen, light and see-through, with no title or frame. */
public class FullscreenDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void close() {
        dismiss();
    }
}
