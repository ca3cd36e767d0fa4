/*
 * Shows the prescribing information document in a DocumentWebFragment placed in content_frame.
 * setupViews reuses a fragment already in the frame, such as one restored after recreation, and
 * otherwise creates one through showPiDocument. replaceFragment records the previous and current
 * fragments and commits synchronously. The back key, the back button and the cancel button all
 * just finish the activity.
 */
package com.dorviza.risa.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks2.FragmentVisibilityListener;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.DocumentWebFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.adobe.marketing.mobile.MobileCore;

import app.util3.Logger;

public class RisaPIActivity extends RisaBaseActivity implements FragmentVisibilityListener, View.OnClickListener {
    private void setupViews() {
        //set back button click listener
        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        ((AppTopBar) findViewById(R.id.bar)).setTopBarItemClickListener(topBarListener);
        // After recreation the restored fragment is found here, so showPiDocument runs only when
        // the frame is empty.
        setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame));
        if (getCurrentFragment() == null) {
            showPiDocument();
        }
        setHeaderTitle(getString(R.string.prescribing_information).toLowerCase());
    }

    private void showPiDocument() {
        DocumentWebFragment fragment = DocumentWebFragment.newInstance(false,
                "https://docs.google.com/gview?embedded=true&url=https://prescribing.example/pdf/skyrizi_pi.pdf");
        showFragment2(fragment, true);
    }

    @Override
    protected void replaceFragment(final Fragment fragment, boolean isAddToBackStack) {
        FragmentManager fragmentManager;
        try {
            fragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
            fragmentManager.addOnBackStackChangedListener(backStackListener);
            // The previous fragment must be read before setCurrentFragment overwrites the current
            // one.
            setPreviousFragment(getCurrentFragment());
            setCurrentFragment((BaseRisaFragment) fragment);

            if (isAddToBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }
            // The count reflects only earlier commits, so the first call on an empty frame adds
            // the fragment without animation, while later calls replace it with slide animations.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.stay_still, R.anim.activity_slide_out);
                fragmentTransaction.replace(R.id.content_frame, fragment, fragment.getClass().getName());
            } else {
                fragmentTransaction.add(R.id.content_frame, fragment, fragment.getClass().getName());
            }
            fragmentTransaction.commit();
            // Executing now makes the fragment available immediately to anything that looks it up
            // next.
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    public void showFragment2(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack);
    }

    /**
     * The activity closes at once without popping the back-stack entry that showPiDocument added.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The back button acts only while visible, and cancel always closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            if ((findViewById(R.id.left_button).getVisibility() == View.VISIBLE)) {
                finish();
            }
        } else if (v.getId() == R.id.cancel_btn) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.risa_pi);
        setupViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }
}
