/*
 * Third registration step, for treatment details: the view is inflated once, bound to the shared
 * session and driven by a RegistrationPresenter, which reports success or failure (removing or
 * adding the banner over rlParent) and calls navigateToFragment to advance. The fromDrugSwitch
 * flag, read from the arguments in onCreateView and again in onResume, picks the toolbar title, is
 * given to the presenter and selects the next screen. The presenter's other-condition choice is
 * reset in onCreate and saved in onDestroyView, before the superclass tears the view down.
 */
package com.dorviza.patientapp.ui.fragments.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TreatmentRegistrationBinding;
import com.dorviza.patientapp.presenter.registration.RegistrationPresenter;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;

/**
 * This fragment handles the third step of the Registration Process - Treatment Registration.
 */
public class RegistrationStep3Fragment extends BaseFragment implements
        RegistrationPresenter.RegistrationCallbacks {
    /**
     * These three are static, so they are shared by every instance of this class and outlive any
     * single fragment.
     */
    public static MedicationReminderData userProfile;
    public static PrescriptionDetails analyticsUser;
    public static ArrayList<LoadingDoseData> loadingDoses;
    private TreatmentRegistrationBinding binding;
    private RegistrationPresenter presenter;
    /**
     * Stays false until the FROM_DRUG_SWITCH argument is read; newInstance always sets that
     * argument.
     */
    private boolean fromDrugSwitch = false;

    private String getScreenTrackingId() {
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        String pageName = isLegalGuardian ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
        // Builds the full screen name from the same page name that onCreate tracks;
        // trackSaveAndContinue passes it as the screen id.
        return TrackingFacade.buildFullScreenName(Brand.HUMIRA, pageName, "registration", "", "");
    }

    private void initViews() {
        setActionBarEnabled(true);

        if(fromDrugSwitch) {
            // The drug-switch path reuses this registration screen under its own title.
            setToolbarTitleAndRefresh(getResources().getString(R.string.tab_drug_switch));
        } else {
            setToolbarTitleAndRefresh(getResources().getString(R.string.sign_up));
        }

        setLoadingVisibility(true);
        setNavigationEnabled(true);
        // Accessibility description for the subtitle view
        AccessibilityHelper.setDescription(binding.tvTreatInfo,
            getResources().getString(R.string.space) + (getResources().getString(R.string.second_subtitle)) +
            getResources().getString(R.string.accessibility_required_text));

        // Accessibility description for the link text view
        AccessibilityHelper.setDescription(binding.tvAdditionalConditionInfo,
            getResources().getString(R.string.space) + (getResources().getString(R.string.accessibility_required_text)));
    }

    /**
     * configuring fragment arguments
     *
     * @return fresh created instance
     */
    public static RegistrationStep3Fragment newInstance(boolean fromDrugSwitch) {
        RegistrationStep3Fragment fragment = new RegistrationStep3Fragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView and onResume; if the argument were
        // missing, getBoolean would return false.
        args.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        fragment.setArguments(args);
        return fragment;
    }
	
	private void trackSaveAndContinue() {
		boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
		String pageName = isLegalGuardian ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
		// The content site prefixes the flow label with the brand, for the guardian or the patient
		// flow.
		String contentSite = "humira - " + (isLegalGuardian ? "registration (legal guardian)" : "registration (patient)");
		TrackingFacade.trackFormSubmit(
				Brand.HUMIRA,
				getScreenTrackingId(),
				pageName,
				contentSite,
				"step 3",
				"form-interaction",
				"registration",
				"save and continue",
				"save and continue",
				"",
				"",
				"",
				"",
				"registration",
				"sign up"
		);
	}

    @Override
    public void navigateToFragment(Fragment fragment) {
        // Tracking fires before the null-session check, so a submit is recorded even when no
        // navigation follows.
        trackSaveAndContinue();
        if (ViewState.getInstance().getAppSession() == null) {
            return;
        }
        // if the patient already has one linked patient
        if (ViewState.getInstance().getAppSession().isLinked()) {
            // Tested first, so a linked session goes to step 4 whatever fromDrugSwitch holds.
            showFragment2(new RegistrationStep4Fragment(), true);
        }
        // if is a drug switch from the logged patient section
        else if (fromDrugSwitch) {
            showFragment2(RegistrationTermsFragment.newInstance(true), true);
        } else {
            // if is a login flow for a patient without linked patients
            if (ViewState.getInstance().getState() == 100) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("FROM_LOGIN_SCREEN", false);
                startActivity(intent);
            } else {
                showFragment2(RegistrationTermsFragment.newInstance(false), true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the existing binding on view recreation, so the presenter and its field state are
        // kept.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_registration_additionall_details, container, false);
            AccessibilityHelper.markAsHeading(binding.headerTxt);

            if (getArguments() != null) {
                // Read here as well as in onResume because the presenter built below takes the
                // flag when it is constructed.
                fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            }

            binding.setPatientData(ViewState.getInstance().getAppSession());

            // The presenter gets this fragment as its RegistrationCallbacks target, so onSuccess,
            // onFailure and navigateToFragment are called from it.
            presenter = new RegistrationPresenter(binding, this, fromDrugSwitch);
            binding.setPresenter(presenter);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Saved before super.onDestroyView while the presenter still holds the view's values;
            // presenter is null only if onCreateView never ran.
            presenter.saveOtherConditionChoice();
        }

        super.onDestroyView();
        // The banner sits in the activity's hero section, so it would remain on screen after this
        // view is gone unless removed here.
        if (getActivity() != null && getActivity().findViewById(R.id.cl_hero_section) != null) {
            AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.cl_hero_section));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getArguments() != null) {
            // Re-read so the toolbar title set by initViews matches the arguments every time the
            // fragment resumes.
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }

        initViews();
    }

    @Override
    public void onSuccess() {
        // These banners go over rlParent in this fragment's own layout, not over the activity's
        // hero section.
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    @Override
    public void onFailure() {
        AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true whenever the activity's online error layout is not visible; only when it is
        // visible is the hero banner removed and false returned, and with no activity the result
        // is false. The layout must exist in the activity, since the lookup result is used without
        // a null check.
        if(getActivity() != null && getActivity().findViewById(R.id.online_error_layout).getVisibility() != View.VISIBLE) {
            return true;
        }else if (getActivity() != null && getActivity().findViewById(R.id.cl_hero_section) != null){
            AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.cl_hero_section));
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        String pageName = isLegalGuardian ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
        TrackingFacade.trackScreenView(Brand.HUMIRA, pageName, "registration", "", "");
        // Runs once per fragment instance, before the presenter exists, so each new step 3 starts
        // from the reset choice.
        RegistrationPresenter.resetOtherConditionChoice();
    }
}
