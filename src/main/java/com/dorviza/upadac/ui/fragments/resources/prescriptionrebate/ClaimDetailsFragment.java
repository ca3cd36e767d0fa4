/*
 * Shows one submitted rebate claim with previews of its pharmacy and register receipts.
 * newInstance passes the claim fields as arguments, and onCreate reads them back. The first
 * onCreateView fills the text fields. If a cached receipt image is missing, it asks
 * RebateClaimService for the claim, with this fragment as the listener. onSuccess hands the
 * returned attachments to ClaimDownloader, which decodes them and writes them to cache files on a
 * background thread, then posts back to the main thread to reload the thumbnails. The writer,
 * loadThumbnails and onClick share the two thumb flags: a PDF receipt clears its flag, so it shows
 * a PDF icon and a format dialog instead of a preview.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.ClaimDetailsBinding2;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.RebateClaimService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import androidx.databinding.DataBindingUtil;

import app.util3.Logger;
import app.ui.dialog.ThemedDialogBuilder;

import model.claims.ArrayOfAttachment;
import model.claims.ArrayOfGetClaims;
import model.claims.AttachmentItem;
import model.claims.GetClaimResponseBase;
import model.claims.GetClaimResponseBody;
import model.claims.GetClaimsItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClaimDetailsFragment extends BaseUpadacFragment implements View.OnClickListener, RebateResponseListener {

    private static final String CLAIM_NUMBER_KEY = "claim_number";
    private static final String CLAIM_DATE_KEY = "claim_date";
    private static final String CLAIM_STATUS_KEY = "claim_status";
    private static final String CLAIM_AMOUNT_KEY = "claim_amount";
    private static final String CLAIM_ID_KEY = "claim_id";
    /**
     * Set in onAttach only when the context is an Activity. It is used for files, drawables,
     * dialogs and the service, so it stays null if the host is some other kind of context.
     */
    private Activity activity;
    private ClaimDetailsBinding2 binding;
    private String claimNumber;
    private String claimAmount;
    private String claimDate;
    private String claimStatus;
    private String claimId;
    /**
     * Both flags start true and are set false by resolveAttachmentFile on the download thread when
     * that receipt arrives as a PDF. loadThumbnails and onClick read them to choose between the
     * image preview and the PDF icon or format dialog.
     */
    private boolean pharmacyThumbEnabled = true;
    private boolean registerThumbEnabled = true;

    /**
     * File.length returns 0 for a file that does not exist, so an absent or empty preview for
     * either receipt triggers the request. The answer arrives through onSuccess or onError on this
     * fragment.
     */
    private void requestMissingReceipts() {
        // Same name and path that resolveAttachmentFile writes image downloads to, so this check
        // sees earlier downloads. A PDF is written beside them, so its claim is fetched again.
        final File pharmacyFile = FileUtils2.getRebateFile(claimNumber, "PharmacyReceipt", "preview.jpg", activity);
        final File registerFile = FileUtils2.getRebateFile(claimNumber, "RegisterReceipt", "preview.jpg", activity);

        // Fetch the claim attachments only if a cached preview is missing
        if (pharmacyFile.length() <= 0 || registerFile.length() <= 0) {
            RebateClaimService service = new RebateClaimService(activity);
            service.setRinvoqApp(true);
            service.setListener(this);
            service.submitClaim(claimId);
        }
    }

    /**
     * Runs only once per binding, from onCreateView, so the claim text is set and the network
     * check is made once per fragment instance.
     */
    private void setupViews() {
        setHeaderEnabled(false);
        setNavigationEnabled(true);
        populateClaimDetails();
        requestMissingReceipts();
        AccessibilityHelper.markAsButton(binding.purchaseDetails);
        AccessibilityHelper.markAsButton(binding.paidDetails);
        binding.paidDetails.setOnClickListener(this);
        binding.purchaseDetails.setOnClickListener(this);
    }

    /**
     * The values go into the arguments Bundle instead of fields, so onCreate can read them again
     * when the framework recreates the fragment.
     */
    public static ClaimDetailsFragment newInstance(final String claimNumber, final String claimDate, final String claimStatus, final String claimAmount, final String claimId) {
        final ClaimDetailsFragment claimDetailsFragment = new ClaimDetailsFragment();
        final Bundle args = new Bundle();
        args.putString(CLAIM_NUMBER_KEY, claimNumber);
        args.putString(CLAIM_DATE_KEY, claimDate);
        args.putString(CLAIM_STATUS_KEY, claimStatus);
        args.putString(CLAIM_AMOUNT_KEY, claimAmount);
        args.putString(CLAIM_ID_KEY, claimId);
        claimDetailsFragment.setArguments(args);
        return claimDetailsFragment;
    }

    /**
     * Each value gets a leading space so it follows its label in the layout.
     */
    private void populateClaimDetails() {
        // An amount such as "12.50" shows as " $12.50". A null amount, or any text containing
        // "null", shows " N/A" instead.
        if (claimAmount != null && !claimAmount.contains("null")) {
            String amount = " $" + claimAmount;
            binding.amountText.setText(amount);
        } else {
            binding.amountText.setText(" N/A");
        }
        String number = " " + claimNumber;
        binding.claimNumberText.setText(number);
        String status = " " + claimStatus;
        binding.statusText.setText(status);
        // Converts the claim date from the "yyyy-MM-dd'T'HH:mm:ss" form to a long month-name form
        // through AppUtils.
        String date = " " + AppUtils.reformatTime(claimDate, "yyyy-MM-dd'T'HH:mm:ss", "MMMM dd, yyyy");
        binding.submissionDateText.setText(date);
        // The name, dosage, medication and phone block is built only when a session with settings
        // exists; otherwise the view keeps its layout content. The brand name follows the dosage
        // unit only when it is non-empty, and each branch still ends that line with a newline.
        PrescriptionDetails sessionSetting = SessionAccess.hasSession() ? SessionAccess.getSessionSettings() : null;
        if (sessionSetting != null) {
            StringBuilder addressInfo = new StringBuilder();
            addressInfo.append(sessionSetting.getFirstName()).append(" ").append(sessionSetting.getLastName()).append("\n")
                    .append(sessionSetting.getDosageUnit());
            if (sessionSetting.getBrandName() != null && !sessionSetting.getBrandName().isEmpty()) {
                addressInfo.append(", ").append(sessionSetting.getBrandName()).append("\n");
            } else {
                addressInfo.append("\n");
            }
            addressInfo.append(sessionSetting.getMedicationName()).append(", ").append(sessionSetting.getDoseInstructions()).append(" ").append(sessionSetting.getPharmacyId()).append("\n")
                    .append(AppUtils.formatPhoneNumber(sessionSetting.getFormattedPhone()));
            binding.addressInfo.setTextSubHeading(addressInfo.toString());
        }
    }

    private void loadThumbnails() {
        final File pharmacyFile = FileUtils2.getRebatePreviewFile(claimNumber, "PharmacyReceipt", activity);
        final File registerFile = FileUtils2.getRebatePreviewFile(claimNumber, "RegisterReceipt", activity);
        // A set flag shows the cached image file. A cleared flag shows the bundled PDF drawable,
        // because a PDF receipt has no image preview.
        if (pharmacyThumbEnabled) {
            binding.purchaseDetails.setThumbNail(pharmacyFile);
        } else {
            Drawable pdfImage = ContextCompat.getDrawable(activity, R.drawable.ic_pdf);
            binding.purchaseDetails.setThumbNail(pdfImage);
        }
        if (registerThumbEnabled) {
            binding.paidDetails.setThumbNail(registerFile);
        } else {
            Drawable pdfImage = ContextCompat.getDrawable(activity, R.drawable.ic_pdf);
            binding.paidDetails.setThumbNail(pdfImage);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so setupViews runs, and the service request
        // is made, only on the first call. Later calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_rebate_claim_details, container, false);
            setupViews();
        }
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString with a default returns "" for a missing key or a null value, so the
        // fields are null only when there are no arguments at all.
        if (getArguments() != null) {
            claimAmount = getArguments().getString(CLAIM_AMOUNT_KEY, "");
            claimDate = getArguments().getString(CLAIM_DATE_KEY, "");
            claimId = getArguments().getString(CLAIM_ID_KEY, "");
            claimStatus = getArguments().getString(CLAIM_STATUS_KEY, "");
            claimNumber = getArguments().getString(CLAIM_NUMBER_KEY, "");
        }
        AnalyticsTracker.trackScreen("claim details", "resources", "prescription rebate", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the thumbnails on every resume, so they reflect files written while the fragment
        // was away. The header state is also reapplied here, not only when the view is first
        // created.
        loadThumbnails();
        setHeaderEnabled(false);
        setNavigationEnabled(true);
        setHeaderTitle(getString(R.string.claim_details_title));
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onSuccess(Object response, Object oHeader, String strFunctionName, boolean isLogout) {
        // Every null level of the response ends the method without starting a download. The
        // loading dialog is dismissed first, so it does not stay up in those cases.
        LoadingDialogHelper.dismiss();
        // The response must be a GetClaimResponseBase; any other type throws ClassCastException
        // here.
        GetClaimResponseBase getClaimResponse = (GetClaimResponseBase) response;
        if (getClaimResponse != null) {
            GetClaimResponseBody getClaimResponseBody = getClaimResponse.getClaimResponseBody();
            if (getClaimResponseBody != null) {
                ArrayOfGetClaims arrayOfGetClaims = getClaimResponseBody.getArrayOfGetClaims();
                if (arrayOfGetClaims != null) {
                    List<GetClaimsItem> claims = arrayOfGetClaims.getClaims();
                    ClaimDownloader claimDownloader = new ClaimDownloader();
                    claimDownloader.downloadClaims(claims);
                }
            }
        }

    }

    @Override
    public void onError(String strFunctionName, Object oHeader) {
        showErrorGeneric();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the two bound receipt views. The boolean passed to
        // ReceiptPreviewFragment is true for the pharmacy receipt and false for the register
        // receipt.
        if (v == binding.paidDetails) {
            if (registerThumbEnabled) {
                showFragment2(ReceiptPreviewFragment.newInstance(false, claimNumber), true);
            } else {
                showBadFormatError();
            }
        } else if (v == binding.purchaseDetails) {
            if (pharmacyThumbEnabled) {
                showFragment2(ReceiptPreviewFragment.newInstance(true, claimNumber), true);
            } else {
                showBadFormatError();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's claimNumber, activity and thumb flags
     * directly.
     */
    class ClaimDownloader {

        private void onDownloadFinished() {
            loadThumbnails();

            LoadingDialogHelper.dismiss();
        }

        public void downloadClaims(final List<GetClaimsItem> claims) {

            LoadingDialogHelper.show(activity, "");

            // A new single-thread executor is made for each call. shutdown lets the one queued
            // task finish and then lets the thread end.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(() -> processClaims(claims, handler));
            executor.shutdown();
        }

        /**
         * Only the first claim's attachments are written. Both flags are reset to true before the
         * loop, so each response decides them again. With no claims or no attachments, nothing is
         * written and the flags keep their values, but the finish callback is still posted, so the
         * loading dialog closes.
         */
        private void processClaims(final List<GetClaimsItem> claims, Handler handler) {
            if (claims != null && !claims.isEmpty()) {
                ArrayOfAttachment arrayOfAttachment = claims.get(0).getArrayOfAttachment();

                if (arrayOfAttachment != null) {
                    List<AttachmentItem> attachments = arrayOfAttachment.getAttachment();
                    if (attachments != null && !attachments.isEmpty()) {
                        pharmacyThumbEnabled = true;
                        registerThumbEnabled = true;

                        for (AttachmentItem attachment : attachments) {
                            writeAttachment(attachment);
                        }
                    }
                }

            }

            // Thumbnails are refreshed back on the main thread
            handler.post(this::onDownloadFinished);
        }

        /**
         * The Base64 text is decoded and written over the cache file. resolveAttachmentFile runs
         * even when the content is null, so the PDF flags are still set without a file being
         * written. IOExceptions are logged and not rethrown, and the stream is closed in finally.
         */
        private void writeAttachment(final AttachmentItem attachmentItem) {
            FileOutputStream fos = null;
            try {
                String content = attachmentItem.getFileContent();
                File cacheFile = resolveAttachmentFile(attachmentItem);

                if (content != null) {
                    fos = new FileOutputStream(cacheFile);
                    fos.write(Base64.decode(content, Base64.DEFAULT));
                    fos.flush();
                }

            } catch (IOException e) {
                Logger.log(e.getMessage());
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    Logger.log(e.getMessage());
                }
            }
        }

        /**
         * The extension is compared with its leading dot, as in ".pdf". The file type string
         * becomes part of the cache path, and PDFs are stored under the preview.pdf name.
         */
        private File resolveAttachmentFile(AttachmentItem attachmentItem) {
            String extension = FileUtils2.getExtensionFromName(attachmentItem.getFileName());

            // PDF attachments get no image preview
            if ("RegisterReceipt".equalsIgnoreCase(attachmentItem.getFileType())
                    && ".pdf".equalsIgnoreCase(extension)) {
                registerThumbEnabled = false;
            } else if ("PharmacyReceipt".equalsIgnoreCase(attachmentItem.getFileType())
                    && ".pdf".equalsIgnoreCase(extension)) {
                pharmacyThumbEnabled = false;
            }
            // For example, a "PharmacyReceipt" named "scan.pdf" clears pharmacyThumbEnabled and is
            // stored as preview.pdf. One named "photo.png" keeps its flag and is stored as
            // preview.jpg, whatever its actual image format.
            return FileUtils2.getRebateFile(claimNumber, attachmentItem.getFileType(), ".pdf".equalsIgnoreCase(extension) ? "preview.pdf" : "preview.jpg", activity);
        }
    }

    /**
     * Logs the OK tap for the bad format dialog, then closes the dialog.
     */
    private static void onBadFormatDismissed(DialogInterface d, int id) {
        AnalyticsTracker.trackLink("bad file format", "resources", "prescription rebate", "", "ok");
        d.dismiss();
    }

    /**
     * Shown when the tapped receipt came as a PDF, in place of the image preview.
     */
    private void showBadFormatError() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(activity.getString(R.string.bad_format_message));
        builder.setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> onBadFormatDismissed(dialog, which));
        builder.show(activity);
        AnalyticsTracker.trackScreen("bad file format", "resources", "prescription rebate", "");
    }
}
