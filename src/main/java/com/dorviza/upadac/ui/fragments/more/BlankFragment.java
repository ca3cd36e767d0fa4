/*
 * A fragment with no view, fields or state of its own; every back press it is asked to handle
 * returns false.
 */
package com.dorviza.upadac.ui.fragments.more;

import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

public class BlankFragment extends BaseUpadacFragment {

    public BlankFragment() {
        // Required empty public constructor
    }

    public static BlankFragment newInstance() {
        return new BlankFragment();
    }
    @Override
    public boolean handleBackPress() {
        return false;
    }
}
