/*
 * Hosts the injection quick tips walkthrough. Each step is shown by an InjectionGuideCardPresenter
 * that this fragment creates and keeps in timerPresenter. The starting step comes from the
 * fragment arguments or from the activity's navigated-from marker, and the marker is cleared once
 * used. The presenter reports step changes back through onStepChanged, which scrolls the card to
 * the top. pauseTimer and getCurrentStep need onCreateView to have run first, because
 * timerPresenter is assigned there.
 */
package com.dorviza.risa.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.store.TherapyState;
import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.FragmentObiDetailBinding;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.presenter.cards.CardDismissListener;
import com.dorviza.risa.presenter.cards.InjectionGuideCardPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

/**
 * Shows the injection quick tips guide.
 */
public class QuickTipsFragment extends BaseRisaFragment implements CardDismissListener, CardAdapter.CardListener {
    private static final String KEY_LAST_STEP = "LastStep";
    private static final String KEY_CODE_VALUE_ID = "CodeValueID";
    private static final String KEY_DISABLE_TIMER = "DisableTimer";
    private FragmentObiDetailBinding binding;
    /**
     * Stays 0 when there are no arguments. Otherwise it is read from the arguments, falling back
     * to TherapyState's injection method when the key is missing.
     */
    private double codeValueId = 0;
    private InjectionGuideCardPresenter timerPresenter;

    private void scrollToTop() {
        binding.svCard.fullScroll(View.FOCUS_UP);
    }

    public static QuickTipsFragment newInstance(double codeValueId, boolean isLastStep, boolean isTimerDisabled) {
        final QuickTipsFragment fragment = new QuickTipsFragment();
        Bundle args = new Bundle();
        args.putDouble(KEY_CODE_VALUE_ID, codeValueId);
        args.putBoolean(KEY_LAST_STEP, isLastStep);
        args.putBoolean(KEY_DISABLE_TIMER, isTimerDisabled);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the last-step flag. The code value id therefore falls back to the TherapyState
     * injection method, and the disable-timer flag defaults to true.
     */
    public static QuickTipsFragment newInstance(boolean isLastStep) {
        final QuickTipsFragment fragment = new QuickTipsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_LAST_STEP, isLastStep);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delegates to the presenter's goToPreviousStep and does not stop anything itself.
     */
    public void pauseTimer() {
        timerPresenter.goToPreviousStep();
    }

    public int getCurrentStep() {
        return timerPresenter.stepIndex;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.obi_walkthrough_more_section, container, false);
        }
        if (getArguments() != null) {
            // The TherapyState default applies only when the key is missing, as it is for
            // instances built by the one-argument factory.
            codeValueId = getArguments().getDouble(KEY_CODE_VALUE_ID, TherapyState.getInstance().getInjectionMethod());
        }
        String activity = ((RisaMainActivity) requireActivity()).getActivityNavigatedFrom();

        // A new presenter is built on every view creation, even when the cached binding is reused,
        // so step state does not carry over.
        timerPresenter = new InjectionGuideCardPresenter(codeValueId, false, null, false, binding.getRoot(), this, this, this);
        // True when arguments exist and the key is missing. Example: newInstance(true) passes
        // true, while the three-argument factory passes its isTimerDisabled value.
        boolean shouldDisableTimer = getArguments() != null && getArguments().getBoolean(KEY_DISABLE_TIMER, true);
        timerPresenter.setUpdateButtonEnabled(shouldDisableTimer);
        // The last-step flag wins over the navigation marker and sets the step index to 7.
        if (getArguments() != null && getArguments().getBoolean(KEY_LAST_STEP, false)) {
            timerPresenter.stepIndex = 7;
            timerPresenter.showCurrentStep();
        } else {
            // The marker is reset to an empty string after a match, so reopening the screen later
            // does not jump to the same step again. Any other marker leaves the presenter's
            // default step.
            if (activity.equalsIgnoreCase("RISA_TIMER_STARTED")) {
                ((RisaMainActivity) requireActivity()).setActivityNavigatedFrom("");
                timerPresenter.stepIndex = 1;
                timerPresenter.showCurrentStep();
            } else if (activity.equalsIgnoreCase("Sharps Container - New/Replacement")) {
                ((RisaMainActivity) requireActivity()).setActivityNavigatedFrom("");
                timerPresenter.stepIndex = 0;
                timerPresenter.showCurrentStep();
            }
        }
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.tips_more));
        setTitleAndShowBanner(getString(R.string.menu_quick_tips_item));
        setNavigationEnabled(true);
        setToolbarEnabled(true);
        // When accessibility is on, moves accessibility focus to the navigation bar so the screen
        // announces from there.
        if(AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && requireActivity().findViewById(R.id.navigation) != null){
            requireActivity().findViewById(R.id.navigation).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "injection quick tips guide",
                "resources", "injection quick tips guide", "");
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onStepChanged() {
        // Posted to the view's queue so the scroll runs after the new step's content has been laid
        // out.
        binding.svCard.post(this::scrollToTop);
    }

    @Override
    public void onPrimaryAction() {
    }

    @Override
    public void onSecondaryAction() {
        // Restarts the walkthrough from the first step.
        timerPresenter.stepIndex = 0;
        timerPresenter.showCurrentStep();
    }

    @Override
    public void onCardAction() {
    }
}
