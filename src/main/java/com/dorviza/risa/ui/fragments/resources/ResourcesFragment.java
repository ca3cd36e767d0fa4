/*
 * Hosts the resources list and routes to a savings-card screen when asked. The root view is kept
 * in a field, so a later onCreateView reuses it and only rebuilds the adapter. On first creation,
 * a fetch through ResourcesAndSavingsV2Manager runs once, guarded by the stored "reasource
 * service" flag, with this fragment passed as the listener; otherwise onIndexChanged(-1) is called
 * directly. onIndexChanged refreshes the list. When the static RisaMainActivity.openSavingsCard
 * flag or the notification argument is set, it also opens the screen chosen by
 * pickResourceFragment from the stored card and treatment status.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ResourcesAndSavingsV2Manager;
import com.dorviza.risa.R;
import com.dorviza.risa.adapters.ResourcesAdapter;
import com.dorviza.risa.customview.OverlayAlertDialog;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.registration.RegistrationSavingsCardFragment;
import com.dorviza.risa.ui.fragments.registration.SavingsCardRegistrationFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import app.callbacks2.IndexListener;

public class ResourcesFragment extends BaseRisaFragment implements IndexListener, View.OnClickListener {
    /**
     * Bundle key shared by newInstanceFromNotification and onCreate.
     */
    private static final String NOTIFICATION_KEY = "notification";
    private RecyclerView recyclerView;
    private ResourcesAdapter adapter;
    private MedicationReminderData accountData;
    /**
     * Unlike the static openSavingsCard flag, this is never cleared after use, so each
     * onIndexChanged call in this fragment's life opens a card screen while it is true.
     */
    private boolean fromNotification = false;
    /**
     * Kept across view destruction so onCreateView can return the same view tree instead of
     * inflating again.
     */
    private View rootView;
    /**
     * Starts at 4 and is never reassigned in this class, so initViews decides on the fetch by the
     * preference flag alone.
     */
    private int resourceState = 4;

    /**
     * Sets the top banner, navigation, toolbar and progress bar state before pushing the new
     * screen; a null fragment does nothing.
     */
    private void openFragment(BaseRisaFragment baseFragment) {
        if (baseFragment != null) {
            showTopBanner();
            setNavigationEnabled(true);
            setToolbarEnabled(true);
            hideProgressBar();
            showFragment2(baseFragment, true);
        }
    }

    /**
     * The stored card picks the screen. An active card with sync status 1 goes to the terms screen
     * (2, 5, 5) when RxBin is empty or the text "null", and to SavingsCardFragment otherwise. Any
     * other card goes to registration without time when on treatment, then to
     * SavingsCardRegisterFragment when RxGrp is non-null and not a known group, else to
     * SavingsCardRegistrationFragment. With no card, treatment status chooses between the two
     * registration screens.
     */
    private BaseRisaFragment pickResourceFragment() {
        SavingsCardData card = SavingsCardDao.getCard();
        if (card != null) {
            if (card.isSavingCardStatus() && card.getSyncStatus() == 1) {
                if (TextUtils.isEmpty(card.getRxBin()) ||
                        card.getRxBin().equalsIgnoreCase("null")) {
                    return ResourceTermsFragment.newInstanceWithResource(2, 5, 5);
                }
                return SavingsCardFragment.newInstance(2, fromNotification);
            } else {
                if (PatientStatusUtils.isOnTreatment()) {
                    return RegistrationSavingsCardFragment.newInstanceWithoutTime(false,
                            true);
                }
                if (card.getRxGrp() != null && !RisaUtils.containsGroupId(card.getRxGrp()))
                    return SavingsCardRegisterFragment.newInstance();
                else {
                    return SavingsCardRegistrationFragment.newInstance(false, true);
                }
            }
        } else if (PatientStatusUtils.isOnTreatment()) {
            return RegistrationSavingsCardFragment.newInstanceWithoutTime(false, true);
        }
        return SavingsCardRegistrationFragment.newInstance(false, true);
    }

    private void initViews(View view) {
        accountData = ViewState.getInstance().getTracker();
        recyclerView = view.findViewById(R.id.rv);
        setupRecyclerView();
        // The preference defaults to true, so the fetch runs while it has never been written.
        // Writing false right after means later creations skip straight to the direct refresh.
        if (resourceState == 4 &&
                EncryptedPrefsManager.getInstance().getBoolean("reasource service",
                        true)) {
            new ResourcesAndSavingsV2Manager(getActivity(), this).
                    fetchResourcesAndSavings();
            EncryptedPrefsManager.getInstance().putBoolean("reasource service", false);
        } else {
            // The argument is not read by onIndexChanged; this call applies the list refresh and
            // any pending savings-card navigation without a fetch.
            onIndexChanged(-1);
        }
    }

    public static ResourcesFragment newInstance() {
        return new ResourcesFragment();
    }

    public static ResourcesFragment newInstanceFromNotification(final boolean fromNotification) {
        ResourcesFragment resourcesFragment = new ResourcesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NOTIFICATION_KEY, fromNotification);
        resourcesFragment.setArguments(bundle);
        return resourcesFragment;
    }

    /**
     * Builds a new adapter on every call, from view reuse and from each onResume. The decoration
     * count check stops dividers piling up on the retained RecyclerView.
     */
    private void setupRecyclerView() {
        adapter = new ResourcesAdapter(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.risa_fragment_resources, container, false);
            initViews(rootView);
        } else {
            setupRecyclerView();
        }
        ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_sub_resources));
        // The same rootView object is returned each time after the first inflation.
        return rootView;
    }

    /**
     * Does nothing before the first view creation, because adapter is still null then.
     */
    public void scrollToTop() {
        if (adapter != null) {
            adapter.notifyItemChanged(0);
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The shown flag is written before the dialog appears, so the overlay dialog is shown at most
     * once per stored preference state.
     */
    private void showOverlayIfNeeded() {
        EncryptedPrefsManager prefsManager = EncryptedPrefsManager.getInstance();
        if (!prefsManager.getBooleanObject("IS_SHOWN_OVERLAY_RESOURCES",
                false)) {
            EncryptedPrefsManager.getInstance().putBoolean(
                    "IS_SHOWN_OVERLAY_RESOURCES", true);
            new OverlayAlertDialog(
                    getContext(), "CUSTOM_ALERT_RESOURCES").show();
        }
    }

    @Override
    public void onIndexChanged(int notificationType) {
        // Skips everything when getActivity() is null or isAdded() is false.
        if (getActivity() == null || !isAdded()) return;
        // adapter is already set here, because initViews calls setupRecyclerView before either
        // fetching or calling this method directly.
        adapter.notifyDataSetChanged();
        if (RisaMainActivity.openSavingsCard || fromNotification) {
            openFragment(pickResourceFragment());
            // Cleared after opening, so the next refresh stays on the list unless the flag is set
            // again or fromNotification is true.
            RisaMainActivity.openSavingsCard = false;
        }

    }

    @Override
    public boolean onBackPressed() {
        // Returns true only while the overlay view is hidden; it returns false with no activity or
        // with the overlay visible.
        return getActivity() != null && getActivity().findViewById(R.id.overlay).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Written on every pause, whatever the flag's previous value.
        EncryptedPrefsManager.getInstance().putBoolean("LIVE_CHAT_RESOURCE", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation is disabled on this top-level screen, while the pushed resource screens
        // enable it.
        setNavigationEnabled(false);
        setTitleAndShowBanner(getString(R.string.risa_title_resources));
        setupRecyclerView();
        setToolbarEnabled(false);
        showProgressBar();
        ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_sub_resources));
    }

    @Override
    public void onClick(View v) {
        // A click on the overlay is forwarded to the activity's back handling.
        if (v.getId() == R.id.overlay) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to false when the key is absent, such as for instances made with
            // newInstance.
            fromNotification = getArguments().getBoolean(NOTIFICATION_KEY, false);
        }

        AnalyticsTracker.trackRisaPage("resources screen", "resources", "", "");
    }
}
