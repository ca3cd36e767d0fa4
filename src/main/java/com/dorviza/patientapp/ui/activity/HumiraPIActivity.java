/*
 * Shows a document from a fixed web address in a SimpleWebFragment placed in the
 * contentFrameLayout container. onCreate inflates the layout before initViews, which wires the
 * cancel, skip and top bar listeners. initViews then reuses any fragment already in the container
 * after a restore, and loads the document only when none is there. The top bar's left button opens
 * a bundled page in a WebContentFragment, and the right button reloads the document when a network
 * connection exists. Every fragment change goes through replaceFragment, and both back and cancel
 * close the activity.
 */
package com.dorviza.patientapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.SimpleWebFragment;
import com.dorviza.patientapp.ui.fragments.WebContentFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.adobe.marketing.mobile.MobileCore;
import app.util3.Logger;
import app.callbacks2.FragmentVisibilityListener;

/**
 * @purpose To show Humira PI on Activity
 */

public class HumiraPIActivity extends BaseActivity implements
        FragmentVisibilityListener, View.OnClickListener, AppTopBar.TopBarListener

{

    /**
     * Must run after setContentView, because every view here is looked up by id in the inflated
     * layout.
     */
    private void initViews() {
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvSkip).setOnClickListener(this);

        // The spoken description joins the label and the double-tap hint by plain concatenation,
        // so any spacing between them has to come from the string resources.
        AccessibilityHelper.setDescription(findViewById(R.id.tvCancel), getString(R.string.button) + getString(R.string.accessibility_double_tap));
        AccessibilityHelper.setDescription(findViewById(R.id.tvSkip), getString(R.string.accessibility_skip) + getString(R.string.accessibility_double_tap));

        topBar = findViewById(R.id.topBar);
        topBar.setTopBarItemClickListener(topBarListener);

        /*Show Humira PI Fragment*/
        setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout));
        // After a configuration change the fragment manager restores the fragment in the
        // container, so reading it back first avoids stacking a second copy of the document on top
        // of it.
        if (getFragment() == null) {
            loadPdfFragment();
        }
        // Lowercasing uses the device's default locale.
        setTitleText(getString(R.string.pi).toLowerCase());
    }

    /**
     * @purpose To load the Humira PI document from its web url
     */
    private void loadPdfFragment() {

        // The address is a viewer link that carries the document's own address as its url
        // parameter; the right top bar button opens the same address.
        String decryptedString = "https://docs.google.com/gview?embedded=true&url=https://www.pdfhost.example/pdf/humira.pdf";

        // Kept on the back stack; as the first fragment it goes in with add and no animation, per
        // replaceFragment.
        showFragment2(SimpleWebFragment.newInstance(false, decryptedString), true);
    }

    @Override
    public void onLeftClicked() {
        // Class names are compared as text, not with instanceof, so a subclass of
        // WebContentFragment takes the else branch and a new fragment is shown instead of reusing
        // the current one.
        if (getFragment().getClass().getName().equalsIgnoreCase(WebContentFragment.class.getName())) {
            ((WebContentFragment) getFragment()).openContent(true, "isi_humira_android.html", getString(R.string.isi));
        } else {
            showWebFragment(true, "isi_humira_android.html", getString(R.string.isi));
        }
    }

    /**
     * The first fragment is added with no animation while getSupportFragmentManager().getBackStackEntryCount() is below 1. Later ones replace
     * it with custom animations. The previous and current fragment fields are set before the
     * commit, so they are not rolled back if it throws.
     */
    @Override
    protected void replaceFragment(Fragment localFragmentNew, boolean isAddToBackStack) {

        try {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Removing before adding keeps backStackListener registered once, however many times
            // fragments are replaced.
            getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

            setPreviousFragment(getFragment());
            setCurrentFragment((BaseFragment) localFragmentNew);

            if (isAddToBackStack) {
                fragmentTransaction.addToBackStack(localFragmentNew.getClass().getName());
            }
            // The count is read before this transaction commits, so it reflects earlier entries
            // only: the first call sees 0 and adds, and a later call after one stacked entry sees
            // 1 and replaces with animation.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.fade_out_animation, R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
                fragmentTransaction.replace(R.id.contentFrameLayout, localFragmentNew, localFragmentNew.getClass().getName());
            } else {
                fragmentTransaction.add(R.id.contentFrameLayout, localFragmentNew, localFragmentNew.getClass().getName());
            }

            fragmentTransaction.commitAllowingStateLoss();
            // Runs the commit synchronously, so the new fragment is attached by the time this
            // method returns.
            getSupportFragmentManager().executePendingTransactions();

        } catch (IllegalStateException e) {
            // Callers get no signal that the transaction failed; only the log records it.
            Logger.error(e.getMessage());
        } catch (IllegalArgumentException e1) {
            Logger.error(e1.getMessage());
        }
    }

    @Override
    public void showFragment2(Fragment localFragmentNew, boolean isAddtoStack) {
        // Forwards with the same back-stack choice, so fragment requests from any caller go
        // through replaceFragment.
        replaceFragment(localFragmentNew, isAddtoStack);
    }

    @Override
    public void onRightClicked() {
        // Without a connection only the error dialog is shown and the current fragment is left as
        // it is.
        if (NetworkUtils.isNetworkConnected(this)) {
            if (getFragment().getClass().getName().equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                ((SimpleWebFragment) getFragment()).openUrl(false, "https://docs.google.com/gview?embedded=true&url=https://www.pdfhost.example/pdf/humira.pdf");
            } else {
                showFragment2(SimpleWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.pdfhost.example/pdf/humira.pdf"), true);
            }

        } else {
            showErrorDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity outright instead of popping the fragment back stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // The visibility check ignores taps while the cancel view is hidden.
                if (findViewById(R.id.tvCancel).getVisibility() == View.VISIBLE) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humira_pi);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with lifecycleStart in onResume so MobileCore sees each foreground period end.
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);

        // The application is handed to MobileCore again on every resume, before lifecycleStart.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }

}
