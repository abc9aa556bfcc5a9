/*
 * Implemented by tab hosts so child fragments can reach their FragmentTabController.
 */
package m.sanook.com.tab;

import androidx.fragment.app.Fragment;

public interface TabControllable<E extends Enum<E>, T extends Fragment> {
    FragmentTabController<E, T> getFragmentTabController();
}
