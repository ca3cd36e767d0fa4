/*
 * Moves the symptom-tracking pager to the tapped tab and changes the tab title typefaces: the
 * selected tab's title gets fonts/GOTHICB.TTF and the tab being left returns to fonts/GOTHIC.TTF.
 * Position 0 maps to the symptom title, 1 to the location title, and any other position to the
 * notes title. The presenter supplies the date field and the Context used to load both fonts.
 */
package com.dorviza.risa.presenter.cards;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util4.FontUtils;
import com.google.android.material.tabs.TabLayout;

class TabFontListener implements TabLayout.OnTabSelectedListener {
    final TextView symptomTitle;
    final TextView locationTitle;
    final TextView notesTitle;
    final ViewPager viewPager;
    /**
     * Back-reference used on every selection, both for the date field and for the root view's
     * Context.
     */
    final TrackSymptomCardPresenter presenter;

    TabFontListener(final TrackSymptomCardPresenter trackSymptomCardPresenter, final ViewPager viewPagerTrackSymptoms,
                    final TextView symptomsText, final TextView locationText, final TextView noteText) {
        presenter = trackSymptomCardPresenter;
        viewPager = viewPagerTrackSymptoms;
        symptomTitle = symptomsText;
        locationTitle = locationText;
        notesTitle = noteText;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Hides the date field's keyboard before moving the pager to the page given by tab.getPosition().
        presenter.getDateInput().hideKeyboard();
        viewPager.setCurrentItem(tab.getPosition());

        // onTabUnselected uses the same position branches, so a move from tab 0 to tab 2 first
        // restores symptomTitle's typeface and then sets the bold face on notesTitle.
        if (tab.getPosition() == 0) {
            final Typeface typeface = FontUtils.getTypeface("fonts/GOTHICB.TTF", presenter.getRootView().getContext());
            symptomTitle.setTypeface(typeface);
        } else if (tab.getPosition() == 1) {
            final Typeface typeface = FontUtils.getTypeface("fonts/GOTHICB.TTF", presenter.getRootView().getContext());
            locationTitle.setTypeface(typeface);
        } else {
            final Typeface typeface = FontUtils.getTypeface("fonts/GOTHICB.TTF", presenter.getRootView().getContext());
            notesTitle.setTypeface(typeface);
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            final Typeface typeface = FontUtils.getTypeface("fonts/GOTHIC.TTF", presenter.getRootView().getContext());
            symptomTitle.setTypeface(typeface);
        } else if (tab.getPosition() == 1) {
            final Typeface typeface = FontUtils.getTypeface("fonts/GOTHIC.TTF", presenter.getRootView().getContext());
            locationTitle.setTypeface(typeface);
        } else {
            final Typeface typeface = FontUtils.getTypeface("fonts/GOTHIC.TTF", presenter.getRootView().getContext());
            notesTitle.setTypeface(typeface);
        }
    }

    /**
     * Tapping the tab that is already selected changes neither the page nor any typeface.
     */
    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
        // Empty method
    }
}
