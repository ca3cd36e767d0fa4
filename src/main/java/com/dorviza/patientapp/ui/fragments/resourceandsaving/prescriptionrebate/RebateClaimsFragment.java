/*
 * Fetches the patient's rebate claims when the view is first created and shows them in a
 * RecyclerView whose rows open ClaimDetailFragment. RebateClaimService answers through this
 * fragment's onSuccess and onError. The submit button instead uses EnrollmentService with its own
 * listener and leads to RebateUploadFragment. The binding lives as long as the instance, so the
 * list is requested once. submitPending is set in onCreate and consumed by the first onResume, and
 * fromSubmitScreen decides where back goes in isEligibleForRebate.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import profile.manageresponse.ManageProfileResponseBase;

import app.store.PharmacyInsuranceStore;

import model.claims.ArrayOfGetClaims;
import model.claims.GetClaimResponseBase;
import model.claims.GetClaimResponseBody;
import model.claims.GetClaimsItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.databinding.ClaimsListBinding;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateClaimService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.ResourcesSavingsFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Prescription rebate claims list, the start of the rebate flow for users who have a rebate
 * account (new users start at RebateHelpFragment). It lists the claims the rebate portal returns
 * for the patient, newest first, and starts a new claim. Opened with fromSubmitScreen after a
 * claim was sent, it shows the submitted title and description once.
 */
public class RebateClaimsFragment extends BaseFragment implements View.OnClickListener, RebateResponseListener {

    private static final String FROM_SUBMIT_KEY = "from_submit";
    /**
     * Pattern for parsing a claim's dateCreated, used both for sorting and for the date shown in
     * each row.
     */
    private static final String CLAIM_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private ClaimsListBinding binding;
    /**
     * Kept for the whole instance, so back keeps leaving the flow after a submission.
     */
    private boolean fromSubmitScreen;
    /**
     * Starts equal to fromSubmitScreen and is cleared by the first onResume.
     */
    private boolean submitPending;

    public RebateClaimsFragment() {
        // Empty Constructor
    }

    public static RebateClaimsFragment newInstance(boolean fromSubmitScreen) {
        RebateClaimsFragment fragment = new RebateClaimsFragment();
        Bundle args = new Bundle();
        args.putBoolean(FROM_SUBMIT_KEY, fromSubmitScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both flags stay false, so the submitted text never shows and back is
        // not handled here.
        if (getArguments() != null) {
            fromSubmitScreen = getArguments().getBoolean(FROM_SUBMIT_KEY, false);
            submitPending = fromSubmitScreen;
        }
        // Tracked once per instance, with the same labels whether or not a claim was just
        // submitted.
        trackScreenView("claim submitted", "resources and savings", "prescription rebate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the claims are fetched once per instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_claim_submitted, container, false);
            binding.submitClaimButton.setOnClickListener(this);
            // Results arrive in this fragment's onSuccess or onError.
            loadClaims();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.prescription_rebate_header));
        // The submitted title and description show on the first resume after a submission only.
        int visibility = submitPending ? View.VISIBLE : View.GONE;
        // binding is set here because onCreateView runs before onResume.
        binding.titleText.setVisibility(visibility);
        binding.descriptionText.setVisibility(visibility);
        // Because the flag is cleared, coming back from ClaimDetailFragment, for example, hides
        // the submitted text.
        submitPending = false;
    }

    private void loadClaims() {
        RebateClaimService claimService = new RebateClaimService(getContext());
        // The fragment itself listens, so onSuccess casts the claims response to
        // GetClaimResponseBase.
        claimService.setListener(this);
        // An empty claim id asks for all of the patient's claims.
        claimService.submitClaim("");
    }

    /**
     * A new claim reuses the rebate account: the portal profile is read again and saved, then the
     * receipts are uploaded.
     */
    private void startNewClaim() {
        // The insurance info loaded from the store is saved as the rebate insurance info before
        // the profile is requested.
        PharmacyInsuranceStore.setRebateInsuranceInfo(PharmacyInsuranceStore.loadInsuranceInfo());
        LoadingDialogHelper.show(getContext(), "");
        EnrollmentService enrollmentService = new EnrollmentService(getContext());
        // A separate listener keeps the profile response away from the fragment's own onSuccess.
        // That method casts every result to GetClaimResponseBase and would fail on a
        // ManageProfileResponseBase.
        enrollmentService.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object result, Object error, String serviceName, boolean isSuccess) {
                LoadingDialogHelper.dismiss();
                ManageProfileResponseBase profileResponse = (ManageProfileResponseBase) result;
                // Only a response with a profile body continues: the profile is saved, session
                // data is cleared and the upload screen opens. Anything else shows the alert.
                if (profileResponse != null && profileResponse.getManageProfileResponse() != null) {
                    saveProfileData(profileResponse);
                    clearSessionData();
                    showFragment2(new RebateUploadFragment(), true);
                } else {
                    showAlertDialog();
                }
            }

            @Override
            public void onError(String serviceName, Object error) {
                LoadingDialogHelper.dismiss();
                showAlertDialog();
            }
        });
        // Sends the token id from PatientDao with an empty second argument.
        enrollmentService.submit(PatientDao.getOpusTokenId(), "");
    }

    @Override
    public void onClick(View view) {
        // Compared by identity with the bound button, so clicks on other views do nothing.
        if (view == binding.submitClaimButton) {
            AnalyticsTracker.trackResourcesAndSavingsScreen("submit a claim", "claim submitted");
            startNewClaim();
        }
    }

    @Override
    public void onSuccess(Object result, Object error, String serviceName, boolean isSuccess) {
        LoadingDialogHelper.dismiss();
        GetClaimResponseBase claimResponse = (GetClaimResponseBase) result;
        // If any level of the response is missing, the list stays unset and no message shows.
        if (claimResponse == null || claimResponse.getClaimResponseBody() == null) {
            return;
        }
        GetClaimResponseBody body = claimResponse.getClaimResponseBody();
        ArrayOfGetClaims claims = body.getArrayOfGetClaims();
        if (claims == null) {
            return;
        }
        List<GetClaimsItem> items = claims.getClaims();
        // The list is shown only when the first claim carries a status.
        if (items != null && !items.isEmpty() && items.get(0).getClaimStatus() != null) {
            // Sorts the response's own list in place, and the adapter then holds that same sorted
            // list.
            Collections.sort(items, RebateClaimsFragment::compareNewestFirst);
            showClaims(items);
        }
    }

    @Override
    public void onError(String serviceName, Object error) {
        LoadingDialogHelper.dismiss();
        showAlertDialog();
    }

    @Override
    public boolean isEligibleForRebate() {
        // Tracked on every back press, whatever the flag.
        AnalyticsTracker.trackResourcesAndSavingsScreen("back", "claim submitted");
        // After a submission, back leaves the rebate flow for the resources list; true tells the
        // activity that back was handled here.
        if (fromSubmitScreen) {
            navigateBackTo(ResourcesSavingsFragment.class.getName());
            return true;
        }
        return false;
    }

    private void showClaims(List<GetClaimsItem> items) {
        binding.claimsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.claimsRecycler.setAdapter(new ClaimListAdapter(items));
        // The divider is added only while the fragment has a context.
        if (getContext() != null) {
            binding.claimsRecycler.addItemDecoration(new DividerDecoration(getContext()));
        }
    }

    /**
     * Claims without a status or a creation date keep their place.
     */
    private static int compareNewestFirst(GetClaimsItem first, GetClaimsItem second) {
        // Returns second compared with first, which reverses date order. If first was created
        // earlier, the result is positive and first sorts after second. Both strings are parsed
        // with CLAIM_DATE_FORMAT.
        if (first.getClaimStatus() == null || first.getClaimStatus().getDateCreated() == null
                || second.getClaimStatus() == null || second.getClaimStatus().getDateCreated() == null) {
            return 0;
        }
        Date firstDate = AppUtils.parseDate(first.getClaimStatus().getDateCreated(), CLAIM_DATE_FORMAT);
        Date secondDate = AppUtils.parseDate(second.getClaimStatus().getDateCreated(), CLAIM_DATE_FORMAT);
        return secondDate.compareTo(firstDate);
    }

    private void openClaim(GetClaimsItem item) {
        // Rows get a click listener only when the claim has a status, so getClaimStatus is
        // non-null here. The rebate amount is passed as text and the date as the raw server
        // string.
        showFragment2(ClaimDetailFragment.newInstance(item.getClaimStatus().getNumber(),
                item.getClaimStatus().getDateCreated(),
                item.getClaimStatus().getTitle(),
                String.valueOf(item.getClaimStatus().getRebateAmount()),
                item.getPublisherRequestId()), true);
    }

    /**
     * Reads the list that showClaims passes in and does not copy it.
     */
    private class ClaimListAdapter extends RecyclerView.Adapter<ClaimViewHolder> {

        private final List<GetClaimsItem> items;

        ClaimListAdapter(List<GetClaimsItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ClaimViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_claim, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ClaimViewHolder holder, int position) {
            final GetClaimsItem item = items.get(position);
            // Holders are recycled, so the text and the click listener are cleared first.
            // Otherwise a claim without a status would show, and open, the previous claim in that
            // holder.
            holder.titleView.setText("");
            holder.claimNumberView.setText("");
            holder.dateView.setText("");
            holder.rowView.setOnClickListener(null);
            if (item.getClaimStatus() != null) {
                if (item.getClaimStatus().getTitle() != null) {
                    holder.titleView.setText(item.getClaimStatus().getTitle());
                }
                if (item.getClaimStatus().getNumber() != null) {
                    // Each field is set only when present; otherwise it keeps the empty text set
                    // above.
                    holder.claimNumberView.setText("claim #" + item.getClaimStatus().getNumber());
                }
                if (item.getClaimStatus().getDateCreated() != null) {
                    // Reformats the server date, parsed with CLAIM_DATE_FORMAT, to a full month
                    // name, a two-digit day and the year.
                    holder.dateView.setText(AppUtils.formatDate(AppUtils.parseDate(item.getClaimStatus().getDateCreated(), CLAIM_DATE_FORMAT), "MMMM dd, yyyy"));
                }
                holder.rowView.setOnClickListener(view -> openClaim(item));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text and
     * listeners.
     */
    private static class ClaimViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;
        private final TextView claimNumberView;
        private final TextView titleView;
        private final View rowView;

        ClaimViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvDate);
            claimNumberView = itemView.findViewById(R.id.tvClaimNumber);
            titleView = itemView.findViewById(R.id.tvClaimTitle);
            rowView = itemView.findViewById(R.id.rowView);
        }
    }
}
