/*
 * Pages an injection flow through two fragments: injection site first, then lot and expiry. The
 * constructor arguments are stored and handed to each new page, and both pages receive the OBI
 * flag and a literal false.
 */
package com.dorviza.risa.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorviza.risa.presenter.cards.CardRefreshListener;
import com.dorviza.risa.ui.fragments.activity.InjectionSiteFragment;
import com.dorviza.risa.ui.fragments.activity.LotAndExpiryFragment;

public class IndicationPagerAdapter extends FragmentStatePagerAdapter {

    final String indicationId;
    final double injectionType;
    /**
     * Forwarded to InjectionSiteFragment only; the lot and expiry page does not receive it.
     */
    final CardRefreshListener obiListener;

    final boolean obiInjection;

    public IndicationPagerAdapter(String primaryIndicationId, double injectionType, CardRefreshListener showOBIListener, FragmentManager fm, final boolean isObiInjection) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.obiInjection = isObiInjection;
        this.indicationId = primaryIndicationId;
        this.injectionType = injectionType;
        this.obiListener = showOBIListener;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return InjectionSiteFragment.newInstance(indicationId, injectionType, obiListener, obiInjection,false);
            case 1:
                // Gets only the OBI flag; the indication id and injection type go to the first
                // page alone.
                return LotAndExpiryFragment.newObiInstance(obiInjection,false);
            default:
                return new Fragment();
        }
    }
}
