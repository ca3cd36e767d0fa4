/*
 * Shows one rebate claim's details and its two receipt thumbnails, the pharmacy receipt and the
 * register receipt. Arguments from newInstance become fields in onCreate. The first onCreateView
 * fills the text views and, when either cached preview.jpg is missing or empty, asks
 * RebateClaimService for the claim, with this fragment as listener. onSuccess hands the first
 * claim's attachments to ReceiptDownloader, which decodes them to files on a background thread,
 * then refreshes the thumbnails and closes the loading dialog on the main thread. The download
 * thread sets the two availability flags, and updateThumbnails and onClick read them to choose a
 * preview, or the PDF icon and a dialog.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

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
import com.dorviza.patientapp.databinding.ClaimDetailsBinding;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.RebateClaimService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;

import app.util3.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.claims.ArrayOfAttachment;
import model.claims.ArrayOfGetClaims;
import model.claims.AttachmentItem;
import model.claims.GetClaimResponseBase;
import model.claims.GetClaimResponseBody;
import model.claims.GetClaimsItem;

/**
 * Acts as its own click listener for the two receipt tiles and as the RebateResponseListener for
 * the claim fetch started in downloadMissingReceipts.
 */
public class ClaimDetailFragment extends BaseFragment implements View.OnClickListener, RebateResponseListener {
    /**
     * newInstance writes these keys and onCreate reads them back, so a renamed key must change in
     * both places.
     */
    private static final String CLAIM_NUMBER_KEY = "claim_number";
    private static final String CLAIM_DATE_KEY = "claim_date";
    private static final String CLAIM_STATUS_KEY = "claim_status";
    private static final String CLAIM_AMOUNT_KEY = "claim_amount";
    private static final String CLAIM_ID_KEY = "claim_id";
    /**
     * Created once and kept for the life of the fragment instance, so a later onCreateView returns
     * the same root and setupViews does not run again.
     */
    private ClaimDetailsBinding binding;
    private String claimNumber;
    private String claimDate;
    private String claimStatus;
    private String claimAmount;
    private String claimId;

    // Set to false when the matching attachment is a PDF, so a PDF icon is shown instead of a preview
    private boolean isPharmacyReceiptAvailable = true;
    private boolean isRegisterReceiptAvailable = true;

    /**
     * Matches the DialogInterface.OnClickListener shape, and the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * All values travel as string arguments and are read back into fields in onCreate.
     */
    public static ClaimDetailFragment newInstance(
            String claimNumber, String claimDateOfSubmission,
            String claimStatus, String claimAmount,String claimId)  {
        ClaimDetailFragment fragment = new ClaimDetailFragment();
        Bundle args = new Bundle();
        args.putString(CLAIM_NUMBER_KEY, claimNumber);
        args.putString(CLAIM_DATE_KEY, claimDateOfSubmission);
        args.putString(CLAIM_STATUS_KEY, claimStatus);
        args.putString(CLAIM_AMOUNT_KEY, claimAmount);
        args.putString(CLAIM_ID_KEY, claimId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as empty strings. If getArguments() is null, the fields stay null.
        if (getArguments() != null) {
            claimAmount =  getArguments().getString(CLAIM_AMOUNT_KEY,"");
            claimDate =  getArguments().getString(CLAIM_DATE_KEY,"");
            claimId =  getArguments().getString(CLAIM_ID_KEY,"");
            claimStatus =  getArguments().getString(CLAIM_STATUS_KEY,"");
            claimNumber =  getArguments().getString(CLAIM_NUMBER_KEY,"");

        }
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        // Only the first inflation binds data and may start a download; a recreated view reuses
        // the bound layout.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_claim_details, container, false);
            setupViews();
        }
        return binding.getRoot();
    }

    private void setupViews() {
        setNavigationEnabled(false);
        populateClaimDetails();
        // Runs after the text is filled, so the claim details show while the receipts may still be
        // downloading.
        downloadMissingReceipts();
        binding.paidDetails.setOnClickListener(this);
        binding.purchaseDetails.setOnClickListener(this);
        AccessibilityHelper.setDescription(binding.purchaseDetails, getContext().getString(R.string.prescription_receipt) + " " + getContext().getString(R.string.file));
        AccessibilityHelper.setDescription(binding.paidDetails, getContext().getString(R.string.paid_remediation_details) + " " + getContext().getString(R.string.file));
    }

    private void downloadMissingReceipts() {
        // File.length() is 0 for a file that does not exist, so a missing or empty preview on
        // either side refetches the whole claim.
        File purchaseReceiptFile = FileUtils2.getRebateFile(claimNumber, "PharmacyReceipt", "preview.jpg", getContext());
        File paidReceiptFile = FileUtils2.getRebateFile(claimNumber, "RegisterReceipt", "preview.jpg", getContext());
        if(purchaseReceiptFile.length() <=0 || paidReceiptFile.length() <=0 ) {
            RebateClaimService rebateClaimService = new RebateClaimService(getContext());
            rebateClaimService.setListener(this);
            // The result arrives in onSuccess or onError, because this fragment was set as the
            // listener just above.
            rebateClaimService.submitClaim(claimId);
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        return false;
    }

    private void populateClaimDetails() {
        // Any amount containing the text "null" shows " N/A". For example "25.00" shows " $25.00",
        // and the empty string onCreate gives for a missing key still takes the "$" branch and
        // shows " $".
        if (claimAmount != null && !claimAmount.contains("null")) {
            binding.amountText.setText(" $" + claimAmount);
        } else {
            binding.amountText.setText(" N/A");
        }
        binding.claimNumberText.setText(" " + claimNumber);
        binding.statusText.setText(" " + claimStatus);
        // Parses the stored value with the date-time pattern and prints it as month name,
        // two-digit day and year.
        binding.submissionDateText.setText(" " + AppUtils.reformatTime(claimDate, "yyyy-MM-dd'T'HH:mm:ss", "MMMM dd, yyyy"));
        // Name, drug and pharmacy lines come from the session in ViewState, not from the fragment
        // arguments; with no session the block is left as laid out.
        PrescriptionDetails prescriptionDetails = ViewState.getInstance().getAppSession();
        if (prescriptionDetails != null) {
            StringBuilder address = new StringBuilder()
                    .append(prescriptionDetails.getFirstName())
                    .append(" ")
                    .append(prescriptionDetails.getLastName())
                    .append("\n").append(prescriptionDetails.getDosageUnit());

            // A null or empty brand name ends the line after the dosage unit. Otherwise ", " and
            // the brand name are added first, so "10 mg" with brand "X" gives "10 mg, X".
            if (prescriptionDetails.getBrandName() == null || prescriptionDetails.getBrandName().isEmpty()) {
                address.append("\n");
            } else {
                address.append(", ").append(prescriptionDetails.getBrandName())
                        .append("\n");
            }

            // Third line: medication, dose instructions and pharmacy id. Last line: the phone
            // number formatted by AppUtils.
            address.append(prescriptionDetails.getMedicationName())
                    .append(", ")
                    .append(prescriptionDetails.getDoseInstructions())
                    .append(" ")
                    .append(prescriptionDetails.getPharmacyId())
                    .append("\n")
                    .append(AppUtils.formatPhoneNumber(prescriptionDetails.getFormattedPhone()));
            binding.addressInfo.setTextSubHeading(address.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the thumbnails are current again after returning from
        // ReceiptPreviewFragment.
        updateThumbnails();
        setToolbarTitleAndRefresh(getString(R.string.remediation_details_title));
    }

    /**
     * A receipt flagged as PDF gets the PDF icon, because its stored file is not an image preview.
     * Called from onResume and after each download.
     */
    private void updateThumbnails() {
        // This is also reached through the main-thread post after a download, which can come after
        // the fragment has lost its context; without one, nothing is updated.
        if (getContext() != null) {
            File purchaseReceiptPreviewFile = FileUtils2.getRebatePreviewFile(claimNumber, "PharmacyReceipt", getContext());
            File paidReceiptPreviewFile = FileUtils2.getRebatePreviewFile(claimNumber, "RegisterReceipt", getContext());
            // Both flags start true, so before any download the preview file path is passed even
            // if nothing has been written there yet.
            if (isPharmacyReceiptAvailable) {
                binding.purchaseDetails.setThumbNail(purchaseReceiptPreviewFile);
            } else {
                binding.purchaseDetails.setThumbNail(ContextCompat.getDrawable(getContext(), R.drawable.pdf_icon_image));
            }
            if (isRegisterReceiptAvailable) {
                binding.paidDetails.setThumbNail(paidReceiptPreviewFile);
            } else {
                binding.paidDetails.setThumbNail(ContextCompat.getDrawable(getContext(), R.drawable.pdf_icon_image));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The paid tile maps to the register receipt and passes
        // false, and the purchase tile maps to the pharmacy receipt and passes true.
        if ( v == binding.paidDetails) {
            if (isRegisterReceiptAvailable) {
                showFragment2(ReceiptPreviewFragment.newInstance(false, claimNumber), true);
            } else {
                // A receipt stored as a PDF has no image preview, so a message dialog is shown in
                // place of the preview screen.
                showReceiptRequiredDialog();
            }

        } else if ( v == binding.purchaseDetails) {
            if (isPharmacyReceiptAvailable) {
                showFragment2(ReceiptPreviewFragment.newInstance(true, claimNumber), true);
            } else {
                showReceiptRequiredDialog();
            }
        }
    }

    private void showReceiptRequiredDialog() {
        if (getContext() != null) {
            MessageDialogBuilder builder = new MessageDialogBuilder(getContext().getString(R.string.no_receipt_available_message));
            builder.setPositiveButton(getContext().getString(R.string.ok), (dialog, which) -> {
                dismissDialog(dialog, which);
            });
            builder.show(getContext());
        }
    }

    @Override
    public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
        // Any loading dialog is closed first; startDownload opens one again for the download
        // phase.
        LoadingDialogHelper.dismiss();
        // The response is cast to GetClaimResponseBase, and the error, service name and success
        // flag are not read. A null at any level of the body skips the download, leaving
        // thumbnails and flags as they were.
        GetClaimResponseBase getClaimResponse = (GetClaimResponseBase) response;
        if (getClaimResponse != null) {
            GetClaimResponseBody getClaimResponseBody = getClaimResponse.getClaimResponseBody();
            if (getClaimResponseBody != null) {
                ArrayOfGetClaims arrayOfGetClaims = getClaimResponseBody.getArrayOfGetClaims();
                if (arrayOfGetClaims != null) {
                    List<GetClaimsItem> claims = arrayOfGetClaims.getClaims();
                    new ReceiptDownloader().startDownload(claims);
                }
            }
        }
    }

    @Override
    public void onError(String serviceName, Object error) {
        // Handled by the base class alert, and no retry is started.
        showAlertDialog();
    }

    /**
     * Inner, not static, so it reads claimNumber and sets the availability flags of the enclosing
     * fragment directly.
     */
    class ReceiptDownloader {
        private void startDownload(List<GetClaimsItem> claims) {
            // Shown on the calling thread before the work is queued, and closed only by
            // onDownloadFinished.
            LoadingDialogHelper.show(getContext(), "");
            // A new single-thread executor for each download. Calling shutdown right after execute
            // still lets the queued task finish, and then the thread ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Bound to the main looper, so the work that follows the download touches views on the
            // UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> downloadAll(claims, handler));
            executor.shutdown();
        }

        /**
         * The extension is compared with its leading dot. An image attachment goes to the
         * preview.jpg path for its file type, the same path that downloadMissingReceipts checks; a
         * PDF goes to preview.pdf beside it, so a claim with a PDF receipt is fetched again.
         */
        private File prepareAttachmentFile(AttachmentItem attachment) {
            String extension = FileUtils2.getExtensionFromName(attachment.getFileName());
            if ("RegisterReceipt".equalsIgnoreCase(attachment.getFileType()) && ".pdf".equalsIgnoreCase(extension)) {
                isRegisterReceiptAvailable = false;
            } else if ("PharmacyReceipt".equalsIgnoreCase(attachment.getFileType()) && ".pdf".equalsIgnoreCase(extension)) {
                isPharmacyReceiptAvailable = false;
            }
            return FileUtils2.getRebateFile(claimNumber, attachment.getFileType(), ".pdf".equalsIgnoreCase(extension) ? "preview.pdf" : "preview.jpg",  getContext());
        }

        private void onDownloadFinished() {
            updateThumbnails();
            LoadingDialogHelper.dismiss();
        }

        private void downloadAll(List<GetClaimsItem> claims, Handler handler) {
            if (claims != null && !claims.isEmpty()) {
                // Only the first claim is used, and any further items in the list are ignored.
                GetClaimsItem item = claims.get(0);
                ArrayOfAttachment arrayOfAttachment = item.getArrayOfAttachment();
                if (arrayOfAttachment != null) {
                    List<AttachmentItem> attachments = arrayOfAttachment.getAttachment();
                    if (attachments != null && !attachments.isEmpty()) {
                        // Both flags are reset to true only when the claim has attachments, and
                        // each PDF then clears its own flag. For example, a register "a.pdf" with
                        // a pharmacy "b.jpg" leaves register false and pharmacy true.
                        isPharmacyReceiptAvailable = true;
                        isRegisterReceiptAvailable = true;
                        for (AttachmentItem attachment : attachments) {
                            writeAttachment(attachment);
                        }
                    }
                }
            }
            // Posted on every path, including empty or null lists, so the loading dialog is always
            // closed.
            handler.post(() -> onDownloadFinished());
        }

        private void writeAttachment(AttachmentItem attachment) {
            String base64Content = attachment.getFileContent();
            // Called before the null check on the content, so the PDF flags update even for an
            // attachment with no content.
            File purchaseFile = prepareAttachmentFile(attachment);
            FileOutputStream fileOutputStream = null;
            try {
                // With null content no stream is opened and no file is created or changed at that
                // path.
                if (base64Content != null) {
                    // The stream opens without append, so an earlier download at the same path is
                    // overwritten.
                    fileOutputStream = new FileOutputStream(purchaseFile);
                    // Flag 0 is Base64.DEFAULT, and the decoded bytes are written in a single
                    // call.
                    byte[] pdfAsBytes = Base64.decode(base64Content, 0);
                    fileOutputStream.write(pdfAsBytes);
                    fileOutputStream.flush();
                }
            } catch (IOException e) {
                // Only the message is logged, and the caller goes on to the next attachment.
                Logger.log(e.getMessage());
            } finally {
                // Closed in finally so the stream is released whether the write succeeded or
                // threw.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        Logger.log(e.getMessage());
                    }
                }
            }
        }
    }
}
