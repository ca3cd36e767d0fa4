/*
 * Hosts the injection-site picker, whose GarnoVioInjectionPresenter is built once from the binding
 * and the date passed in, and reacts to a logged injection through
 * OnInjectionLoggedListener.onLogged. onLogged increases the shared fb_alert_injection_count that
 * ConfirmationFragment checks, and moves on to PrepAndInjectFragment or ConfirmationFragment with
 * the log id. It then parses the date field again to send an injection tracking event. Leaving
 * through the click overlay, or by the back path while the bottom bar is visible, asks before
 * discarding selected cells; a yes answer calls the presenter's log action.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.app.AlarmManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.CfPopupDialog;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.InjectionDateBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.injections.GarnoVioInjectionPresenter;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

public class InjectionSaveFragment extends BaseFragment implements
        GarnoVioInjectionPresenter.OnInjectionLoggedListener {
    public static final String CF_POPUP_COUNT_KEY = "cf_popup_count";
    public static final String CF_POPUP_SHOWN_DATE_KEY = "cf_popup_shown_date";
    public static final String YES_VALUE = "Yes";

    private InjectionDateBinding binding;
    /**
     * Date handed to the presenter. It comes from TAG_MISSED_INJECTION_DATE, falls back to the
     * current time when that key is absent, and stays 0 when there are no arguments at all.
     */
    private long garnoVioDate;
    private boolean shownAfterSave;

    private void showCitrateFreePopup() {
        if (YES_VALUE.equalsIgnoreCase(EncryptedPrefsManager.getInstance().getString("citratefree_flag", null))) {
            int count = EncryptedPrefsManager.getInstance().getInt(CF_POPUP_COUNT_KEY, 0);
            if (count < 3) {
                long shownDate = EncryptedPrefsManager.getInstance().getLong(CF_POPUP_SHOWN_DATE_KEY, System.currentTimeMillis());

                if (count != 0) {
                    long currentDate = AppUtils.stripTime(System.currentTimeMillis());
                    // Popup is shown again only after 90 days
                    boolean shownRecently = (currentDate - shownDate) < 7776000000L;
                    if (shownRecently) {
                        return;
                    }
                }
                final Boolean isCitrateFreeSelected = ViewState.getInstance().getAppSession().getHasInsurance();
                if (ViewState.getInstance().getAppSession().getLastInjectionSite() != null) {
                    if (isCitrateFreeSelected != null && !isCitrateFreeSelected) {
                        EncryptedPrefsManager.getInstance().putInt(CF_POPUP_COUNT_KEY, count + 1);
                        EncryptedPrefsManager.getInstance().putLong(CF_POPUP_SHOWN_DATE_KEY, AppUtils.stripTime(System.currentTimeMillis()));
                        CfPopupDialog.MessageType messageType = CfPopupDialog.MessageType.MESSAGE_1;
                        switch (count) {
                            case 0:
                                messageType = CfPopupDialog.MessageType.MESSAGE_1;
                                break;
                            case 1:
                                messageType = CfPopupDialog.MessageType.MESSAGE_2;
                                break;
                            case 2:
                                messageType = CfPopupDialog.MessageType.MESSAGE_3;
                                break;
                        }
                        new CfPopupDialog((BaseActivity) getActivity(), messageType).show();
                        EncryptedPrefsManager.getInstance().putBoolean("IS_CF_POPUP_DISPLAYING", true);
                    }
                }
            }
        }
    }

    /**
     * garnoVioDate is read back in onCreateView and handed to the presenter.
     */
    public static InjectionSaveFragment newInstance(boolean isForLastSitePreview, long garnoVioDate) {
        InjectionSaveFragment fragment = new InjectionSaveFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("TAG_VIEW_LAST_SITE", isForLastSitePreview);
        bundle.putLong("TAG_MISSED_INJECTION_DATE", garnoVioDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks whether to save the selected cells. No tracks the answer and leaves: to HomeFragment
     * when navigateHome is true (the overlay tap), otherwise one step back (the
     * isEligibleForRebate path). Yes calls the presenter's log action with a null view, then
     * tracks the answer.
     */
    private void showSaveDialog(final boolean navigateHome) {
        MessageDialogBuilder builder = new MessageDialogBuilder(getString(R.string.log_injection_alert));
        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
            trackActionEvent("do you want to save logged injection:no",
                    binding.getPresenter().getZoomAreaName(), "prep and inject", "");
            if (navigateHome) {
                navigateBackTo(HomeFragment.class.getName());
            } else {
                popBackStackSafely();
            }
        });
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            shownAfterSave = true;
            binding.getPresenter().onLogButtonClick(null);
            trackActionEvent("do you want to save logged injection:yes",
                    binding.getPresenter().getZoomAreaName(), "prep and inject", "");
        });
        builder.show(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding, presenter and date are created only the first time; later view creations
        // reuse the same view and presenter when the fragment returns from the back stack.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_injection_site, container, false);
            if (getArguments() != null) {
                garnoVioDate = getArguments().getLong("TAG_MISSED_INJECTION_DATE", System.currentTimeMillis());
            }
            GarnoVioInjectionPresenter presenter =
                    new GarnoVioInjectionPresenter(binding, this, this, garnoVioDate);
            binding.setPresenter(presenter);
        }
        // Runs on every view creation, including when the cached binding is reused.
        AccessibilityHelper.markAsHeading(binding.titleText);
        return binding.getRoot();
    }

    @Override
    public void onLogged(boolean isAheadOfSchedule, long clientId) {
        trackActionEvent("save", binding.getPresenter().getZoomAreaName(), "prep and inject", "");
        // The feedback counter is written before the next screen is shown, so ConfirmationFragment
        // reads the updated value.
        final int feedbackAlertInjectionCount = EncryptedPrefsManager.getInstance().getInt("fb_alert_injection_count", 0) + 1;
        EncryptedPrefsManager.getInstance().putInt("fb_alert_injection_count", feedbackAlertInjectionCount);
        setNavigationEnabled(false);
        // Ahead of schedule goes to PrepAndInjectFragment. Otherwise ConfirmationFragment is
        // shown, so the ahead flag passed to it is always false here.
        if (isAheadOfSchedule) {
            showFragment2(PrepAndInjectFragment.newInstance(clientId), true);
        } else {
            showFragment2(ConfirmationFragment.newInstance(isAheadOfSchedule, clientId), true);
        }
        String time, date;
        Date systemDate = new Date();
        // Parses the field's text with the pattern that matches the device's 12- or 24-hour
        // setting.
        if (DateFormat.is24HourFormat(getContext())) {
            // The 24-hour text has no year: the latest year that does not put the date after today.
            Calendar withYear = Calendar.getInstance();
            withYear.setTime(AppUtils.parseDate(binding.injectionDateEditText.getText(), "EEEE, MMMM dd, HH:mm"));
            withYear.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
            // Allows the date to be up to one day (AlarmManager.INTERVAL_DAY, 86,400,000 ms) ahead
            // of now; anything later is taken as last year. Example: early in a year, a
            // late-December text given the current year lies about eleven months ahead, so one
            // year is taken off.
            if (withYear.getTimeInMillis() > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY) {
                withYear.add(Calendar.YEAR, -1);
            }
            systemDate = withYear.getTime();
        } else {
            systemDate = AppUtils.parseDate(binding.injectionDateEditText.getText(), "EEEE, MMMM dd, yyyy hh:mm a");
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(systemDate.getTime());
        // Hour and minute are joined without zero padding, so 9:05 becomes "9:5"; the date uses
        // MM-dd-yyyy.
        time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        date = AppUtils.formatDate(systemDate, "MM-dd-yyyy");
        trackInjectionEvent("prep and inject", binding.getPresenter().getZoomAreaName(), date, time);
        trackSectionView("home screen", "injection flow", "prep and inject");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.risa_home));
        // Turns navigation back on when this screen resumes, undoing the
        // setNavigationEnabled(false) call in onLogged.
        setNavigationEnabled(true);
        setActionBarEnabled(true);
        showLoadingOverlay();
        if (getActivity().findViewById(R.id.clickOverlay) != null && isAdded()) {
            getActivity().findViewById(R.id.clickOverlay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With any cell selected, tapping the overlay asks to save and goes home on
                    // No; with none selected it goes straight to HomeFragment.
                    if (binding.avatarView.getInjectionCellSelectedList().size() > 0) {
                        showSaveDialog(true);
                    } else {
                        navigateBackTo(com.dorviza.patientapp.ui.fragments.HomeFragment.class.getName());
                    }
                }
            });
        }
    }


    @Override
    public boolean isEligibleForRebate() {
        // Returns true at once, with no tracking, when the bottom bar is hidden. Otherwise it
        // tracks the back click and returns true only after opening the save dialog for a
        // non-empty selection.
        if (getActivity() != null && getActivity().findViewById(R.id.bottom_bar).getVisibility() != View.VISIBLE)
            return true;
        if (binding != null) {
            trackEventWithType("click", "back button click", "tap",
                    binding.getPresenter().getZoomAreaName(), "injection flow", "prep and inject");
            if (binding.avatarView.getInjectionCellSelectedList().size() > 0) {
                showSaveDialog(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent once per fragment creation.
        trackSectionView("choose area screen:full view", "prep and inject", "");
    }


}
