/*
 * Shows the profile edit screen. It binds the first stored patient record to the layout and hands
 * the binding to a ProfileUpdatePresenter, which calls back through ProfileUpdateListener. Those
 * callbacks add or remove the top banner, show dialogs and, on completion, compare the session's
 * days-supply value with the one HomeActivity holds. When the two differ, the notification is
 * cancelled, a prefs flag is reset and the new value is saved before the screen closes. The caller
 * code read from the arguments decides whether closing clears the whole back stack or pops once.
 */
package com.dorviza.patientapp.ui.fragments.profileupdate;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ProfileUpdateBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.profileupdate.ProfileUpdatePresenter;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.List;

public class ProfileUpdateFragment extends BaseFragment implements ProfileUpdatePresenter.ProfileUpdateListener {

    private ProfileUpdateBinding2 binding;
    /**
     * Caller code passed in through newInstance. It stays -1 until onCreateView reads the
     * arguments; a value of 3 makes completion pop the entire back stack.
     */
    private int calledFragment = -1;

    /**
     * Read bundle
     */
    private void readCalledFragment()
    {
        // Expects arguments to have been set, as newInstance does. Without them getArguments()
        // returns null and this call throws.
        calledFragment = getArguments().getInt("called_fragment", -1);
    }


    /**
     * If the Humira selection changed, cancel the timer notification and store the new selection,
     * then go back
     */
    private void refreshHumiraState(){
        // Null when the fragment is detached. In that case the comparison is skipped, but the
        // back-stack pop below still runs.
        HomeActivity activity = (HomeActivity) getActivity();
        // The reset steps run only when the activity's cached value and the session's days-supply
        // value differ.
        if (activity != null && activity.getPatientDiagnosis() !=ViewState.getInstance().getAppSession().getDaysSupply()){
            //if humira selection changed i need to deselect the notification

            final NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes any notification posted under id 100. The prefs flag below is cleared with
            // it so that both record that it is no longer shown.
            mNotificationManager.cancel(100);

            EncryptedPrefsManager.getInstance().putBoolean("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", false);

            // The activity is updated first, so a second onComplete with the same session value
            // skips this block.
            activity.setPatientDiagnosis(ViewState.getInstance().getAppSession().getDaysSupply());

            // The preference is written on a plain background thread, as the string form of the
            // value. Navigation below does not wait for the write to finish.
            Thread thread = new Thread() {

                @Override
                public void run() {
                    super.run();
                    UserPreferenceDao.savePreferenceValue("PreferenceHumiraIndication","" +ViewState.getInstance().getAppSession().getDaysSupply());
                }

            };
            thread.start();

        }


                // Runs whether or not the value changed, so completion always leaves this screen.
                if(calledFragment == 3) {
                    popAllBackStack();
                }else {
                    popBackStackSafely();
		}
    }

    /**
     * Create fragment with params
     */
    public static ProfileUpdateFragment newInstance(int viewCalledFrom) {
        // Stores the caller code under "called_fragment", the same key readCalledFragment reads,
        // so it survives fragment re-creation.
        ProfileUpdateFragment frag =  new ProfileUpdateFragment();
        Bundle args = new Bundle();
        args.putInt("called_fragment", viewCalledFrom);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view re-creation, so the database read, presenter setup and
        // argument read run once per fragment instance.
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_profile, container, false);

            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            // Expects at least one row: get(0) throws IndexOutOfBoundsException on an empty list.
            // Only the first row is bound.
            List<PrescriptionDetails> sessionList = patientDao.selectAll("");
            PrescriptionDetails dietDetails = sessionList.get(0);
            binding.setData(dietDetails);


            // The presenter reports back through the listener methods below.
            ProfileUpdatePresenter profilePresenter = new ProfileUpdatePresenter(this, binding,this);
            binding.setPresenter(profilePresenter);

            // With accessibility on, moves focus to the toolbar back arrow if the activity has
            // one.
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())&& getActivity().findViewById(R.id.toolbarLLTopLeftArrow)!=null) {
                getActivity().findViewById(R.id.toolbarLLTopLeftArrow).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            readCalledFragment();
        }
        return binding.getRoot();
    }



    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.label_footer_settings));
    }


    @Override
    public void showLoading() {
        // Removes the top banner from this screen's parent layout; hideLoading adds it back.
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    @Override
    public void hideLoading() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }


    @Override
    public void showError() {
        showAlertDialog();
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true while the back arrow is hidden. Otherwise the back click is tracked, the
        // banner removed, the address field's validation cleared and a cancel stage tracked, and
        // it returns false.
        if(getActivity() != null && getActivity().findViewById(R.id.toolbarLLTopLeftArrow).getVisibility() != View.VISIBLE) {
            return true;
        }
        trackEventWithType("click", "back button click", "tap", "profile", "account", "menu");
        showLoading();
        clearValidation(binding.address1Input);
        trackActionStage("cancel", "back button click", "back");
        return false;
    }

    @Override
    public void onComplete() {
        refreshHumiraState();
    }

    @Override
    public void showNoNetwork() {
        showErrorDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the screen view and the start stage once the activity exists.
        TrackingFacade.trackScreenView(Brand.HUMIRA, "profile",
            "account", "profile", "");
        trackActionStage("start", "", "");
    }

}
