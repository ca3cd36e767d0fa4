/*
 * Adds a no-argument factory and an onBackPressed override that always returns false to
 * BaseRisaFragment.
 */
package com.dorviza.risa.ui.fragments.more;

import com.dorviza.risa.ui.fragments.BaseRisaFragment;

public class PlaceholderFragment extends BaseRisaFragment {

    public static PlaceholderFragment newInstance() {
        return new PlaceholderFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
