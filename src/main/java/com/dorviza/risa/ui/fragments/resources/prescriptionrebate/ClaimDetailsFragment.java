/*
 * Shows one rebate claim, whose values come from the fragment arguments, and the two receipt
 * images attached to it. The first time the view is built, it fills in the text fields. If either
 * cached receipt image for this claim number is empty or missing, it also asks RebateClaimService
 * for the claim, with this fragment as the listener. When the response arrives, ReceiptDownloader
 * decodes the first claim's attachments into per-claim files on a background thread. It then posts
 * back to the main thread to redraw the thumbnails. The two receipt flags are written by that
 * background work and read by the thumbnail and click code, which show a missing-file icon or a
 * bad-file dialog when the receipt of that type arrived as a PDF.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RebateClaimDetailsBinding;
import com.dorviza.patientapp.rebateportal.service.RebateClaimService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import model.claims.ArrayOfAttachment;
import model.claims.ArrayOfGetClaims;
import model.claims.AttachmentItem;
import model.claims.GetClaimResponseBase;
import model.claims.GetClaimResponseBody;
import model.claims.GetClaimsItem;
import app.util3.Logger;

/**
 * The click listener serves the two receipt views, and RebateResponseListener receives the claim
 * request result in onSuccess or onError.
 */
public class ClaimDetailsFragment extends BaseRisaFragment implements View.OnClickListener, RebateResponseListener{
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String CLAIM_NUMBER_KEY        ="claim_number";
    private static final String CLAIM_DATE_KEY          ="claim_date";
    private static final String CLAIM_STATUS_KEY        ="claim_status";
    private static final String CLAIM_AMOUNT_KEY        ="claim_amount";
    private static final String CLAIM_ID_KEY            ="claim_id";
    /**
     * Kept across view re-creation, so inflating and setupViews, including the receipt check,
     * happen once per fragment instance.
     */
    private RebateClaimDetailsBinding binding;

    /**
     * Copied from the arguments in onCreate, where a missing or null value becomes "". They stay
     * null only when the fragment has no arguments at all.
     */
    private String claimNumber;
    private String claimDate;
    private String claimAmount;
    private String claimStatus;
    private String claimId;
    /**
     * These start true. processAttachments sets them true again when attachments exist, and
     * prepareReceiptFile clears one when an attachment of that type is a PDF; both of those run on
     * the background thread. loadThumbnails and onClick read them on the main thread.
     */
    private boolean hasPharmacyReceipt  = true;
    private boolean hasRegisterReceipt  = true;

    /**
     * populateDetails must run after the binding exists, and the download request only starts if
     * the cached files are empty. Each receipt view's accessibility description is its label
     * string, a space, and R.string.cb.
     */
    private void setupViews(){
        setToolbarEnabled(false);
        setNavigationEnabled(true);
        populateDetails();
        downloadMissingReceipts();
        binding.paidInfo.setOnClickListener(this);
        binding.purchaseInfo.setOnClickListener(this);
        AccessibilityHelper.setDescription(binding.purchaseInfo,
                getContext().getString(R.string.prescription_label) +
                " " + getContext().getString(R.string.cb));

        AccessibilityHelper.setDescription(binding.paidInfo,
                getContext().getString(R.string.payment_label) +
                        " " + getContext().getString(R.string.cb));

    }

    /**
     * Both paths point to the preview.jpg slot for the claim number and receipt type that
     * prepareReceiptFile also writes to for image attachments.
     */
    private void downloadMissingReceipts(){
        File paymentReceipt = FileUtils2.getRebateFile(claimNumber,
                "PharmacyReceipt",
                "preview.jpg",
                getContext());
        File prescriptionReceipt = FileUtils2.getRebateFile(claimNumber,
                "RegisterReceipt",
                "preview.jpg",
                getContext());


        // A claim request is sent when either receipt file is empty or does not exist, since
        // File.length() returns 0 for a missing file. Image attachments are written to these same
        // paths, so after a download the next visit sends no request. A PDF is written beside them,
        // so a claim with a PDF receipt is fetched again and its flag cleared again.
        if (paymentReceipt.length() <= 0 || prescriptionReceipt.length() <= 0) {
            // The RISA flag and the listener are set before submitClaim so the response is
            // delivered to this fragment's onSuccess or onError.
            RebateClaimService claimService = new RebateClaimService(getContext());
            claimService.setRisaApp(true);
            claimService.setListener(this);
            claimService.submitClaim(claimId);
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment comes back from the back stack, the existing binding's root is
        // returned as is, without a new claim request.
        if (binding==null){
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.risa_fragment_rebate_claim_details, container, false);
            setupViews();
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
        // setupViews runs once per instance, but onResume runs on every return. The thumbnails are
        // therefore reloaded here to pick up files written in the meantime, and the toolbar and
        // navigation state is applied again.
        loadThumbnails();
        setToolbarEnabled(false);
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.title_claim_details));
    }

    private void populateDetails(){
        // Any amount text containing "null" is treated as absent: "25.00" shows " $25.00", while
        // "null" or a null field shows " N/A".
        if (claimAmount != null && !claimAmount.contains("null")) {
            binding.amountText.setText(" $" + claimAmount);
        } else {
            binding.amountText.setText(" N/A");
        }
        binding.claimNumberText.setText(" " + (this.claimNumber));
        binding.statusText.setText(" " + (this.claimStatus));

        // The stored date, in the pattern yyyy-MM-dd'T'HH:mm:ss, is shown as full month name,
        // two-digit day and four-digit year.
        String submittedDate = " " + AppUtils.reformatTime(this.claimDate,
                "yyyy-MM-dd'T'HH:mm:ss",
                "MMMM dd, yyyy");
        binding.submissionDateText.setText(submittedDate);
        // The block reads: first and last name; then the dosage unit, followed by ", brand name"
        // only when a brand name is non-empty; then medication name, dose instructions and
        // pharmacy id; then the formatted phone. Nothing is set when there is no session.
        PrescriptionDetails patient = ViewState.getInstance().getAppSession();
        if (patient != null) {
            StringBuilder addressBuilder = new StringBuilder();
            addressBuilder.append(patient.getFirstName())
                    .append(" ")
                    .append(patient.getLastName())
                    .append("\n")
                    .append(patient.getDosageUnit());
            if (patient.getBrandName()!=null&&!patient.getBrandName().isEmpty()){
                addressBuilder.append(", ")
                        .append(patient.getBrandName())
                        .append("\n");
            } else {
                addressBuilder
                        .append("\n");
            }
                    addressBuilder
                    .append(patient.getMedicationName()).append(", ")
                    .append(patient.getDoseInstructions()).append(" ")
                    .append(patient.getPharmacyId())
                    .append("\n")
                    .append(AppUtils.formatPhoneNumber(patient.getFormattedPhone()))
                    ;
            binding.addressInfo.setTextSubHeading(addressBuilder.toString());
        }
    }

    /**
     * The context check matters because this runs both from onResume and from a main-thread post
     * that can arrive after the fragment has detached. purchaseInfo shows the PharmacyReceipt
     * preview and paidInfo the RegisterReceipt preview, unless their flag has been cleared.
     */
    private void loadThumbnails() {
        if(getContext()!=null) {
            File paymentReceipt = FileUtils2.getRebatePreviewFile(claimNumber,
                    "PharmacyReceipt",
                    getContext());
            File prescriptionReceipt = FileUtils2.getRebatePreviewFile(claimNumber,
                    "RegisterReceipt",
                    getContext());
            if (hasPharmacyReceipt) {
                binding.purchaseInfo.setThumbNail(paymentReceipt);
            } else {
                binding.purchaseInfo.setThumbNail(ContextCompat.getDrawable(getContext(), R.drawable.ic_missing_file));
            }
            if (hasRegisterReceipt) {
                binding.paidInfo.setThumbNail(prescriptionReceipt);
            } else {
                binding.paidInfo.setThumbNail(ContextCompat.getDrawable(getContext(), R.drawable.ic_missing_file));
            }
        }

    }

    /**
     * The loading dialog is dismissed first; ReceiptDownloader shows its own. The response is cast
     * to GetClaimResponseBase, and a null at any level of the body, claim list or claims stops
     * here with no download and no thumbnail refresh.
     */
    @Override
    public void onSuccess(Object response, Object rawResponse, String uri, boolean isReadyToConfirm) {
        LoadingDialogHelper.dismiss();
        GetClaimResponseBase responseBase        = (GetClaimResponseBase) response;
        if (responseBase!=null){
            GetClaimResponseBody responseBody   = responseBase.getClaimResponseBody();
            if (responseBody!=null){
                ArrayOfGetClaims claimsArray    = responseBody.getArrayOfGetClaims();
                if (claimsArray!=null){
                    List<GetClaimsItem> claims  = claimsArray.getClaims();
                    new ReceiptDownloader().runInBackground(claims);
                }
            }
        }
    }

    @Override
    public void onError(String uri, Object error) {
        // On failure the flags and cached files are left as they were and only an info dialog is
        // shown.
        showInfoDialog();
    }

    /**
     * Inner, not static, class: it writes the fragment's receipt flags and uses its claim number
     * and context.
     */
    class ReceiptDownloader{

        /**
         * A new single-thread executor is made for each response. Calling shutdown right after
         * execute still lets the queued task run to its end, and then the thread stops. The
         * loading dialog shown here is dismissed in onDownloadComplete.
         */
        private void runInBackground(List<GetClaimsItem> claims){
            LoadingDialogHelper.show(getContext(),"");
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler         = new Handler(Looper.getMainLooper());

            executor.execute(()-> {
                processAttachments(claims,handler);
            });
            executor.shutdown();
        }

        /**
         * Only the first claim in the list is used. The flags are reset to true only when it has
         * at least one attachment; otherwise they keep their earlier values. The completion
         * callback is posted to the main looper even when nothing was written.
         */
        private void processAttachments(List<GetClaimsItem> claims,Handler handler){
            if (claims!=null&&!claims.isEmpty()){
                ArrayOfAttachment attachments           = claims.get(0).getArrayOfAttachment();
                if (attachments!=null){
                    List<AttachmentItem> receipts       = attachments.getAttachment();
                    if (receipts!=null&&!receipts.isEmpty()){
                        hasPharmacyReceipt = true;
                        hasRegisterReceipt = true;
                        for (AttachmentItem attachmentItem:receipts){
                            writeAttachment(attachmentItem);
                        }
                    }
                }
            }
            handler.post(this::onDownloadComplete);
        }

        /**
         * prepareReceiptFile runs before the null check, so a PDF entry clears its flag even if it
         * has no content. An IOException is logged, and the loop in processAttachments moves on to
         * the next attachment.
         */
        private void writeAttachment(AttachmentItem attachmentItem){
            String encoded                          = attachmentItem.getFileContent();
            File out                                = prepareReceiptFile(attachmentItem);
            if (encoded!=null){
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(out);
                    // The content is Base64 text and is decoded in full before writing. Every
                    // image attachment goes to preview.jpg for its type and every PDF to
                    // preview.pdf, so a later one of the same type and kind overwrites an earlier one.
                    byte[] content = Base64.decode(encoded, Base64.DEFAULT);
                    fos.write(content);
                    fos.flush();
                } catch (IOException ex){
                    Logger.log(ex.getMessage());
                } finally {
                    if (fos!=null){
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Logger.log(e.getMessage());
                        }
                    }
                }
            }
        }

        /**
         * The extension is compared with ".pdf", dot included, ignoring case. For example,
         * "scan.PDF" of type RegisterReceipt clears hasRegisterReceipt and maps to preview.pdf,
         * while "photo.png" of the same type maps to preview.jpg and leaves the flag unchanged.
         * The file type string is passed to getRebateFile as it is.
         */
        private File prepareReceiptFile(AttachmentItem attachmentItem){
            String extension                    = FileUtils2
                        .getExtensionFromName(attachmentItem.getFileName());
            if ("RegisterReceipt".equalsIgnoreCase(attachmentItem.getFileType())&&
                    ".pdf".equalsIgnoreCase(extension)){
                hasRegisterReceipt = false;
            } else if ("PharmacyReceipt".equalsIgnoreCase(attachmentItem.getFileType())&&
                    ".pdf".equalsIgnoreCase(extension)){
                hasPharmacyReceipt = false;
            }

            return FileUtils2.getRebateFile(claimNumber,
                    attachmentItem.getFileType(),
                    ".pdf".equalsIgnoreCase(extension) ? "preview.pdf" : "preview.jpg",
                    getContext());
        }

        /**
         * Runs on the main thread through the handler, so it can touch views.
         */
        private void onDownloadComplete(){
            loadThumbnails();
            LoadingDialogHelper.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        if (v== binding.paidInfo){
            if (hasRegisterReceipt) {
                BaseRisaFragment previewFragment = ClaimReceiptPreviewFragment
                        .newInstance(false, this.claimNumber);
                showFragment2(previewFragment, true);
            } else {
                showBadFileError();
            }
        } else if (v== binding.purchaseInfo){
            if (hasPharmacyReceipt) {
                BaseRisaFragment previewFragment = ClaimReceiptPreviewFragment
                        .newInstance(true, this.claimNumber);
                showFragment2(previewFragment, true);
            } else {
                showBadFileError();
            }
        }
    }

    /**
     * The values go into the arguments bundle rather than fields so they are restored when the
     * system re-creates the fragment; onCreate reads them back.
     */
    public static ClaimDetailsFragment newInstance(String claimNumber,
                                                   String claimDate,
                                                   String claimStatus,
                                                   String claimAmount,
                                                   String claimId){
        ClaimDetailsFragment detailsFragment        = new ClaimDetailsFragment();
        Bundle bundle                               = new Bundle();
        bundle.putString(CLAIM_NUMBER_KEY,claimNumber);
        bundle.putString(CLAIM_DATE_KEY,claimDate);
        bundle.putString(CLAIM_STATUS_KEY,claimStatus);
        bundle.putString(CLAIM_AMOUNT_KEY,claimAmount);
        bundle.putString(CLAIM_ID_KEY,claimId);
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is recorded on each onCreate, which includes re-creation.
        AnalyticsTracker.trackRisaPage("claim details",
                "resources",
                "prescription rebate",
                "");
        if (getArguments()!=null){
            this.claimAmount        = getArguments().getString(CLAIM_AMOUNT_KEY,"");
            this.claimDate          = getArguments().getString(CLAIM_DATE_KEY,"");
            this.claimId            = getArguments().getString(CLAIM_ID_KEY,"");
            this.claimStatus        = getArguments().getString(CLAIM_STATUS_KEY,"");
            this.claimNumber        = getArguments().getString(CLAIM_NUMBER_KEY,"");
        }
    }

    /**
     * The dialog needs a context, but the page view is recorded even when detached.
     */
    private void showBadFileError() {
        if (getContext() != null) {
            MessageDialogBuilder messageDialogBuilder =
                    new MessageDialogBuilder(getContext().getString(R.string.txt_bad_file_msg));
            messageDialogBuilder.setPositiveButton(getContext().getString(R.string.ok),
                    (dialog, which) -> onBadFileDismiss(dialog, which));
            messageDialogBuilder.show(getContext());
        }
        AnalyticsTracker.trackRisaPage("bad file format",
                "resources", "prescription rebate", "");
    }

    /**
     * Static because it uses only its arguments. It closes the dialog and records the "ok" tap on
     * the bad-file page.
     */
    private static void onBadFileDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsTracker.trackPageInteraction("bad file format",
                "resources", "prescription rebate", "", "ok");
    }
}
