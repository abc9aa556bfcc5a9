// Stand-in for androidx.fragment.app.DialogFragment (not served here): only what the app calls.
// Shown with show(manager, tag), it puts the view from onCreateView into the dialog from
// onCreateDialog (a plain Dialog unless overridden), shows the dialog while started, and is
// removed from its manager when the dialog is dismissed.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {
    private Dialog mDialog;
    private boolean mViewDestroyed;
    private boolean mDismissed;

    public DialogFragment() {
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(0, this, tag).commit();
    }

    public void dismiss() {
        if (mDismissed) return;
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        // Unlike the library's dismiss(), which commits with commit() and so throws once state is
        // saved, this removal always allows state loss.
        if (mFragmentManager != null) mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The library builds its dialog with getTheme(); this stub always uses the context's own
        // theme.
        return new Dialog(requireContext());
    }

    private boolean showsDialog() {
        return mContainerId == 0;
    }

    @Override
    LayoutInflater performGetLayoutInflater() {
        if (!showsDialog()) return super.performGetLayoutInflater();
        if (mDialog == null) {
            mViewDestroyed = false;
            mDialog = onCreateDialog(null);
            mDialog.setOwnerActivity(requireActivity());
            mDialog.setOnCancelListener(this);
            mDialog.setOnDismissListener(this);
        }
        return mDialog.getLayoutInflater();
    }

    @Override
    void placeView() {
        if (showsDialog() && mDialog != null) {
            mDialog.setContentView(mView);
        } else {
            super.placeView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) dismiss();
    }
}
