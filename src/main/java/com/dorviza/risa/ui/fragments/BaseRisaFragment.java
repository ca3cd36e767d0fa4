/*
 * Gives the app's fragments a common base whose helpers cast the host activity to RisaBaseActivity
 * or RisaMainActivity to change titles, status bar, banners, progress bar and back stack, most of
 * them doing nothing while detached. Rebate photos follow one chain: launchImagePicker or
 * pickImageFromGallery starts a picker, processPickedFile copies and resizes the image into a
 * preview file, and onFileProcessed shows or refreshes the preview screen. Login attempts live in
 * encrypted preferences under one key shared by the increment, reset and lock-check helpers. The
 * static flags are shared by all instances, and showFragment2 and onSavingsCardData need the host
 * references set in onAttach.
 */
package com.dorviza.risa.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.analytics.TrackingFacade;

import app.callbacks2.FragmentVisibilityListener;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_prescription_rebate.presentation.SkyriziCameraViewFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.DownloadFileService;
import com.dorviza.patientapp.task.ImageResizer;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileSelectDialogs;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.permission.PermissionRequests;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.RebatePhotoPreviewFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;

import com.orhanobut.dialogplus.DialogPlus;

import app.util3.Logger;

import app.listeners.SavingsCardListener;

import profile.manageresponse.InsuranceArray;
import profile.manageresponse.InsuranceItem;
import profile.manageresponse.ManageProfileResponseBase;

import app.store.PharmacyInsuranceStore;

import java.io.File;
import java.util.Locale;

public abstract class BaseRisaFragment extends Fragment {

    /**
     * Static, so a value set through the setter on one screen is seen by every later instance
     * through isNewRebateUser.
     */
    private static boolean newRebateUser;
    /**
     * Static and shared across instances. processPickedFile reads it to store the picked image
     * under the buy folder when true and under the pay folder when false.
     */
    protected static boolean isBuyMode;

    /**
     * Set in onAttach from the host context. showFragment2 calls through it, so that method may
     * only run once the fragment is attached.
     */
    private FragmentVisibilityListener hostListener;

    /**
     * Assigned only when the host is a RisaMainActivity, and onSavingsCardData relies on that
     * host.
     */
    private SavingsCardListener savingsCardListener;

    public static boolean isNewRebateUser() {
        return newRebateUser;
    }
    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the fragment is created. The first carries the ACTION_PICK intent; the second
     * opens the system photo picker.
     */
    final ActivityResultLauncher<Intent> pickImageLauncher;
    final ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public BaseRisaFragment(){
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPickResult);
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::processPickedFile);
    }
    /**
     * Only RESULT_OK is handled, and the result intent's data is the chosen image URI. A cancelled
     * pick does nothing.
     */
    private void onPickResult(ActivityResult result){
        if(result.getResultCode() == Activity.RESULT_OK){
            processPickedFile(result.getData().getData());
        }
    }
    /**
     * Runs after the media-images permission request on older systems; a refusal ends the flow
     * without opening a picker.
     */
    private void onStoragePermissionResult(boolean isGranted){
        if (isGranted) {
            launchImagePicker();
        }
    }
    /**
     * Compares the exact class. When the preview screen is already current, its image is reloaded
     * in place rather than pushing a second copy. Otherwise, if the fragment is still attached, a
     * new preview screen is pushed onto the back stack with the file's path.
     */
    private void onFileProcessed(File preview){
        final BaseRisaFragment current = getCurrentFragment();
        if( current != null && current.getClass().equals( RebatePhotoPreviewFragment.class ) ) {
            ((RebatePhotoPreviewFragment) current).loadPreview();
        } else if( getActivity() != null ) {
            // show preview screen
            showFragment2( RebatePhotoPreviewFragment.newInstance( preview.getPath(), false ), true );
        }
    }
    private static void dismissDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }
    /**
     * Dismisses first, then opens system settings in a new task that keeps no history entry and
     * stays out of recents.
     */
    private void onOpenSettingsClicked(DialogInterface dialog, int which){
        dialog.dismiss();
        Intent intent = new Intent( Settings.ACTION_SETTINGS );
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
        intent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
        startActivity( intent );
    }

    /**
     * A linked app session marks a guardian registration, which reports form step 5 instead of the
     * patient's step 4. A missing ViewState or session counts as a patient.
     */
    private void trackRegistrationStep(){
        boolean isGuardianUser = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                                 && ViewState.getInstance().getAppSession().isLinked();
        String stepDetails;
        if(isGuardianUser){
            stepDetails = "registration (legal guardian) > form step #5";
        } else {
            stepDetails = "registration (patient) > form step #4";
        }
        TrackingFacade.trackInteraction(Brand.SKYRIZI, stepDetails,
                                        "registration",
                                        "",
                                        "",
                                        "external",
                                        "",
                                        "https://privacy.example",
                                        "https://privacy.example");
    }
    /**
     * Patients on treatment report setup step 4; everyone else reports the other-indication step
     * 5.
     */
    private void trackSetupStep(){
        boolean isTreatmentTypeRisa = PatientStatusUtils.isOnTreatment();
        String stepDetails;
        if(isTreatmentTypeRisa){
            stepDetails = "setup > form step #4";
        } else {
            stepDetails = "setup (other indication) > form step #5";
        }
        TrackingFacade.trackInteraction(Brand.SKYRIZI,
                                        stepDetails,
                                        "setup",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "1.555.0100");
    }
    /**
     * A null URI, which the photo picker returns when nothing is chosen, is ignored. The copy runs
     * on the calling thread and finishes before the resizer starts on the same path. When resizing
     * ends, its callback hands the same File to onFileProcessed.
     */
    private void processPickedFile(Uri uri){
        if( uri != null ) {
            File preview = FileUtils2.getPreviewFile( isBuyMode ? "Complete_Rebate/buy" : "Complete_Rebate/pay", getContext() );
            FileUtils2.copyUriToFile( getContext(), uri, preview.getPath() );
            new ImageResizer( getContext(), () -> onFileProcessed(preview) ).execute( preview.getPath() );
        }
    }

    public static void setNewRebateUser(boolean newRebateUser) {
        BaseRisaFragment.newRebateUser = newRebateUser;
    }

    public abstract boolean onBackPressed();

    /**
     * Called with the enclosing fragment from the click handler in linkifyText; trackSetupPrivacy
     * below is used the same way.
     */
    static void trackRegistrationPrivacy(BaseRisaFragment fragment){
        fragment.trackRegistrationStep();
    }

    static void trackSetupPrivacy(BaseRisaFragment fragment){
        fragment.trackSetupStep();
    }
    /**
     * Opens any app that can pick an image through ACTION_PICK and logs the photo page; the result
     * comes back to onPickResult.
     */
    protected void launchImagePicker() {
        Intent photoPickerIntent = new Intent( Intent.ACTION_PICK );
        photoPickerIntent.setType( "image/*" );
        pickImageLauncher.launch(photoPickerIntent);
        AnalyticsTracker.trackRisaPage("photo",
                                       "resources",
                                       "prescription rebate",
                                       "submit your claim");
    }

    /**
     * A null tag leaves the back stack untouched. Otherwise the host must be a RisaBaseActivity.
     */
    protected void clearBackStackTo( String clearStackUpTo ) {
        if ( clearStackUpTo != null && getActivity() != null ) {
            RisaBaseActivity activity = ((RisaBaseActivity) requireActivity());
            activity.popBackStackTo( clearStackUpTo );
        }
    }

    /**
     * Clears the pharmacy insurance cache and starts an asynchronous removal of cached rebate
     * files.
     */
    public void clearSessionData() {
        PharmacyInsuranceStore.clearCache();
        FileUtils2.clearRebateCacheAsync( getContext() );
    }

    // While a video streams, DownloadFileService keeps a copy in the "video" folder with its size,
    // which the video screen checks before it plays the local file.
    protected void onVideoRequested( String url, String videoSizePrefTagName ) {
        // Started as a foreground service. The extras carry the URL, the fixed folder name and the
        // caller's preference tag.
        ContextCompat.startForegroundService( requireContext(), new Intent( requireContext(), DownloadFileService.class )
                .putExtra( "url", url ).putExtra( "directoryname", "video" ).putExtra( "risa_video_size_pref", videoSizePrefTagName ) );
    }

    /**
     * Shows or hides the host's back button, and does nothing while detached.
     */
    public void setNavigationEnabled( boolean enabled ) {
        if( getActivity() != null ){
            ((RisaBaseActivity) getActivity()).setBackButtonVisible( enabled );
        }
    }

    /**
     * Shows or hides the host's cancel text.
     */
    public void setToolbarEnabled( boolean enabled ) {
        if ( getActivity() != null ) {
            ((RisaBaseActivity) getActivity()).setCancelTextVisible( enabled );
        }
    }

    /**
     * Returns null while detached; otherwise it returns whatever fragment the host reports as
     * current.
     */
    protected BaseRisaFragment getCurrentFragment() {
        if ( getActivity() != null ) {
            RisaBaseActivity activity = ((RisaBaseActivity) getActivity());
            return activity.getCurrentFragment();
        }
        return null;
    }

    /**
     * FOCUS_BLOCK_DESCENDANTS stops the picker's child views from taking focus.
     */
    protected DatePicker createDatePicker() {
        DatePicker datePicker = new DatePicker( getContext() );
        datePicker.setDescendantFocusability( DatePicker.FOCUS_BLOCK_DESCENDANTS );
        return datePicker;
    }

    public void showFragment2( Fragment newFragment, boolean addToBackStack ) {
        hostListener.showFragment2( newFragment, addToBackStack );
    }

    /**
     * Returns the host's previous fragment, so the host must be a RisaMainActivity; returns null
     * while detached.
     */
    protected BaseRisaFragment getMainActivity() {
        if ( getActivity() != null ) {
            RisaMainActivity activity = ((RisaMainActivity) getActivity());
            return activity.getPreviousFragment();
        }
        return null;
    }

    /**
     * Expects the host layout to contain progress_bar. The banner, bottom bar and overlay helpers
     * follow the same pattern with their own view ids.
     */
    public void hideProgressBar() {
        if ( getActivity() != null ) {
            View progressBar = getActivity().findViewById( R.id.progress_bar );
            progressBar.setVisibility( View.GONE );
        }
    }

    protected void hideTopBanner() {
        if ( getActivity() != null ) {
            View topBanner = getActivity().findViewById( R.id.top_banner );
            topBanner.setVisibility( View.GONE );
        }
    }

    /**
     * Only hides the soft keyboard for the field, and ignores a null field.
     */
    protected void validateField( ValidatedEditText validatedEditText ) {
        if ( validatedEditText != null ){
            validatedEditText.hideKeyboard();
        }
    }

    protected void hideBottomBar() {
        if ( getActivity() != null ) {
            View bottomNavigationView = getActivity().findViewById( R.id.bottom_bar );
            bottomNavigationView.setVisibility( View.GONE );
        }
    }

    protected void hideOverlay() {
        if ( getActivity() != null ) {
            RelativeLayout layoutTransparent = getActivity().findViewById( R.id.layout_transparent );
            AppUtils.removeTopBannerView( layoutTransparent );
        }
    }

    /**
     * Counts as locked at ten or more recorded attempts, and an absent count reads as 0. For
     * example, after ten calls to incrementLoginAttempts from a reset count, the stored value is
     * 10 and this returns true.
     */
    protected boolean isLoginLocked() {
        int loginAttempts = EncryptedPrefsManager.getInstance().getInt( "LOGIN_ATTEMPT_COUNT", 0 );
        return loginAttempts >= 10;
    }

    protected void openWebPage( String url, String title ) {
        showFragment2( InfoWebFragment.newInstance( true, url, title ), true );
    }

    void openLocalWebPage( boolean isLocal, String url, String title ) {
        showFragment2( InfoWebFragment.newInstance( isLocal, url, title ), true );
    }

    public void onSavingsCardData( SavingsCardData cardData ) {
        savingsCardListener.onSavingsCardData( cardData );
    }

    /**
     * Pops only when an entry exists. An IllegalStateException, which the fragment manager throws
     * once state is saved, is logged instead of propagating.
     */
    protected void popBackStackSafely() {
        try {
            if( getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0 ) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch ( IllegalStateException ex ) {
            Logger.log( ex.getMessage() );
        }
    }

    /**
     * API 30 and above use the system photo picker, which needs no storage permission. Older
     * versions ask for the media-images permission first and then fall back to ACTION_PICK through
     * onStoragePermissionResult.
     */
    protected void pickImageFromGallery() {
        if( Build.VERSION.SDK_INT >= 30 ) {
            ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            PickVisualMediaRequest.Builder builder = new PickVisualMediaRequest.Builder();
            PickVisualMediaRequest mediaRequest = builder.setMediaType( mediaType ).build();
            pickMediaLauncher.launch(mediaRequest);
        } else {
            PermissionRequests.requestMediaImages( getActivity(), this::onStoragePermissionResult );
        }
    }

    /**
     * Sets the attempt count back to 0 and overwrites the stored locked email with an empty
     * string.
     */
    protected void resetLoginAttempts() {
        EncryptedPrefsManager.getInstance().putInt( "LOGIN_ATTEMPT_COUNT", 0 );
        saveLockedEmail( "" );
    }

    /**
     * Clears the host's reminder id and does not touch any view here.
     */
    protected void hideNavigationIcon() {
        if ( getActivity() != null ) {
            ((RisaBaseActivity) getActivity()).clearReminderId();
        }
    }

    /**
     * Turns the first occurrence of linkUrl in the view's current text into an underlined,
     * coloured link, then sets LinkMovementMethod so taps reach the span.
     */
    protected void linkifyText( final AppTextView textView, final String linkUrl ) {
        SpannableString ss = new SpannableString( textView.getText() );
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick( @NonNull View widget ) {
                String url = linkUrl;
                if ( url.equalsIgnoreCase( "1.555.0100" ) ){
                    trackSetupPrivacy(BaseRisaFragment.this);
                    Intent callIntent = AppUtils.buildDialIntent(getContext(), "1-555-010-0100");
                    startActivity(callIntent);
                } else if ( url.equalsIgnoreCase( "1-555-010-0199" ) ) {
                    Intent callIntent = AppUtils.buildDialIntent(getContext(), "1-555-010-0199");
                    startActivity(callIntent);
                } else {
                    if( !url.contains( "https" ) ) {
                        url = "https://" + linkUrl;
                    }
                    if( url.toLowerCase(Locale.getDefault()).contains( "https://privacy.example" ) ) {
                        trackRegistrationPrivacy(BaseRisaFragment.this);
                    }
                    Intent intent = new Intent( Intent.ACTION_VIEW );
                    intent.setData( Uri.parse( url ) );
                    startActivity( intent );
                }
            }
            @Override
            public void updateDrawState( @NonNull TextPaint ds ) {
                super.updateDrawState( ds );
                // The span is drawn underlined in the link colour only while attached, since the
                // colour lookup needs a context.
                if ( getContext() != null ) {
                    ds.setUnderlineText( true );
                    ds.setColor( ContextCompat.getColor( getContext(), R.color.common_link_color ) );
                }
            }
        };
        // indexOf finds only the first match, so later repeats of linkUrl stay plain text.
        int startIndexOfLink = textView.getText().toString().indexOf( linkUrl );
        try {
            ss.setSpan( clickableSpan, startIndexOfLink, startIndexOfLink + linkUrl.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
        } catch ( ArrayIndexOutOfBoundsException e ) {
            Logger.log( e.getMessage() );
        }
        if ( getContext() != null ) {
            ss.setSpan( new ForegroundColorSpan( ContextCompat.getColor( getContext(), R.color.common_link_color ) ),
                        startIndexOfLink,
                        startIndexOfLink + linkUrl.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        }
        textView.setText( ss );
        textView.setMovementMethod( LinkMovementMethod.getInstance() );
    }

    /**
     * Reads the count, adds one and writes it back through saveLoginAttemptCount, so a stored 3
     * becomes 4.
     */
    protected void incrementLoginAttempts() {
        int loginAttempts = EncryptedPrefsManager.getInstance().getInt( "LOGIN_ATTEMPT_COUNT", 0 );
        saveLoginAttemptCount( ++loginAttempts );
    }

    /**
     * Only switches the host to a transparent status bar.
     */
    protected void lockDrawer() {
        if ( getActivity() != null ) {
            RisaBaseActivity activity = ((RisaBaseActivity) getActivity());
            activity.setTransparentStatusBar();
        }
    }

    /**
     * A null or empty title leaves the current title unchanged.
     */
    protected void setToolbarTitle( String tag ) {
        if ( getActivity() != null && tag != null && !tag.isEmpty() ) {
            RisaBaseActivity activity = ((RisaBaseActivity) getActivity());
            activity.setTitle( tag );
        }
    }

    /**
     * Saves null insurance info when the response, its inner response or its body is missing. When
     * the demographic, the insurance list or its first item is missing, nothing is written.
     * Otherwise only the first insurance item is used: its RxBin, RxPcn and RxGroup fill the
     * first-name, phone and last-name fields of a ContactData, skipping nulls, and the result is
     * both set as rebate info and saved.
     */
    public void onProfileLoaded(ManageProfileResponseBase profileResponse){
        if(profileResponse!=null){
            if(profileResponse.getManageProfileResponse()!=null){
                if(profileResponse.getManageProfileResponse().getManageProfileResponseBody()!=null){
                    if (profileResponse.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic()!=null){
                        InsuranceArray insuranceArray = profileResponse.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic().getArrayOfInsurance();
                        if(insuranceArray!=null && insuranceArray.getInsurances()!=null && !insuranceArray.getInsurances().isEmpty()) {
                            InsuranceItem item = insuranceArray.getInsurances().get(0);
                            ContactData contactData = new ContactData();
                            if(item!=null){
                                if(item.getRxBin()!=null){
                                    contactData.setFirstName( item.getRxBin() );
                                }
                                if(item.getRxPcn()!=null){
                                    contactData.setPhoneNumber( item.getRxPcn() );
                                }
                                if(item.getRxGroup()!=null){
                                    contactData.setLastName( item.getRxGroup() );
                                }
                                PharmacyInsuranceStore.setRebateInsuranceInfo(contactData);
                                PharmacyInsuranceStore.saveInsuranceInfo(contactData);
                            }
                        }
                    }
                }else {
                    PharmacyInsuranceStore.saveInsuranceInfo(null);
                }
            }else{
                PharmacyInsuranceStore.saveInsuranceInfo(null);
            }
        }else{
            PharmacyInsuranceStore.saveInsuranceInfo(null);
        }
    }

    protected void saveLoginAttemptCount( int attemptCount ) {
        EncryptedPrefsManager.getInstance().putInt( "LOGIN_ATTEMPT_COUNT", attemptCount );
    }

    /**
     * Passes the flag to the host's setLoginStatus; starting to load also resets the stored
     * prev_time to 0.
     */
    protected void setLoadingState( boolean isLoading ) {
        if ( getActivity() != null ) {
            RisaBaseActivity activity = ((RisaBaseActivity) getActivity());
            activity.setLoginStatus( isLoading );
        }
        if ( isLoading ) {
            EncryptedPrefsManager.getInstance().putLong( "prev_time", 0L );
        }
    }

    /**
     * Only switches the host to a light status bar; showDrawerIcon below switches it to a dark
     * one.
     */
    protected void hideDrawerIcon() {
        if ( getActivity() != null ) {
            RisaBaseActivity activity = ((RisaBaseActivity) getActivity());
            activity.setLightStatusBar();
        }
    }

    protected void showDrawerIcon() {
        if ( getActivity() != null ) {
            RisaBaseActivity activity = ((RisaBaseActivity) getActivity());
            activity.setDarkStatusBar();
        }
    }

    /**
     * A null title changes nothing; otherwise the header title is set and the top banner shown.
     */
    protected void setTitleAndShowBanner( String titleStr ) {
        if ( getActivity() != null ) {
            RisaBaseActivity activity = ((RisaBaseActivity) getActivity());
            if ( titleStr != null ){
                activity.setHeaderTitle( titleStr );
                showTopBanner();
            }
        }
    }

    protected void saveFirstName( final String firstName ) {
        EncryptedPrefsManager prefs = EncryptedPrefsManager.getInstance();
        prefs.putEncryptedString( "first_name", firstName );
    }

    protected void saveLockedEmail( final String lockedEmail ) {
        EncryptedPrefsManager.getInstance().putEncryptedString( "LOCKED_EMAIL_ADDRESS", lockedEmail );
    }

    protected void showProgressBar() {
        if ( getActivity() != null ) {
            View progressBar = getActivity().findViewById( R.id.progress_bar );
            progressBar.setVisibility( View.VISIBLE );
        }
    }

    public void showTopBanner() {
        if ( getActivity() != null ) {
            View topBanner = getActivity().findViewById( R.id.top_banner );
            topBanner.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Shows a non-cancellable dialog whose negative button only dismisses and whose positive
     * button opens system settings; a null context shows nothing.
     */
    protected void showConfirmDialog( Context context ) {
        if(context !=null) {
            DialogInterface.OnClickListener clickListener = (dialog, which) -> dismissDialog(dialog, which);
            DialogInterface.OnClickListener openSettings = (dialog, which) -> onOpenSettingsClicked(dialog, which);
            MessageDialogBuilder builder = new MessageDialogBuilder()
                    .setTitle(context.getString(R.string.dlg_title_no_notifications))
                    .setMessage(context.getResources().getString(R.string.dlg_msg_no_notifications))
                    .setNegativeButton(context.getString(R.string.dlg_cancel), clickListener)
                    .setPositiveButton(context.getString(R.string.dlg_open_settings), openSettings)
                    .setCancellable(false);
            builder.show(context);
        }
    }

    public void showErrorDialog() {
        if ( getActivity() != null ) {
            RisaUtils.showRisaOkDialog( getActivity(), getString( R.string.no_connect_title ), getString( R.string.no_connect_message ) );
        }
    }

    @Override
    public void onAttach( @NonNull Context context ) {
        super.onAttach( context );
        // The cast throws ClassCastException unless the host implements
        // FragmentVisibilityListener.
        hostListener = (FragmentVisibilityListener) context;
        if ( context instanceof RisaMainActivity ){
            savingsCardListener = (RisaMainActivity) context;
        }
    }

    public void showInfoDialog() {
        if ( getActivity() != null ) {
            // Dismisses any loading dialog before the info dialog appears.
            LoadingDialogHelper.dismiss();
            RisaUtils.showRisaOkDialog( getActivity(), getString( R.string.message_info_title ), getString( R.string.message_info_body ) );
        }
    }

    protected void showBottomBar() {
        if ( getActivity() != null ) {
            View bottomNavigationView = getActivity().findViewById( R.id.bottom_bar );
            bottomNavigationView.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Logs the selection page and returns the selector dialog. Option one logs and pushes the
     * camera screen, option two logs and goes through pickImageFromGallery, and cancelling moves
     * focus back to the anchor view when accessibility is on, so screen readers return to the
     * control that opened it.
     */
    protected DialogPlus showPhotoOptions( final View anchorView ) {
        AnalyticsTracker.trackRisaPage("verify purchase select",
                                       "resources",
                                       "prescription rebate",
                                       "submit your claim");
        return FileSelectDialogs.showFileSelectDialog( getContext(), new FileSelectDialogs.FileSelectListener() {
            @Override
            public void onOptionOne() {
                AnalyticsTracker.trackPageInteraction("verify purchase select",
                                                      "resources",
                                                      "prescription rebate",
                                                      "submit your claim",
                                                      "take photo");
                AnalyticsTracker.trackRisaPage("take photo",
                                               "resources",
                                               "prescription rebate",
                                               "submit your claim");
                showFragment2( SkyriziCameraViewFragment.newInstance(), true );
            }

            @Override
            public void onOptionTwo() {
                AnalyticsTracker.trackPageInteraction("verify purchase select",
                                                      "resources",
                                                      "prescription rebate",
                                                      "submit your claim",
                                                      "choose from gallery");
                pickImageFromGallery();
            }

            @Override
            public void onCancel() {
                if(AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())){
                    anchorView.requestFocus();
                    anchorView.setFocusable(true);
                    anchorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        } );
    }

    /**
     * When the stored version differs from the running one, with case ignored, this clears the
     * patient-details sync flag and records the new version.
     */
    protected void checkAppVersion() {
        String version = EncryptedPrefsManager.getInstance().getDecryptedString( "app_version", "" );
        if ( !version.equalsIgnoreCase( AppUtils.getAppVersion() ) ) {
            EncryptedPrefsManager.getInstance().putBoolean( "PATIENT_DETAILS_SYNC_STATUS", false );
            EncryptedPrefsManager.getInstance().putEncryptedString( "app_version", AppUtils.getAppVersion() );
        }
    }
}
