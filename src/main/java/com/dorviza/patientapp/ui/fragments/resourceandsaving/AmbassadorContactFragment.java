/*
 * Lets the user pick a morning, afternoon or evening contact time for an ambassador and confirm
 * it. Each radio change clears the three options' errors, resets their drawables and logs an
 * analytics event for the chosen time. Confirming with a network first saves the chosen label into
 * the first AssessmentRecord through AmbassadorDetailDao. It then starts AppRegistrationService
 * with this fragment as listener; without a network an error dialog shows instead. A success
 * callback whose URL contains the AppRegistration path dismisses the loading dialog and opens
 * AmbassadorProgramFragment, while any error callback dismisses it and shows an alert.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.HumiraAmbassadorTimeBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import java.text.MessageFormat;
import java.util.List;

public class AmbassadorContactFragment extends BaseFragment implements View.OnClickListener, BrandResponseListener {

    /**
     * Caller code read from the screen_called_fragment argument in onCreate, 0 when there are no
     * arguments; it is only forwarded to AmbassadorProgramFragment.
     */
    private int screenCalledFrom;
    /**
     * The value is stored for onCreate to read and is later passed on to AmbassadorProgramFragment.
     */
    public static AmbassadorContactFragment newInstance(int screenCalledFrom) {
        AmbassadorContactFragment fragment = new AmbassadorContactFragment();
        Bundle args = new Bundle();
        args.putInt("screen_called_fragment",screenCalledFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in the binding field so the click and check handlers, the save step and the
        // analytics calls can read the radio options later.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_humira_ambassador_time,container, false);
        bindListeners();
        return binding.getRoot();

    }

    private HumiraAmbassadorTimeBinding binding;


    private void bindListeners(){
        binding.btnHumiraAmbassadorConfirm.setOnClickListener(this);
        binding.humiraRgOption.setOnCheckedChangeListener((group, checkedId) -> onContactTimeChanged(group,checkedId));
        AccessibilityHelper.markAsHeading(binding.humiraAmbassadorSetupHeader);
    }

    /**
     * Clears any error on all three options and resets each button drawable to ic_rb_disable
     * before logging; the checked id then picks which time label is tracked. An id matching none
     * of the three, such as -1 when the group is cleared, logs nothing.
     */
    private void onContactTimeChanged(RadioGroup group, int checkedId) {
        binding.optionMorning.setError(null);
        binding.optionAfternoon.setError(null);
        binding.optionEvening.setError(null);
        binding.optionMorning.setButtonDrawable(R.drawable.ic_rb_disable);
        binding.optionAfternoon.setButtonDrawable(R.drawable.ic_rb_disable);
        binding.optionEvening.setButtonDrawable(R.drawable.ic_rb_disable);
        if (checkedId == binding.optionMorning.getId()) {
            AnalyticsTracker.trackLinkInteraction("get an ambassador - yes", "resources", "get an ambassador - yes", "", "time-morning");
            AnalyticsTracker.trackFormField(analyticsScreenName(), "get an ambassador - yes", "ambassador", "interaction", "contact time", "morning", "");
        } else if (checkedId == binding.optionAfternoon.getId()) {
            AnalyticsTracker.trackLinkInteraction("get an ambassador - yes", "resources", "get an ambassador - yes", "", "time-afternoon");
            AnalyticsTracker.trackFormField(analyticsScreenName(), "get an ambassador - yes", "ambassador", "interaction", "contact time", "afternoon", "");
        } else if (checkedId == binding.optionEvening.getId()) {
            AnalyticsTracker.trackLinkInteraction("get an ambassador - yes", "resources", "get an ambassador - yes", "", "time-evening");
            AnalyticsTracker.trackFormField(analyticsScreenName(), "get an ambassador - yes", "ambassador", "interaction", "contact time", "evening", "");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled; clicks on any other view do nothing.
        if (v.getId() == binding.btnHumiraAmbassadorConfirm.getId()) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                AnalyticsTracker.trackLinkInteraction("get an ambassador - yes", "resources", "get an ambassador - yes", "", "save");
                // Analytics and the loading dialog come first, so the dialog is already showing
                // while the local record is written and the registration request starts.
                trackCompletion();

                LoadingDialogHelper.show(getContext(), "");
                // The preference is stored locally before submitProfile starts the registration
                // request.
                saveContactPreference();
                submitProfile();
            } else
                showErrorDialog();
        }
    }

    /**
     * Keeps a single ambassador record: the first stored AssessmentRecord is updated in place, or
     * a new one is inserted when none exists. In both cases the notes hold the chosen label, the
     * count is reset to 0 and the record is marked active. Afternoon is checked before evening and
     * then morning, though a RadioGroup lets only one be checked.
     */
    private void saveContactPreference(){
        // Stays null when no option is checked, and null is then stored as the time to call.
        String text = null;
        if(binding.optionAfternoon.isChecked())
            text = binding.optionAfternoon.getText().toString();
        else if(binding.optionEvening.isChecked())
            text = binding.optionEvening.getText().toString();
        else if(binding.optionMorning.isChecked())
            text = binding.optionMorning.getText().toString();
        BaseDao<AssessmentRecord> dao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        AssessmentRecord ad = AmbassadorDetailDao.getFirst();
        if(ad == null)
        {
            ad = new AssessmentRecord();
            ad.setNotes(text);
            ad.setCount(0);
            ad.setActive(true);
            dao.insertEntity(ad);
        }
        else
        {
            ad.setNotes(text);
            ad.setCount(0);
            ad.setActive(true);
            dao.updateEntity(ad, "ClientId = ?", new String[]{String.valueOf(ad.getDuration())});
        }
    }
    private void submitProfile(){
        LoadingDialogHelper.show(getContext(),"");
        // A new service is built for each confirm, and this fragment receives its onSuccess or
        // onError callback.
        final AppRegistrationService regService = new AppRegistrationService(getContext(), false, 1);
        regService.setListener(this);
        regService.initiateRegistration();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Re-enables the action bar and shows AmbassadorProgramFragment, passing on the caller code
     * from onCreate.
     */
    private void navigateToNextScreen(){
        setActionBarEnabled(true);
        AmbassadorProgramFragment fragment = AmbassadorProgramFragment.newInstance(screenCalledFrom);
        showFragment2(fragment, true);
    }

    @Override
    public void onSuccess(Object brandResponse, List errorList, String url, boolean isOffline) {
        // Responses for other URLs leave the loading dialog showing and keep this screen in place.
        if(url.contains("api/CompositeService/AppRegistration")) {
            LoadingDialogHelper.dismiss();
            navigateToNextScreen();
        }
    }

    @Override
    public void onError(String url, List errorList) {
        // Any error, whatever its URL, ends the wait and shows an alert.
        LoadingDialogHelper.dismiss();
        showAlertDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments screenCalledFrom keeps its default of 0.
        if(getArguments() != null) {
            screenCalledFrom = getArguments().getInt("screen_called_fragment");
        }
        AnalyticsTracker.trackScreenView("get an ambassador - yes",
                "resources", "get an ambassador - yes", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set title
        setToolbarTitleAndRefresh(getString(R.string.humira_ambassadors));

        // Enable action bar and disable navigation
        setActionBarEnabled(true);
        setNavigationEnabled(false);

        // Show bottom banner and hide progress dialog
        showBottomBannerView();
        showBottomBanner();
        hideWaitingDialog();

        // Select top menu item
        if(getActivity() != null)
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.home_menu_resources));
    }
    /**
     * Builds the screen name passed as the first argument of every trackFormField call in this
     * fragment.
     */
    private String analyticsScreenName() {
        return AnalyticsTracker.buildCategoryPath("resources", "get an ambassador - yes", "", "");
    }
    protected void removeTopBanner() {
        AppUtils.removeTopBannerView(binding.rlParent);
    }
    /**
     * Returns true when the waiting layout is not visible; otherwise it removes the top banner
     * from rlParent and returns false.
     */
    @Override
    public boolean isEligibleForRebate() {
        // Check whether the waiting layout is hidden
        if((getActivity() != null) && (getActivity().findViewById(R.id.resources_title_waiting_layout).getVisibility() != View.VISIBLE)) {
            return true;
        }
        removeTopBanner();
        return false;
    }
    /**
     * Logs a completed form with the chosen time lower-cased in the form contact time|<time>; for
     * example, a checked option whose text is Evening gives contact time|evening. When neither
     * afternoon nor evening is checked, the morning label is used, even if nothing is checked at
     * all.
     */
    private void trackCompletion()
    {
        String ambassadorContactTime;
        if(binding.optionAfternoon.isChecked()) {
            ambassadorContactTime = binding.optionAfternoon.getText().toString();
        }
        else if(binding.optionEvening.isChecked()) {
            ambassadorContactTime = binding.optionEvening.getText().toString();
        }
        else {
            ambassadorContactTime = binding.optionMorning.getText().toString();
        }
        String slotText = MessageFormat.format("contact time|{0}", ambassadorContactTime.toLowerCase());
        AnalyticsTracker.trackFormField(analyticsScreenName(), "get an ambassador - yes",
                "ambassador", "complete", "", "", slotText);
    }
}
