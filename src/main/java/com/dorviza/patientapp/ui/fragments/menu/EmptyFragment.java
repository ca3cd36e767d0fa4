/*
 * A placeholder fragment with no view of its own. Its isEligibleForRebate always returns false.
 * VideoLibraryFragment pushes it just beneath each video.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

public class EmptyFragment extends BaseFragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    public boolean isEligibleForRebate() {
        return false;
    }
}
