/*
 * Callback asking the host to show a fragment, either as a child or not.
 */
package app.callbacks2;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

public interface FragmentVisibilityListener {
    void showFragment2(@Nullable Fragment fragment, boolean isChildFragment);
}
