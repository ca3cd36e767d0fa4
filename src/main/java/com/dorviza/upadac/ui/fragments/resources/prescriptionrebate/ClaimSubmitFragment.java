/*
 * Lists the user's rebate claims and starts a new claim submission. When the view is first
 * created, RebateClaimService is asked for the claims. Its response comes back to this fragment's
 * onSuccess, which sometimes saves copay card details as user preferences, sorts the claims newest
 * first and shows them in a RecyclerView. Tapping a row opens ClaimDetailsFragment. The submit
 * button runs EnrollmentService with a separate listener, and a complete profile response leads to
 * VerifyPurchaseFragment. A flag passed to newInstance shows a title and description on the first
 * resume only, and it also sends back presses to ResourcesFragment.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import profile.manageresponse.CopaySavingsCardItem;
import profile.manageresponse.ManageProfileResponseBase;

import app.store.PharmacyInsuranceStore;

import model.claims.ArrayOfGetClaims;
import model.claims.GetClaimResponseBase;
import model.claims.GetClaimResponseBody;
import model.claims.GetClaimsItem;

import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.databinding.ClaimsBinding;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateClaimService;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.resources.ResourcesFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ClaimSubmitFragment extends BaseUpadacFragment implements View.OnClickListener, RebateResponseListener {
    private static final String SUBMIT_ARG = "submit";
    private ClaimsBinding binding;
    private Activity activity;
    /**
     * Fixed for the fragment's lifetime from the submit argument; it decides how back presses are
     * handled.
     */
    private boolean fromSubmitScreen;
    /**
     * Starts equal to fromSubmitScreen and is cleared by the first setupViews, so the title and
     * description show only once.
     */
    private boolean submitPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // The claims request and the phone link setup run only once per fragment instance; a
        // reused binding keeps the list already shown.
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_claim_submitted, container, false);
            AccessibilityHelper.setDescription(binding.tvSupport, getContext().getString(R.string.title_claim_support_phone_desc));
            setupPhoneLink();
            loadClaims();
        }
        // The cache is cleared and the patient data replaced on every view creation, even when the
        // binding is reused.
        clearCache();
        PharmacyInsuranceStore.setPatientData(PatientDao.getPatient());
        return binding.getRoot();
    }


    /**
     * This fragment is the listener, so the claim list response goes to the fragment-level
     * onSuccess and onError.
     */
    private void loadClaims() {
        RebateClaimService claimService = new RebateClaimService(activity);
        claimService.setRinvoqApp(true);
        claimService.setListener(this);
        claimService.submitClaim("");
    }


    /**
     * Uses its own anonymous listener, so enrolment responses never reach the fragment-level
     * onSuccess that parses claim lists.
     */
    private void submitClaim() {

        // Copies the loaded insurance info into the rebate slot before enrolment starts.
        PharmacyInsuranceStore.setRebateInsuranceInfo(PharmacyInsuranceStore.loadInsuranceInfo());
        EnrollmentService enrollment = new EnrollmentService(activity);
        enrollment.setFromUpa(true);
        enrollment.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object o, Object o1, String s, boolean b) {
                LoadingDialogHelper.dismiss();
                ManageProfileResponseBase profileResponseBase = (ManageProfileResponseBase) o;


                // All three levels must be non-null before the profile is saved; any missing level
                // gives the generic error.
                if (profileResponseBase != null &&
                        profileResponseBase.getManageProfileResponse() != null &&
                        profileResponseBase.getManageProfileResponse().getManageProfileResponseBody() != null) {

                    saveProfile(profileResponseBase);
                    navigateToSuccess();
                } else {
                    showErrorGeneric();
                }
            }

            @Override
            public void onError(String s, Object o) {
                LoadingDialogHelper.dismiss();
                showErrorGeneric();
            }
        });


        // Both callbacks dismiss the loading dialog before they save, navigate or show an error.
        enrollment.submit(PatientDao.getOpusTokenId(), "");
    }

    private String getAnalyticsLabel(){
        return AnalyticsTracker.buildPagePath("claim submitted", "resources", "prescription rebate", "submit your claim");
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderTitle(getString(R.string.title_claim));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showHeaderAndAdjust();
        clearProgress();
        hideFooter();

        if (activity != null) {
            ((UpadacHomeActivity) activity).selectMenuItem(activity.findViewById(R.id.tv_tools));
        }

        setupViews();
    }

    @Override
    public boolean handleBackPress() {

        // From the submit screen, back returns to ResourcesFragment instead of the previous entry,
        // and the loader is not checked.
        if (fromSubmitScreen) {
            navigateBackTo(ResourcesFragment.class.getName());
            return true;
        }

        // Back is blocked while the loader is showing.
        return activity != null && activity.findViewById(R.id.pd_loader).getVisibility() != View.VISIBLE;
    }


    /**
     * Wraps one key and value in a single-entry group named after the key and stamped with the
     * current time, then upserts that one group through UserPreferenceDao.
     */
    public void saveUserPreference(String value ,String preferenceKey) {
        List<PreferenceEntry> preferenceEntries = new ArrayList<>();
        PreferenceEntry entry = new PreferenceEntry();
        entry.setPreferenceKey(preferenceKey);
        entry.setPreferenceValue(value);
        preferenceEntries.add(entry);

        PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setPreferenceDetails(preferenceEntries);
        preferenceGroup.setPreferenceName(preferenceKey);
        Date date = new Date(System.currentTimeMillis());
        // The pattern ends in Z, so the timestamp carries the device's zone offset.
        preferenceGroup.setCreatedDate(AppUtils.formatDate(date, "yyyy-MM-dd'T'HH:mm:ssZ"));

        UserPreferencesWrapper preferencesWrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> preferences = new ArrayList<>();
        preferences.add(preferenceGroup);
        preferencesWrapper.setUserPreferences(preferences);

        UserPreferenceDao.upsertPreferences(preferencesWrapper,0);
    }


    /**
     * Runs on every resume; when submitPending is false, the title and description are hidden
     * again.
     */
    private void setupViews() {
        binding.btnSubmitClaim.setOnClickListener(this);
        if (!submitPending) {
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvDesc.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvDesc.setVisibility(View.VISIBLE);
            submitPending = false;
        }

        AccessibilityHelper.markAsHeading(binding.tvTransactions);

        // pd_loader is looked up in the host activity and sent an accessibility event only when
        // the view exists.
        if (requireActivity().findViewById(R.id.pd_loader) != null) {
            requireActivity().findViewById(R.id.pd_loader).sendAccessibilityEvent(8);
        }
    }

    /**
     * The clickable, bold and colored spans cover the same character range, so the highlighted
     * text is the text that starts the dial intent.
     */
    private void setupPhoneLink() {

        SpannableString phoneSpanned = new SpannableString(getString(R.string.title_claim_support_phone));
        phoneSpanned.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(@NonNull View textView) {
                                     // A tap after detachment does nothing, because the activity
                                     // check guards the intent.
                                     if (activity != null) {
                                         activity.startActivity(AppUtils.buildDialIntent(activity, "15555550100"));
                                     }
                                 }
                             }, 25, 39,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneSpanned.setSpan(new StyleSpan(Typeface.BOLD), 25, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cta)), 25, 39,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvSupport.setText(phoneSpanned);
        // A LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight removes the press tint.
        binding.tvSupport.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSupport.setHighlightColor(Color.TRANSPARENT);
    }

    private void navigateToSuccess() {
        // Session settings, when present, replace the stored patient data before the next screen
        // reads it.
        if (SessionAccess.hasSessionSettings()) {
            PharmacyInsuranceStore.setPatientData(SessionAccess.getSessionSettings());
        }
        showFragment2(new VerifyPurchaseFragment(), true);
    }

    /**
     * Stores the flag in the fragment arguments so onCreate can read it back, including after the
     * system re-creates the fragment.
     */
    public static ClaimSubmitFragment newInstance(final boolean isFromSubmitScreen) {
        ClaimSubmitFragment fragment = new ClaimSubmitFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SUBMIT_ARG, isFromSubmitScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSuccess(Object o, Object o1, String s, boolean b) {
        LoadingDialogHelper.dismiss();
        GetClaimResponseBase claimResponse = (GetClaimResponseBase)o;

        if(claimResponse!=null){
            GetClaimResponseBody claimResponseBody = claimResponse.getClaimResponseBody();
                if(claimResponseBody!=null){
                    ArrayOfGetClaims claims = claimResponseBody.getArrayOfGetClaims();
                    if(claims!=null){
                        List<GetClaimsItem> items = claims.getClaims();
                        // The list must be non-empty and its first item must have a claim status;
                        // otherwise nothing is saved or shown.
                        if (items != null && !items.isEmpty() && items.get(0).getClaimStatus() != null) {

                            // Store the copay card details from the last claim once, if not saved yet.
                            if(UserPreferenceDao.getPreferenceValue("UC OPUS Group Number").isEmpty()){
                                // The last item is taken before sorting, so it is the last claim
                                // in the server's order, not the oldest or newest by date.
                                GetClaimsItem claimsItem = items.get(items.size()-1);
                                CopaySavingsCardItem copaySavingsCardItem = claimsItem.getCopaySavingsCard();
                                if(copaySavingsCardItem!=null){

                                    saveUserPreference(copaySavingsCardItem.getGroupNumber(),"UC OPUS Group Number");
                                    saveUserPreference(copaySavingsCardItem.getRxId(),"UC OPUS Rx ID");
                                    // Each key gets its own background creator after the local
                                    // upsert.
                                    new UserPreferenceCreator(getContext(),true).createInBackground("UC OPUS Group Number");
                                    new UserPreferenceCreator(getContext(),true).createInBackground("UC OPUS Rx ID");
                                }
                            }
                            // Sorts the response list in place; the adapter then holds that same
                            // sorted list.
                            Collections.sort(items,new ClaimDateComparator());
                            showClaims(items);
                        }
                    }
                }
        }
    }

    @Override
    public void onClick(View view) {
        if(view == binding.btnSubmitClaim){
            AnalyticsTracker.trackLink("claim submitted", "resources", "prescription rebate", "submit your claim", "submit a claim");
            AnalyticsTracker.trackFormStep(getAnalyticsLabel(),"claim submitted","upa: submit claim","start","","","");
            submitClaim();
        }
    }

    @Override
    public void onError(String s, Object o) {
        // Unlike the enrolment listener, this path does not dismiss the loading dialog.
        showErrorGeneric();
    }

    /**
     * Sets a new layout manager and adapter on each call; the divider is added only while an
     * activity is attached.
     */
    private void showClaims(List<GetClaimsItem> claims) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvClaims.setLayoutManager(layoutManager);
        ClaimListAdapter adapter = new ClaimListAdapter(claims);
        binding.rvClaims.setAdapter(adapter);

        if (activity != null) {
            binding.rvClaims.addItemDecoration(new DividerDecoration(activity));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromSubmitScreen = getArguments().getBoolean(SUBMIT_ARG, false);
            submitPending = fromSubmitScreen;
        }

        AnalyticsTracker.trackScreen("claim submitted", "resources", "prescription rebate", "submit your claim");
    }


    private class ClaimListAdapter extends RecyclerView.Adapter<ClaimViewHolder> {

        /**
         * Holds the list passed in, not a copy, so later changes to that list show on the next
         * bind.
         */
        private final List<GetClaimsItem> items;

        public ClaimListAdapter(List<GetClaimsItem> data) {
            items = data;
        }

        @NonNull
        @Override
        public ClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_list_item_claim, parent, false);
            return new ClaimViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ClaimViewHolder holder, int position) {

            // Views are recycled, so every text field is reset on each bind.
            final GetClaimsItem item = items.get(position);

            // Text is cleared first, so null fields leave the row blank.
            holder.titleView.setText("");
            holder.claimNumberView.setText("");
            holder.dateView.setText("");
            if (item.getClaimStatus() != null) {
                if(item.getClaimStatus().getTitle() != null){
                    holder.titleView.setText(item.getClaimStatus().getTitle());
                }

                if(item.getClaimStatus().getNumber()!=null){
                    // For example, number 12345 is shown as "claim #12345".
                    String claimNumberLabel = "claim #" +item.getClaimStatus().getNumber();
                    holder.claimNumberView.setText(claimNumberLabel);
                }


                if (item.getClaimStatus().getDateCreated() != null) {
                    holder.dateView.setText(formatDate(item.getClaimStatus().getDateCreated()));
                }
            }

            holder.rowView.setOnClickListener(view -> onClaimClicked(item,view));
        }

        /**
         * Turns a value like "yyyy-MM-ddTHH:mm:ss" into a full month name, a two-digit day and the
         * year, such as "March 05, 2021"-style text.
         */
        private String formatDate(String dateCreated) {
            Date parsedDate = AppUtils.parseDate(dateCreated,"yyyy-MM-dd'T'HH:mm:ss");
            return AppUtils.formatDate(parsedDate,"MMMM dd, yyyy");
        }

        private void onClaimClicked(GetClaimsItem item, View view) {
            // A row without a claim status still has a click listener but does nothing.
            if (item.getClaimStatus() == null) {
                return;
            }
            ClaimDetailsFragment detailFragment = ClaimDetailsFragment.newInstance(item.getClaimStatus().getNumber(),
                    item.getClaimStatus().getDateCreated(),
                    item.getClaimStatus().getTitle(),
                    String.valueOf(item.getClaimStatus().getRebateAmount()),item.getPublisherRequestId());
            ClaimSubmitFragment.this.showFragment2(detailFragment, true);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    private static class ClaimViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateView;
        private final TextView claimNumberView;
        private final TextView titleView;
        final View rowView;

        public ClaimViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvDate);
            claimNumberView = itemView.findViewById(R.id.tvClaimNumber);
            titleView = itemView.findViewById(R.id.tvClaimTitle);
            rowView = itemView.findViewById(R.id.rowView);

            // Rows are announced as buttons because the whole row is the click target.
            AccessibilityHelper.markAsButton(rowView);
        }

    }

    // Orders claims newest first by claim date.
    static class ClaimDateComparator implements Comparator<GetClaimsItem> {
        @Override
        public int compare(GetClaimsItem t1, GetClaimsItem t2) {

            // If either item lacks a claim status or date, the pair compares as equal.
            if(t2.getClaimStatus()!=null && t2.getClaimStatus().getDateCreated()!=null && t1.getClaimStatus()!=null && t1.getClaimStatus().getDateCreated()!= null){
                Date date1 = AppUtils.parseDate(t2.getClaimStatus().getDateCreated(),"yyyy-MM-dd'T'HH:mm:ss");
                Date date2 = AppUtils.parseDate(t1.getClaimStatus().getDateCreated(), "yyyy-MM-dd'T'HH:mm:ss");

               // The arguments are swapped (t2 is parsed into date1), so for an earlier t1 and a
               // later t2 the result is positive and t2 is placed first.
               return date1.compareTo(date2);
            }
            else{
               return 0;
            }
        }
    }

}
