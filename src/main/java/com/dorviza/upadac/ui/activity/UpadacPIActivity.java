/*
 * Shows a PDF through an embedded document-viewer URL inside a SimpleWebFragment. onCreate sets
 * the layout and calls setupViews, which reuses a fragment already in the container or else adds a
 * new one through showFragment2. showFragment records the previous and current fragments in the
 * base class and chooses add or replace by back-stack depth. System back, the arrow and the close
 * button all finish the activity.
 */
package com.dorviza.upadac.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.dorviza.upadac.ui.fragments.SimpleWebFragment;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.adobe.marketing.mobile.MobileCore;
import app.callbacks2.FragmentVisibilityListener;
import app.util3.Logger;

public class UpadacPIActivity extends UpadacBaseActivity implements FragmentVisibilityListener,
        View.OnClickListener {

    /**
     * Finishes right away, so the fragment back stack is never walked back one entry at a time.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();

        }
    };


    private void setupViews() {
        findViewById(R.id.leftTopArrowIcon).setOnClickListener(this);
        findViewById(R.id.topCloseEdgeToEdge).setOnClickListener(this);
        ((AppTopBar) findViewById(R.id.appTopBar)).setTopBarItemClickListener(
                topBarListener);
        // After recreation the fragment manager has already restored the fragment, so this lookup
        // prevents adding a duplicate.
        setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager().findFragmentById(R.id.container));
        if (getCurrentFragment() == null) {
            loadPiPdf();
        }

        String piTitle = getString(2131954190);
        // The title comes from a string resource and is shown in lower case.
        setTitleText(piTitle.toLowerCase());
    }

    private void loadPiPdf() {
        String url = "https://docs.google.com/gview?embedded=true&url=https://www.rx-info.example/pdf/rinvoq_pi.pdf";
        // As the first transaction it sees a back-stack count of 0, so showFragment takes the add
        // branch.
        showFragment2(SimpleWebFragment.newInstance(false, url), true);
    }


    @Override
    public void showFragment(Fragment fragment, boolean isAddToBackStack) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Removing before adding leaves a single registration of backStackListener across
            // calls.
            getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

            // The previous fragment must be captured before the current one is overwritten.
            setPreviousFragment(getCurrentFragment());

            setCurrentFragment((BaseUpadacFragment) fragment);

            if (isAddToBackStack) {
                ft.addToBackStack(fragment.getClass().getName());
            }
            // The count is read before this commit, so the first fragment is added plainly and any
            // later one replaces it with slide animations.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                ft.replace(R.id.container, fragment, fragment.getClass().getName());
            } else {
                ft.add(R.id.container, fragment, fragment.getClass().getName());
            }
            ft.commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException | IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    public void showFragment2(Fragment fragment, boolean isAddToBackStack) {
        showFragment(fragment, isAddToBackStack);
    }

    @Override
    public void onClick(View v) {
        // The arrow acts only while visible; the close button finishes unconditionally.
        if (v.getId() == R.id.leftTopArrowIcon && findViewById(R.id.leftTopArrowIcon).getVisibility()
                == View.VISIBLE) {
            finish();
        } else if (v.getId() == R.id.topCloseEdgeToEdge) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        // The status bar is styled before the layout is set.
        setDarkStatusBar();
        setContentView(2131559208);
        setupViews();
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobileCore.lifecycleStart in onResume.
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
