package m.sanook.com.fragment.baseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: keeps the host activity in mActivity, offers save/restore hooks for
 * the instance state and a back-press callback that the base activities call on every attached
 * BaseFragment.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until onAttach, and stays null when the context is not an Activity.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a recreated fragment restores; on a first start the bundle is null and the hook is
        // skipped.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Subclass state goes into the same bundle after the framework has written its own.
        onSaveState(outState);
    }

    protected void onSaveState(@Nullable Bundle outState) {
    }

    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Called by the host activity before it handles back itself; empty unless overridden.
     */
    public void onBackPressed() {
    }
}
