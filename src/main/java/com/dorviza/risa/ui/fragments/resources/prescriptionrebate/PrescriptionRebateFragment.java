/*
 * Lists the patient's prescription rebate claims and starts a new claim submission. On the first
 * view creation it inflates and caches the binding, wires the support text link, and requests
 * claims through a service whose callbacks land in this fragment's onSuccess and onError. A
 * successful response is sorted newest first and shown in a RecyclerView whose rows open a
 * claim-detail screen. The submit button runs an enrollment request whose success moves on to
 * purchase verification and may update stored card preferences. Preferences are read as JSON
 * groups and written as single-entry groups through the preference DAO.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.databinding.FragmentClaimsBinding;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateClaimService;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.service.userpreference.UserPreferenceViewModel;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.google.gson.Gson;

import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import app.store.PharmacyInsuranceStore;
import model.claims.GetClaimResponseBase;
import model.claims.GetClaimResponseBody;
import model.claims.GetClaimsItem;
import profile.manageresponse.CopaySavingsCardArray;
import profile.manageresponse.CopaySavingsCardItem;
import profile.manageresponse.ManageProfileResponseBase;
import profile.manageresponse.PatientDemographic;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Injection comes from the base class, which calls RebateFragmentInjector when the fragment
 * attaches.
 */
@AndroidEntryPoint
public class PrescriptionRebateFragment extends PrescriptionRebateBaseFragment implements View.OnClickListener, RebateResponseListener {

    private static final String SUBMIT_KEY = "submit";
    /**
     * Kept across view recreations; onCreateView only inflates and fetches claims while it is
     * null.
     */
    private FragmentClaimsBinding binding;

    /**
     * Read from the arguments; decides whether a back press unwinds to the resources screen.
     */
    private boolean fromSubmitScreen;
    /**
     * Starts equal to fromSubmitScreen and is cleared after the first onResume shows the title and
     * description, so they appear only once.
     */
    private boolean showSubmitViews;
    private UserPreferenceViewModel userPreferenceViewModel;

    /**
     * Copies the loaded insurance info into the rebate slot, then submits enrollment with the
     * stored token. A response carrying a full profile body loads the profile and opens purchase
     * verification. Any other response, or an error, dismisses the loading dialog and shows the
     * info dialog.
     */
    private void submitClaim() {
        PharmacyInsuranceStore.setRebateInsuranceInfo(PharmacyInsuranceStore.loadInsuranceInfo());
        EnrollmentService service = new EnrollmentService(getContext());
        service.setFromRisa(true);
        service.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object response, Object notificationResponse, String serviceName, boolean ispersistable) {
                LoadingDialogHelper.dismiss();
                ManageProfileResponseBase manageProfileResponseBase = (ManageProfileResponseBase) response;
                if (manageProfileResponseBase != null && manageProfileResponseBase.getManageProfileResponse() != null && manageProfileResponseBase.getManageProfileResponse().getManageProfileResponseBody() != null) {
                    onProfileLoaded(manageProfileResponseBase);
                    openConfirmation();
                    // The first copay card's group number and Rx ID are saved, the flag is set to
                    // No, and each of the three keys is synced through the view model, but only
                    // when the stored patient-switched flag reads yes, ignoring case. A missing
                    // preference reads as an empty string, so the comparison never sees null.
                    if (getPreferenceValue(getUserPreference("IsSkyriziPatientSwitched")).equalsIgnoreCase("Yes")) {
                        PatientDemographic patientDemographic = manageProfileResponseBase.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic();
                        if (patientDemographic != null) {
                            CopaySavingsCardArray copaySavingsCardArray = patientDemographic.getArrayOfCopaySavingsCard();
                            if (copaySavingsCardArray != null) {
                                if (copaySavingsCardArray.getCopaySavingsCards() != null && !copaySavingsCardArray.getCopaySavingsCards().isEmpty()) {
                                    saveUserPreference(copaySavingsCardArray.getCopaySavingsCards().get(0).getGroupNumber(), "OPUS Group Number");
                                    saveUserPreference(copaySavingsCardArray.getCopaySavingsCards().get(0).getRxId(), "OPUS Rx ID");
                                    saveUserPreference("No", "IsSkyriziPatientSwitched");
                                    userPreferenceViewModel.callUserPreference("OPUS Group Number");
                                    userPreferenceViewModel.callUserPreference("OPUS Rx ID");
                                    userPreferenceViewModel.callUserPreference("IsSkyriziPatientSwitched");
                                }
                            }
                        }
                    }
                } else {
                    showInfoDialog();
                }
            }

            @Override
            public void onError(String s, Object error) {
                LoadingDialogHelper.dismiss();
                showInfoDialog();
            }
        });
        service.submit(PatientDao.getOpusTokenId(), "");
    }

    /**
     * Results arrive in this fragment's onSuccess and onError, because it registers itself as the
     * listener.
     */
    private void fetchClaims() {
        RebateClaimService service = new RebateClaimService(getContext());
        service.setRisaApp(true);
        service.setListener(this);
        service.submitClaim("");
    }

    private String getAnalyticsTitle() {
        return AnalyticsTracker.buildPagePath("claim submitted", "resources", "prescription rebate", "submit your claim");
    }

    /**
     * Re-attaches the submit click listener on each resume. Example: newInstance(true) shows the
     * title and description on the first resume, then resets the flag, so returning to this screen
     * later hides them.
     */
    private void updateSubmitViews() {
        binding.btnSubmitClaim.setOnClickListener(this);
        if (!showSubmitViews) {
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvDesc.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvDesc.setVisibility(View.VISIBLE);
            showSubmitViews = false;
        }
    }

    private void setupPhoneLink() {
        SpannableString spannableString = new SpannableString(getString(R.string.text_line_phone));
        ClickableSpan clickablePhoneSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (getActivity() != null) {
                    Intent intent = AppUtils.buildDialIntent(getContext(), "18005550100");
                    getActivity().startActivity(intent);
                }
            }
        };
        // The clickable and color spans cover characters at indices 25 through 38 of the support
        // string, so that string must be at least 39 characters long or setSpan throws.
        spannableString.setSpan(clickablePhoneSpan, 25, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickablePhoneSpan, 25, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (getContext() != null) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorLink)), 25, 39, 0);
        }

        binding.tvSupport.setText(spannableString);
        // LinkMovementMethod makes the span respond to taps, and a zero highlight color removes
        // the tint while it is pressed.
        binding.tvSupport.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSupport.setHighlightColor(0);
    }


    /**
     * Session settings are copied into the store only when a session exists; the verify screen is
     * pushed either way.
     */
    private void openConfirmation() {
        if (SessionAccess.hasSession()) {
            PharmacyInsuranceStore.setPatientData(SessionAccess.getSessionSettings());
        }
        showFragment2(new VerifyPurchaseFragment(), true);
    }

    public static PrescriptionRebateFragment newInstance(final boolean fromSubmitScreen) {
        PrescriptionRebateFragment fragment = new PrescriptionRebateFragment();
        Bundle args = new Bundle();
        args.putBoolean(SUBMIT_KEY, fromSubmitScreen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call builds a new adapter over the given list and adds a divider only when an activity
     * is attached.
     */
    private void setupClaimsList(List<GetClaimsItem> claims) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rvClaims.setLayoutManager(layoutManager);
        ClaimsAdapter claimsAdapter = new ClaimsAdapter(claims);
        binding.rvClaims.setAdapter(claimsAdapter);
        if (getActivity() != null) {
            DividerDecoration itemDecoration = new DividerDecoration(getActivity());
            binding.rvClaims.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first view creation, so claims are fetched once per fragment
        // instance. Session data is cleared and patient data is reset on every creation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_claim_submitted, container, false);
            userPreferenceViewModel = new ViewModelProvider(this).get(UserPreferenceViewModel.class);
            setupPhoneLink();
            AccessibilityHelper.markAsHeading(binding.tvTransactions);
            AccessibilityHelper.setDescription(binding.tvSupport, getContext().getString(R.string.phone_view_cta_desc));
            fetchClaims();
        }
        clearSessionData();
        PharmacyInsuranceStore.setPatientData(PatientDao.getPatient());
        return binding.getRoot();
    }

    /**
     * Parses the JSON stored under the key into a PreferenceGroup; Gson returns null for a null
     * string, and getPreferenceValue handles that case.
     */
    public PreferenceGroup getUserPreference(String key) {
        String savedPreferencesJson = UserPreferenceDao.getPreferenceValue(key);
        Gson gson = new Gson();
        return gson.fromJson(savedPreferencesJson, PreferenceGroup.class);
    }

    /**
     * Returns the first detail's value, or an empty string when the group or its details are null
     * or empty.
     */
    public String getPreferenceValue(PreferenceGroup preferenceGroup) {
        if (preferenceGroup != null && preferenceGroup.getPreferenceDetails() != null && !preferenceGroup.getPreferenceDetails().isEmpty()) {
            return preferenceGroup.getPreferenceDetails().get(0).getPreferenceValue();
        } else {
            return "";
        }
    }

    /**
     * Binds claims in the order given, which onSuccess has already sorted.
     */
    private class ClaimsAdapter extends RecyclerView.Adapter<ClaimViewHolder> {
        private final List<GetClaimsItem> items;

        public ClaimsAdapter(List<GetClaimsItem> claims) {
            this.items = claims;
        }

        /**
         * Parses the server timestamp in yyyy-MM-dd'T'HH:mm:ss form and renders it as the full
         * month name, a two-digit day and a four-digit year.
         */
        private String formatDate(String dateCreated) {
            Date date = AppUtils.parseDate(dateCreated, "yyyy-MM-dd'T'HH:mm:ss");
            return AppUtils.formatDate(date, "MMMM dd, yyyy");
        }

        /**
         * A claim without a status does nothing. Otherwise its number, creation date, title,
         * rebate amount as text and publisher request ID open the detail screen.
         */
        private void onItemClick(GetClaimsItem claimsItem, View v) {
            if (claimsItem.getClaimStatus() == null) {
                return;
            }
            ClaimDetailsFragment claimDetailsFragment = ClaimDetailsFragment.newInstance(
                    claimsItem.getClaimStatus().getNumber(),
                    claimsItem.getClaimStatus().getDateCreated(),
                    claimsItem.getClaimStatus().getTitle(),
                    String.valueOf(claimsItem.getClaimStatus().getRebateAmount()),
                    claimsItem.getPublisherRequestId()
            );
            showFragment2(claimDetailsFragment, true);
        }

        @Override
        public void onBindViewHolder(@NonNull ClaimViewHolder holder, int position) {
            GetClaimsItem claimsItem = items.get(position);
            AccessibilityHelper.markAsButton(holder.claimCard);
            // Text is cleared first, so a field without a value leaves the row blank.
            holder.titleView.setText("");
            holder.claimNumberView.setText("");
            holder.dateView.setText("");
            if (claimsItem.getClaimStatus() != null) {
                if (claimsItem.getClaimStatus().getTitle() != null) {
                    holder.titleView.setText(claimsItem.getClaimStatus().getTitle());
                }
                if (claimsItem.getClaimStatus().getNumber() != null) {
                    CharSequence claimId = "claim #" + claimsItem.getClaimStatus().getNumber();
                    holder.claimNumberView.setText(claimId);
                }
                if (claimsItem.getClaimStatus().getDateCreated() != null) {
                    holder.dateView.setText(formatDate(claimsItem.getClaimStatus().getDateCreated()));
                }
            }
            // The lambda captures this position's item, so a recycled holder gets a fresh listener
            // on each bind.
            holder.claimCard.setOnClickListener(v ->
                    onItemClick(claimsItem, v)
            );
        }

        @NonNull
        @Override
        public ClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_claim_item, parent, false);
            return new ClaimViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    private static class ClaimViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView dateView;
        private final TextView claimNumberView;
        final View claimCard;

        public ClaimViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            claimNumberView = itemView.findViewById(R.id.tv_claim_id);
            titleView = itemView.findViewById(R.id.tv_label);
            claimCard = itemView.findViewById(R.id.claim_card);
        }
    }

    @Override
    public boolean onBackPressed() {
        // From the submit flow, back unwinds to the resources screen and returns true. Otherwise
        // it returns true only when an activity is attached and its web view layout is not
        // visible.
        if (fromSubmitScreen) {
            clearBackStackTo(ResourcesFragment.class.getName());
            return true;
        } else {
            return getActivity() != null && getActivity().findViewById(R.id.webViewLayout).getVisibility() != View.VISIBLE;
        }
    }

    /**
     * Wraps one key/value entry in a group named after the key, stamps it with the current time in
     * yyyy-MM-dd'T'HH:mm:ssZ form, and upserts it as a one-group wrapper. Callers then push each
     * key separately, through the view model or UserPreferenceCreator.
     */
    public void saveUserPreference(String value, String key) {
        List<PreferenceEntry> preferenceDetailList = new ArrayList<>();
        PreferenceEntry preferenceEntry = new PreferenceEntry();
        preferenceEntry.setPreferenceKey(key);
        preferenceEntry.setPreferenceValue(value);
        preferenceDetailList.add(preferenceEntry);

        PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setPreferenceDetails(preferenceDetailList);
        preferenceGroup.setPreferenceName(key);
        preferenceGroup.setCreatedDate(AppUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd'T'HH:mm:ssZ"));
        UserPreferencesWrapper wrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> preferenceGroupList = new ArrayList<>();
        preferenceGroupList.add(preferenceGroup);
        wrapper.setUserPreferences(preferenceGroupList);
        UserPreferenceDao.upsertPreferences(wrapper, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title depends on treatment status, and the menu selection below casts the host, so
        // it must be a RisaMainActivity.
        if (PatientStatusUtils.isOnTreatment()) {
            setTitleAndShowBanner(getString(R.string.ongoing_resources_title));
        } else {
            setTitleAndShowBanner(getString(R.string.resources_title));
        }
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        showTopBanner();
        hideProgressBar();

        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.nav_resources));
        }
        updateSubmitViews();
    }


    /**
     * Handles the claims response. Nothing is shown unless the list is non-empty and its first
     * claim has a status. When no group number is stored yet, the last claim in server order
     * supplies the copay card whose group number and Rx ID are saved; this happens before the
     * in-place sort reorders the list.
     */
    @Override
    public void onSuccess(Object response, Object notificationResponse, String serviceName, boolean ispersistable) {

        LoadingDialogHelper.dismiss();
        GetClaimResponseBase getClaimResponseBase = (GetClaimResponseBase) response;
        if (getClaimResponseBase != null && getClaimResponseBase.getClaimResponseBody() != null) {
            GetClaimResponseBody getClaimResponseBody = getClaimResponseBase.getClaimResponseBody();
            if (getClaimResponseBody.getArrayOfGetClaims() != null && getClaimResponseBody.getArrayOfGetClaims().getClaims() != null) {
                List<GetClaimsItem> claimsList = getClaimResponseBody.getArrayOfGetClaims().getClaims();
                if (!claimsList.isEmpty() && claimsList.get(0).getClaimStatus() != null) {
                    if (UserPreferenceDao.getPreferenceValue("OPUS Group Number").isEmpty()) {
                        CopaySavingsCardItem copaySavingsCard = claimsList.get(claimsList.size() - 1).getCopaySavingsCard();
                        if (copaySavingsCard != null) {
                            saveUserPreference(copaySavingsCard.getGroupNumber(), "OPUS Group Number");
                            saveUserPreference(copaySavingsCard.getRxId(), "OPUS Rx ID");
                            // Each saved key is also pushed through its own
                            // UserPreferenceCreator.
                            new UserPreferenceCreator(getContext(), true).createInBackground("OPUS Group Number");
                            new UserPreferenceCreator(getContext(), true).createInBackground("OPUS Rx ID");
                        }
                    }
                    // Sorts the response list in place, newest first, before handing it to the
                    // adapter.
                    Collections.sort(claimsList, new ClaimDateComparator());
                    setupClaimsList(claimsList);
                }
            }
        }
    }

    @Override
    public void onError(String s, Object o) {
        // Any claims fetch error only shows the info dialog; the list stays as it was.
        showInfoDialog();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; analytics for the interaction and the form start are
        // sent after the submission request begins.
        if (v == binding.btnSubmitClaim) {
            submitClaim();
            AnalyticsTracker.trackPageInteraction("claim submitted","resources","prescription rebate","submit your claim","submit claim");
            AnalyticsTracker.trackFormStep(getAnalyticsTitle(),"claim submitted","submit claim","start","","","");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInst) {
        super.onCreate(savedInst);
        // With no arguments, both flags stay false and no page view is tracked.
        if (getArguments() != null) {
            fromSubmitScreen = getArguments().getBoolean(SUBMIT_KEY, false);
            showSubmitViews = fromSubmitScreen;
            AnalyticsTracker.trackRisaPage("claim submitted", "resources", "prescription rebate", "submit your claim");
        }
    }

    // Orders claims by date, newest first.
    static class ClaimDateComparator implements Comparator<GetClaimsItem> {
        @Override
        public int compare(GetClaimsItem o1, GetClaimsItem o2) {
            // Parsing o2 into date1 reverses the comparison, which gives newest first. Claims
            // without a status sort after those that have one.
            if (o1.getClaimStatus() != null && o2.getClaimStatus() != null) {
                // Example: for an earlier o1 and a later o2, date1 holds the later date, compareTo
                // is positive, and o2 is placed first.
                Date date1 = AppUtils.parseDate(o2.getClaimStatus().getDateCreated(), "yyyy-MM-dd'T'HH:mm:ss");
                Date date2 = AppUtils.parseDate(o1.getClaimStatus().getDateCreated(), "yyyy-MM-dd'T'HH:mm:ss");
                return date1.compareTo(date2);
            }
            // Reached when at least one status is null; two null statuses compare equal.
            return Boolean.compare(o1.getClaimStatus() == null, o2.getClaimStatus() == null);
        }
    }
}
