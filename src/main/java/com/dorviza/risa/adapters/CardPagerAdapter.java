/*
 * Serves a pager with two pages: the first is an InjectionSiteFragment given the refresh listener,
 * and the second is a LotAndExpiryFragment. Both pages receive the patient's treatment status,
 * which is read afresh each time a page fragment is created, and the home-card flag fixed at
 * construction.
 */
package com.dorviza.risa.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorviza.risa.presenter.cards.CardRefreshListener;
import com.dorviza.risa.ui.fragments.activity.InjectionSiteFragment;
import com.dorviza.risa.ui.fragments.activity.LotAndExpiryFragment;
import com.dorviza.risa.utils.PatientStatusUtils;

public class CardPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Handed only to the first page.
     */
    final CardRefreshListener showOBIListener;
    private final boolean isFromHomeCard;

    public CardPagerAdapter(CardRefreshListener showOBIListener, FragmentManager fm, boolean isFromHomeCard) {
        // With this behavior only the page on screen is resumed; the other page is held in the
        // started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.isFromHomeCard = isFromHomeCard;
        this.showOBIListener = showOBIListener;
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so the pager asks getItem only for positions 0 and 1 and
        // never reaches the default case.
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return InjectionSiteFragment.newInstance(showOBIListener, PatientStatusUtils.isOnTreatment(), isFromHomeCard);
            case 1:
                return LotAndExpiryFragment.newObiInstance(PatientStatusUtils.isOnTreatment(), isFromHomeCard);
            default:
                return new Fragment();

        }
    }


}
