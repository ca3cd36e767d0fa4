/*
 * Shows a kit request screen for one of two options chosen through the newInstance arguments: 3
 * uses the injection kit texts and 4 the travel kit texts. Submit, when a network is available,
 * logs the tap, for option 3 records a kit order status by the patient's injection method, starts
 * FetchSupplyOrderService and moves to ResourcesSavingsOptionFragment for the same option. The
 * device label opens UpdateMedicationFragment. fromScreen is passed on to the next screens and, as
 * 5, makes back return to ResourcesSavingsFragment.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.callbacks2.IndexListener;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.service.resourcesandsavings.FetchSupplyOrderService;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.UpdateMedicationFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

public class TrainingKitFragment extends BaseFragment implements View.OnClickListener, IndexListener {

    /**
     * Read from the arguments in onCreate; values other than 3 and 4 leave the layout texts as
     * inflated and make navigateToKitScreen do nothing.
     */
    private int option, fromScreen;

    /**
     * Code ids compared with the patient's injection method to pick the device image and the order
     * status.
     */
    private int codeIdPen = 0, codeIdSyringe = 0;

    private MedicationReminderData patientProfile;

    /**
     * setUpToolbar : setup tool bar
     */
    private void setUpToolbar() {
        setStatusBarColor(2131230868);
        if (getContext() != null) {
            onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.navigation_bar_resources_savings));
        }
        setActionBarEnabled(true);
        setNavigationEnabled(false);
    }

    /**
     * initViews : initialize views
     *
     * @param returnView :View
     */
    private void initViews(View returnView) {
        setUpToolbar();
        patientProfile = ViewState.getInstance().getTracker();
        // Recomputed each time the view is created, then replaced in onViewCreated by saved values
        // when state is restored.
        codeIdPen = AppUtils.getCodeIdFromList(getString(2131954015));// should be pen
        codeIdSyringe = AppUtils.getCodeIdFromList(getString(2131954019));// should be syringe
        ImageView kitDeviceTracker = returnView.findViewById(R.id.traking_image);
        TextView kitDeviceLabel = returnView.findViewById(R.id.kit_device_label);
        TextView heading = returnView.findViewById(R.id.registration_label);
        TextView desc = returnView.findViewById(R.id.tv_resources_savings_desc);
        TextView btnText = returnView.findViewById(R.id.btnSubmit);
        AccessibilityHelper.markAsButton(returnView.findViewById(R.id.kit_device_label));
        AccessibilityHelper.markAsHeading(returnView.findViewById(R.id.registration_label));

        if (option == 3) {
            heading.setText(getString(R.string.text_title_injection_kit_label));
            desc.setText(getString(R.string.resource_injection_kit_subtitle));
            // The device image and label appear only for option 3 and only when the injection
            // method equals one of the two codes; otherwise they keep their layout visibility.
            if (patientProfile.getInjectionMethod() == codeIdSyringe) {
                kitDeviceTracker.setImageResource(R.drawable.tracker_injection_kit_prefilled);
                kitDeviceTracker.setVisibility(View.VISIBLE);
                kitDeviceLabel.setVisibility(View.VISIBLE);
            } else if (patientProfile.getInjectionMethod() == codeIdPen) {
                kitDeviceTracker.setImageResource(R.drawable.tracker_injection_kit);
                kitDeviceTracker.setVisibility(View.VISIBLE);
                kitDeviceLabel.setVisibility(View.VISIBLE);
            }
            btnText.setText(getString(R.string.btnrequest_injection_kit));
        } else if (option == 4) {
            heading.setText(getString(R.string.text_title_travel_kit));
            desc.setText(getString(R.string.resource_travel_kit_subtitle));
            btnText.setText(getString(R.string.btnrequest_ice_gel_pack));
        }
        // Both the submit button and the device label are handled in onClick.
        returnView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        kitDeviceLabel.setOnClickListener(this);
    }

    /**
     * openUpdateMedication : Open Navigation stock update medication
     */
    private void openUpdateMedication() {
        setActionBarEnabled(true);
        UpdateMedicationFragment fragment = UpdateMedicationFragment.newInstance(true);
        showFragment2(fragment, true);
    }

    /**
     * navigateToKitScreen Navigate to kit screen
     */
    private void navigateToKitScreen() {
        // Both options open ResourcesSavingsOptionFragment with the option and the caller's screen
        // code.
        if (option == 3) {
            ResourcesSavingsOptionFragment fragment = ResourcesSavingsOptionFragment.newInstance(3, fromScreen);
            showFragment2(fragment, true);
        } else if (option == 4) {
            ResourcesSavingsOptionFragment fragment = ResourcesSavingsOptionFragment.newInstance(4, fromScreen);
            showFragment2(fragment, true);
        }
    }

    /**
     * newInstance get new instance of this fragment
     *
     * @param option :int
     * @return {@link TrainingKitFragment}
     */
    public static TrainingKitFragment newInstance(int option, int fromScreen) {
        TrainingKitFragment fragment = new TrainingKitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resources_savings_option", option);
        bundle.putInt("screen_called_fragment", fromScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_travel_kit_training_kit, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onIndexChanged(int status) {
        // Status 999 and a detached fragment are ignored; 1011 opens
        // ResourcesSavingsContactFragment, and any other status opens the kit screen.
        if (status != 999 && isAdded()) {
            if (status == 1011) {
                setActionBarEnabled(true);
                showFragment2(ResourcesSavingsContactFragment.newInstance(option, fromScreen), true);
            } else {
                navigateToKitScreen();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (option == 3) {
            setToolbarTitleAndRefresh(getString(R.string.text_title_injection_kit));
        } else if (option == 4) {
            setToolbarTitleAndRefresh(getString(R.string.text_title_travel_kit_resources));
        }
        showBottomBannerView();
        hideWaitingDialog();
        setNavigationEnabled(false);
        showBottomBanner();
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.llSupport));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onViewCreated can restore the same ids when the fragment is re-created.
        outState.putInt("CODE_VALUE_ID_PEN", codeIdPen);
        outState.putInt("CODE_VALUE_ID_SYRINGE", codeIdSyringe);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so restored values replace those just computed in initViews.
        if (savedInstanceState != null) {
            codeIdPen = savedInstanceState.getInt("CODE_VALUE_ID_PEN");
            codeIdSyringe = savedInstanceState.getInt("CODE_VALUE_ID_SYRINGE");
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true at once while the modal menu is hidden, without logging the back click.
        if (getActivity() != null && getActivity().findViewById(R.id.modalMenu).getVisibility() != View.VISIBLE) {
            return true;
        }
        if (option == 3) {
            trackEventWithType("click", "back button click", "tap", "injection training kit registration", "resources and savings", "");
        } else if (option == 4) {
            trackEventWithType("click", "back button click", "tap", "travel kit registration", "resources and savings", "");
        }
        // From screen code 5 the back stack is popped to ResourcesSavingsFragment; other codes
        // return false after logging.
        if (fromScreen == 5 && getActivity() != null) {
            ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (getContext() != null) {
                // Without a network only an error dialog is shown; no order is saved and the
                // screen stays.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    if (option == 3) {
                        // The clicked view is cast to Button, so the submit view must be a Button;
                        // its text, lower-cased, is logged as the action name.
                        TextView tvQuestionText = (Button) v;
                        trackTractAction(tvQuestionText.getText().toString().toLowerCase(), tvQuestionText.getText().toString().toLowerCase(), "resources and savings: injection training kit", "humira-app|br|cross|cross|resources and savings|injection training kit");
                    } else if (option == 4) {
                        TextView tvQuestionText = (Button) v;
                        trackTractAction(tvQuestionText.getText().toString().toLowerCase(), tvQuestionText.getText().toString().toLowerCase(), "resources and savings: travel kit", "humira-app|br|cross|cross|resources and savings|travel kit");
                    }
                    // Place kit syringe order
                    if (option == 3) {
                        // The order status is saved with 2 for the prefilled syringe and 3 for the
                        // pen; any other injection method saves nothing, but the order load below
                        // still runs.
                        if (patientProfile.getInjectionMethod() == codeIdSyringe) {
                            PatientOrderDao.saveOrderSyncStatus(2, "Injection Kit-PrefilledSyringe", 0);
                        } else if (patientProfile.getInjectionMethod() == codeIdPen) {
                            PatientOrderDao.saveOrderSyncStatus(3, "Injection Kit-Pen", 0);
                        }
                    }
                    // Place order and navigate
                    new FetchSupplyOrderService(getContext(), true).loadOrder(true);
                    navigateToKitScreen();
                } else {
                    showErrorDialog();
                }
            }
        } else if (v.getId() == R.id.kit_device_label) {
            openUpdateMedication();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives 0; the section view is logged once per creation and only for
            // options 3 and 4.
            option = getArguments().getInt("resources_savings_option");
            fromScreen = getArguments().getInt("screen_called_fragment");
            if (option == 3) {
                trackSectionView("injection training kit registration", "resources and savings", "");
            } else if (option == 4) {
                trackSectionView("travel kit registration", "resources and savings", "");
            }
        }
    }
}
