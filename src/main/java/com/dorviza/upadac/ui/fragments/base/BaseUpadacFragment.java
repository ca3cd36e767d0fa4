/*
 * Shared base for the app's screens: it wraps the host activity's header, bottom bar, status bar,
 * back stack and dialogs behind helpers that check for an attached activity, and runs a photo-pick
 * flow for rebate images. Picking starts in showPhotoPicker or requestFilePermission, uses the
 * system photo picker on API 30 and above or a permission request and gallery intent below it, and
 * every route ends in processPickedFile, which copies, resizes and then previews the image. Host
 * references are captured in onAttach, so the host must implement FragmentVisibilityListener, and
 * most helpers cast it to UpadacBaseActivity. Login attempt counts, the app version and saved
 * names live in EncryptedPrefsManager, while isBuyFlow and newRebateUser are static and shared by
 * all instances.
 */
package com.dorviza.upadac.ui.fragments.base;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.TrackingFacade;
import app.callbacks2.FragmentVisibilityListener;
import app.listeners.SavingsCardListener;
import app.store.PharmacyInsuranceStore;
import app.ui.dialog.ThemedDialogBuilder;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_prescription_rebate.presentation.RinvoqCardScanFragment;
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
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.dorviza.upadac.ui.fragments.WebPageFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.PhotoPreviewFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.util3.Logger;

import profile.manageresponse.InsuranceArray;
import profile.manageresponse.InsuranceItem;
import profile.manageresponse.ManageProfileResponseBase;

import java.io.File;

public abstract class BaseUpadacFragment extends Fragment {

    /**
     * Every dialog opened through showDialogFragment uses this one fragment-manager tag.
     */
    public final String dialogTag = DialogFragment.class.getName();
    /**
     * Static and shared across fragments; picks the buy or pay folder for the copied preview file
     * in processPickedFile.
     */
    protected static boolean isBuyFlow;
    /**
     * Static flag shared by every instance, read and written only through isNewRebateUser and
     * setNewRebateUser.
     */
    private static boolean newRebateUser;
    /**
     * Both launchers must be registered before the fragment reaches the created state, which is
     * why the constructor registers them instead of onCreate.
     */
    final ActivityResultLauncher<Intent> galleryLauncher;
    private SavingsCardListener homeActivity;
    /**
     * Holds the host activity when it is a FragmentActivity and stays null otherwise;
     * showDialogFragment uses its fragment manager.
     */
    private FragmentActivity parentFragment;
    final ActivityResultLauncher<PickVisualMediaRequest> documentLauncher;
    /**
     * Host navigation callback from onAttach; showFragment2 and everything built on it, such as
     * web pages, the photo preview and card scan, go through it.
     */
    private FragmentVisibilityListener fragmentNavigator;
    /**
     * Host context from onAttach; dialogs, file copies, date pickers and linkify colours read it,
     * so they need the fragment attached.
     */
    private Context context;
    public abstract boolean handleBackPress();

    public BaseUpadacFragment() {
        // Gallery results arrive as an ActivityResult and are unwrapped in handleGalleryResult,
        // while photo-picker results are already a Uri and go straight to processPickedFile.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleGalleryResult);
        documentLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::processPickedFile);
    }

    public static boolean isNewRebateUser() {
        return newRebateUser;
    }

    private void handleGalleryResult(ActivityResult result) {
        // Cancelled or failed picks are dropped; only RESULT_OK carries the chosen image's Uri in
        // the result intent.
        if (result.getResultCode() == Activity.RESULT_OK) {
            processPickedFile(result.getData().getData());
        }
    }

    /**
     * Callback for the media-image permission request made below API 30; a denial does nothing.
     */
    private void onPermissionResult(boolean granted) {
        if (granted) {
            openGallery();
        }
    }

    private void showRebateFile(File file) {
        // If the preview screen is already current, it reloads its image in place instead of
        // pushing a second copy; otherwise a new PhotoPreviewFragment with the file path is added
        // to the back stack.
        final BaseUpadacFragment current = getCurrentFragment();
        if (current != null && current.getClass().equals(PhotoPreviewFragment.class)) {
            ((PhotoPreviewFragment) current).loadPreviewImage();
        } else if (getActivity() != null) {
            showFragment2(PhotoPreviewFragment.newInstance(file.getPath(), false), true);
        }
    }

    /**
     * Save the height of a view
     *
     * @param activity UpadacHomeActivity
     * @param view     View
     */
    private static void saveViewHeight(UpadacHomeActivity activity, View view) {
        activity.footerOffset = view.getHeight();
    }

    /**
     * Add the height of a view
     *
     * @param activity UpadacHomeActivity
     * @param view     View
     */
    private static void addViewHeight(UpadacHomeActivity activity, View view) {
        activity.footerOffset += view.getHeight();
    }

    /**
     * dismisses the dialog
     *
     * @param dialog DialogInterface
     * @param which  which option was clicked
     */
    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * opens android settings screen
     *
     * @param dialog DialogInterface
     * @param which  which option was clicked
     */
    private void openSettings(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        final Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // These flags open settings in a new task that keeps no history entry and stays out of
        // recents, so leaving settings does not keep that screen around.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    protected void saveFirstName(final String fName) {
        EncryptedPrefsManager.getInstance().putEncryptedString("first_name", fName);
    }

    protected void saveLockedEmail(final String emailAddress) {
        EncryptedPrefsManager.getInstance().putEncryptedString("LOCKED_EMAIL_ADDRESS", emailAddress);
    }

    protected void showBottomBar() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.bottomBarLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows header title and adjust footer
     */
    public void showHeaderAndAdjust() {
        if (getActivity() != null) {

            // Both views are looked up in the activity's layout and must exist there; only a
            // UpadacHomeActivity host gets the offset update.
            final View headerView = getActivity().findViewById(R.id.headerTitleView);

            final View footerView = getActivity().findViewById(R.id.bottomBarContainer);

            headerView.setVisibility(View.VISIBLE);

            final FragmentActivity activity = getActivity();

            if (activity instanceof UpadacHomeActivity) {
                final UpadacHomeActivity homeActivity = (UpadacHomeActivity) activity;

                // The heights are read in posted runnables later on the UI thread rather than
                // during this call; the header's height resets footerOffset and the footer's is
                // added to it, posted in that order, so a 56-pixel header and 64-pixel footer give
                // 120.
                headerView.post(() -> saveViewHeight(homeActivity, headerView));

                footerView.post(() -> addViewHeight(homeActivity, footerView));
            }
        }
    }

    /**
     * Opens the gallery to pick an image
     */
    protected void openGallery() {
        // ACTION_PICK restricted to images; the result comes back through galleryLauncher to
        // handleGalleryResult.
        final Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");

        galleryLauncher.launch(pickPhoto);
        // The screen is tracked as soon as the launch call returns, not after an image is chosen.
        AnalyticsTracker.trackScreen("photo", "resources", "prescription rebate", "submit your claim");
    }

    protected void showNetworkError() {
        if (getActivity() != null) {
            // Dismisses any loading dialog before showing the alert, which is built with an empty
            // title.
            LoadingDialogHelper.dismiss();
            AppHelperUtils.buildAlertDialog(getActivity(), "", getString(R.string.error_network_disconnected));
        }
    }

    /**
     * clears the back stack till the specified fragment
     *
     * @param clearStackUpTo tag name of the fragment
     */
    protected void navigateBackTo(String clearStackUpTo) {
        // Does nothing for a null tag or before onAttach; the stored context must be a
        // UpadacBaseActivity for the cast to hold.
        if (clearStackUpTo != null && context != null) {
            ((UpadacBaseActivity) context).clearBackStackUpTo(clearStackUpTo);
        }

    }

    /**
     * shows a confirmation dialog
     *
     * @param context Context
     */
    protected void showConfirmDialog(final Context context) {

        if (context != null) {
            final ThemedDialogBuilder alertDialogBuilder = new ThemedDialogBuilder();
            alertDialogBuilder.setTitle(context.getString(R.string.allow_location_popup_title));
            String allowLoc = context.getResources().getString(R.string.distance_permission_text);
            alertDialogBuilder.setMessage(allowLoc);
            // No only dismisses; Yes dismisses and opens the system settings screen through
            // openSettings. The dialog cannot be cancelled, so the user has to pick one of the two
            // buttons.
            alertDialogBuilder.setNegativeButton(context.getString(R.string.txt_string_no), BaseUpadacFragment::dismissDialog);
            alertDialogBuilder.setPositiveButton(context.getString(R.string.txt_string_yes), this::openSettings);
            alertDialogBuilder.setCancellable(false);
            alertDialogBuilder.show(context);
        }
    }

    public void clearCache() {
        // Clears the pharmacy insurance cache and starts an asynchronous clear of cached rebate
        // files, which needs the context from onAttach.
        PharmacyInsuranceStore.clearCache();
        FileUtils2.clearRebateCacheAsync(context);
    }

    protected void showAlertDialog() {
        if (getActivity() != null) {
            AppHelperUtils.buildAlertDialog(getActivity(), getString(R.string.check_otp_code_title), getString(R.string.enter_valid_otp_code));
        }
    }

    // While a video streams, DownloadFileService keeps a copy in the "video" folder with its size,
    // which the video screen checks before it plays the local file.
    protected void loadVideo(final String url, final String videoSizePrefTagName) {
        // ContextCompat.startForegroundService uses startForegroundService on API 26 and above, so
        // DownloadFileService has to enter the foreground soon after it starts; the last extra
        // names the preference key the size is stored under.
        ContextCompat.startForegroundService(requireContext(), new Intent(requireContext(), DownloadFileService.class)
                .putExtra("url", url).putExtra("directoryname", "video").putExtra("risa_video_size_pref", videoSizePrefTagName));
    }

    /**
     * Shows a generic error dialog
     */
    public void showErrorGeneric() {
        if (getActivity() != null) {
            LoadingDialogHelper.dismiss();
            AppHelperUtils.buildAlertDialog(getActivity(), getString(R.string.network_error_heading),
                    getString(R.string.apphome_generic_error_desc));
        }
    }

    /**
     * Show the Picker dialog
     *
     * @param anchor view that gets the accessibility focus back when the dialog is cancelled
     * @return Picker dialog
     */
    protected com.orhanobut.dialogplus.DialogPlus showPhotoPicker(final View anchor) {
        AnalyticsTracker.trackScreen("verify purchase select", "resources", "prescription rebate", "submit your claim");
        // Option one opens the card scan screen, option two starts the gallery route through
        // requestFilePermission, and cancel only moves focus when accessibility is on.
        return FileSelectDialogs.showFileSelectDialog(context, new FileSelectDialogs.FileSelectListener() {
            @Override
            public void onOptionOne() {
                AnalyticsTracker.trackLink("verify purchase select", "resources", "prescription rebate", "submit your claim", "take photo");
                AnalyticsTracker.trackScreen("take photo", "resources", "prescription rebate", "submit your claim");
                showFragment2(RinvoqCardScanFragment.newInstance(), true);
            }

            @Override
            public void onOptionTwo() {
                AnalyticsTracker.trackLink("verify purchase select", "resources", "prescription rebate", "submit your claim",
                        "choose from gallery");
                requestFilePermission();
            }

            @Override
            public void onCancel() {
                // Accessibility state is read through the current fragment's context; the anchor
                // then regains focus, and the focus event lets a screen reader announce it.
                if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())) {
                    anchor.requestFocus();
                    anchor.setFocusable(true);
                    anchor.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        });
    }

    protected BaseUpadacFragment getCurrentFragment() {
        if (getActivity() != null) {
            // The host must be a UpadacBaseActivity; with no activity the method returns null.
            return ((UpadacBaseActivity) getActivity()).getCurrentFragment();
        } else {
            return null;
        }
    }

    /**
     * checks the app version
     */
    protected void checkAppVersion() {
        // Compared case-insensitively; when the stored version differs from the running one, the
        // patient details sync flag is set to false and the running version is stored, so the
        // reset happens once per version change.
        if (!EncryptedPrefsManager.getInstance().getDecryptedString("app_version", "").equalsIgnoreCase(AppUtils.getAppVersion())) {
            EncryptedPrefsManager.getInstance().putBoolean("PATIENT_DETAILS_SYNC_STATUS", false);
            //Save the new app version
            EncryptedPrefsManager.getInstance().putEncryptedString("app_version", AppUtils.getAppVersion());
        }
    }

    /**
     * Used to create DatePicker
     *
     * @return DatePicker
     */
    protected DatePicker createDatePicker() {
        final DatePicker picker = new DatePicker(context);
        // Blocking descendant focus keeps the picker's inner fields from taking focus, so they
        // open no soft keyboard.
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * check is user logged in
     *
     * @return boolean
     */
    protected boolean isAtHome() {
        if (getActivity() != null) {
            // Returns the host's isLoggedIn value, or false with no activity.
            return ((UpadacBaseActivity) getActivity()).isLoggedIn();
        } else {
            return false;
        }
    }

    protected BaseUpadacFragment getHomeFragment() {
        if (getActivity() != null) {
            // Needs a UpadacHomeActivity host and returns its getPreviousFragment result.
            return ((UpadacHomeActivity) getActivity()).getPreviousFragment();
        } else {
            return null;
        }
    }


    public void hideFooter() {
        if (getActivity() != null) {
            // hideFooter and showBottomBar toggle bottomBarLayout, while hideBottomBar and
            // showFooterAlt toggle bottomBarContainer, a different view.
            getActivity().findViewById(R.id.bottomBarLayout).setVisibility(View.GONE);
        }

    }

    protected void hideHeader() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.headerTitleView).setVisibility(View.GONE);
        }
    }

    /**
     * clearProgress sets the dark status bar, hideProgressIndicator the light one and hideTitle
     * the default one; none of them touches a progress view or title.
     */
    protected void clearProgress() {
        if (getActivity() != null) {
            ((UpadacBaseActivity) getActivity()).setDarkStatusBar();
        }
    }

    protected void hideProgressIndicator() {
        if (getActivity() != null) {
            ((UpadacBaseActivity) getActivity()).setLightStatusBar();
        }
    }

    public void showFragment2(Fragment fragment, boolean addToBackStack) {
        // Only valid after onAttach has stored the host as fragmentNavigator.
        fragmentNavigator.showFragment2(fragment, addToBackStack);
    }

    protected void hideTitle() {
        if (getActivity() != null) {
            ((UpadacBaseActivity) getActivity()).applyDefaultStatusBar();
        }
    }

    protected void setHeaderTitle(final String title) {
        // A null title or missing activity skips both the title and the header adjustment.
        if (getActivity() != null && title != null) {
            ((UpadacBaseActivity) getActivity()).setTitleText(title);
            showHeaderAndAdjust();
        }
    }

    public void setHeaderEnabled(boolean isEnable) {
        if (getActivity() != null) {
            ((UpadacBaseActivity) getActivity()).setCancelButtonVisible(isEnable);
        }
    }

    protected void setActionBarTitle(final String title) {
        // Unlike setHeaderTitle, an empty title is also skipped, and the header is not shown or
        // adjusted.
        if (getActivity() != null && title != null && !title.isEmpty()) {
            ((UpadacBaseActivity) getActivity()).setTitleHeaderText(title);
        }
    }

    protected void setProgressState(boolean status) {
        if (getActivity() != null) {
            ((UpadacBaseActivity) getActivity()).setLoginStatus(status);
        }

        // Runs even without an activity: a true status resets prev_time to 0.
        if (status) {
            EncryptedPrefsManager.getInstance().putLong("prev_time", 0L);
        }
    }

    public void setNavigationEnabled(boolean isEnable) {
        if (getActivity() != null) {
            ((UpadacBaseActivity) getActivity()).setBackButtonEnabled(isEnable);
        }
    }

    protected void popBackStackSafe() {
        // Pops only when something is on the stack; popBackStack throws IllegalStateException once
        // the activity has saved its state, and the catch logs it.
        try {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager();
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        }
    }

    protected void hideKeyboard(final Activity mContext) {

        // Uses the focused view's window token; with nothing focused, the keyboard is left alone.
        final View view = mContext.getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected void hideBottomBar() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.bottomBarContainer).setVisibility(View.GONE);
        }
    }

    protected void showFooterAlt() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.bottomBarContainer).setVisibility(View.VISIBLE);
        }
    }

    protected void hideBanner() {
        if (getActivity() != null) {
            // Casts to RelativeLayout, so uiError must be one in the host layout.
            AppHelperUtils.removeErrorBanner((RelativeLayout) getActivity().findViewById(R.id.uiError));
        }
    }

    public void saveSavingsCard(SavingsCardData savingsCardData) {
        // Works only with a UpadacHomeActivity host, the one case in which onAttach fills
        // homeActivity.
        homeActivity.onSavingsCardData(savingsCardData);
    }

    public DialogFragment showDialogFragment(DialogFragment dialogFragment) {
        // Uses the host activity's fragment manager and the shared dialogTag; the same fragment is
        // returned so the caller can keep it.
        dialogFragment.show(parentFragment.getSupportFragmentManager(), dialogTag);
        return dialogFragment;
    }

    protected void resetInput(final UpadacAnimatedEditText view) {
        if (view != null) {
            view.hideKeyboard();
        }
    }

    protected boolean isLoginLocked() {
        int loginAttemptCount = EncryptedPrefsManager.getInstance().getInt("LOGIN_ATTEMPT_COUNT", 0);
        // Locked from the tenth recorded attempt on: a count of 9 is unlocked, and 10 or more is
        // locked.
        return loginAttemptCount >= 10;
    }

    protected void incrementLoginAttempts() {
        // Reads, adds one and writes back; a missing count reads as 0, so the first failure stores
        // 1.
        int attemptCount = EncryptedPrefsManager.getInstance().getInt("LOGIN_ATTEMPT_COUNT", 0);
        setLoginAttemptCount(attemptCount + 1);
    }

    protected void resetLoginAttempts() {
        // Unlocks by zeroing the count and overwriting the stored locked email.
        EncryptedPrefsManager.getInstance().putInt("LOGIN_ATTEMPT_COUNT", 0);
        saveLockedEmail("");
    }

    protected void openWebPage(String url, String title) {
        // Same as openWebViewFragment with isLocal set to true.
        WebPageFragment webPageActivity = WebPageFragment.newInstance(true, url, title);
        showFragment2(webPageActivity, true);
    }

    protected void openWebViewFragment(boolean isLocal, String url, String title) {
            WebPageFragment webViewFragment = WebPageFragment.newInstance(isLocal, url, title);
            showFragment2(webViewFragment, true);
    }

    protected void setLoginAttemptCount(int currentCount) {
        EncryptedPrefsManager.getInstance().putInt("LOGIN_ATTEMPT_COUNT", currentCount);
    }

    protected void linkify(final AppTextView tvInfo,  final String linkText, final boolean fromAccountSettings, final boolean fromSetupStep2) {
        // Styles and links the first occurrence of linkText in the view's current text; the range
        // runs from its index to index plus length, so text "Tap here now" with link "here" gives
        // 4 to 8.
        SpannableString spannableString = new SpannableString(tvInfo.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = linkText;
                // The two dotted numbers both record a tracking event chosen by the flags and then
                // dial the second dotted number of this check; the dashed number dials itself, and
                // any other text is opened as a web address.
                if (!(linkText.equalsIgnoreCase("1.800.555.0101") || (linkText.equalsIgnoreCase("1.800.555.0100")))) {
                    if (linkText.equalsIgnoreCase("1-800-555-0102")) {
                        final Intent dialIntent = AppUtils.buildDialIntent(getContextOf(BaseUpadacFragment.this), "1-800-555-0102");
                        startActivity(dialIntent);
                    } else {
                        if (!url.contains("https")) {
                            url = "https://" + linkText;
                        }
                        if ("www.privacy.example/privacy.html".equalsIgnoreCase(linkText)) {
                            trackRegistrationFormStepFor(BaseUpadacFragment.this);
                        }
                        Intent gPlayIntent = new Intent(Intent.ACTION_VIEW);
                        gPlayIntent.setData(Uri.parse(url));
                        startActivity(gPlayIntent);
                    }
                } else {
                    // fromAccountSettings takes precedence over fromSetupStep2; with neither set,
                    // the setup form step 4 event is sent.
                    if (fromAccountSettings) {
                        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "medication", "account", "settings",
                                "medication", "child's prescribed treatment plan", "internal", "link", "1.800.555.0100",
                                "1.800.555.0100", "1.800.555.0100");
                    } else if (fromSetupStep2) {
                        trackSetupFormStepFor(BaseUpadacFragment.this);
                    } else {
                        trackSetupFormStep4For(BaseUpadacFragment.this);
                    }
                    final Intent dialIntent = AppUtils.buildDialIntent(getContextOf(BaseUpadacFragment.this), "1.800.555.0100");
                    startActivity(dialIntent);
                }


            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The first dotted number is underlined in label_blue, the dashed number has no
                // underline, and every other text is underlined in login_link.
                if (linkText.equalsIgnoreCase("1.800.555.0101")) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContextOf(BaseUpadacFragment.this), R.color.label_blue));

                } else if (!linkText.equalsIgnoreCase("1-800-555-0102")) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContextOf(BaseUpadacFragment.this), R.color.login_link));
                } else {
                    ds.setUnderlineText(false);

                }

            }
        };

        // If linkText is absent, indexOf returns -1, setSpan throws IndexOutOfBoundsException, the
        // catch logs it, and the text is set back without a link.
        final int startIndexOfLink = tvInfo.getText().toString().indexOf(linkText);
        final int endIndexofLink = startIndexOfLink + linkText.length();
        try {
            spannableString.setSpan(clickableSpan, startIndexOfLink, endIndexofLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_ak)),
                    startIndexOfLink, endIndexofLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } catch (IndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        tvInfo.setText(spannableString);

        // LinkMovementMethod routes taps to the ClickableSpan; without it, onClick never runs.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void requestFilePermission() {
        // From API 30 the system photo picker is used, which needs no storage permission; below
        // that the media-image permission is requested, and a grant opens the gallery.
        if (Build.VERSION.SDK_INT >= 30) {
            ActivityResultContracts.PickVisualMedia.ImageOnly mimeType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            final PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(mimeType).build();
            documentLauncher.launch(request);
        } else {
            PermissionRequests.requestMediaImages(getActivity(), this::onPermissionResult);
        }
    }

    private void trackRegistrationFormStep() {
        // A linked session is tracked as the legal guardian flow, and a null ViewState or session
        // counts as the patient flow; the two setup trackers below decide the same way.
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackInteraction(Brand.RINVOQ, isLegalGuardian ? "registration (legal guardian) > form step #5" : "registration (patient) > form step #4",
                "registration", "", "", "external", "", "https://privacy.example",
                "https://privacy.example");
    }

    private void trackSetupFormStep() {
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, isLegalGuardian ? "setup (legal guardian) > form step #2" : "setup (patient) > form step #2", "", "", "", "setup",
                "internal", "link", "1.800.555.0100", "1.800.555.0100", "1.800.555.0100");

    }

    private void trackSetupFormStep4() {
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackInteraction(Brand.RINVOQ, isLegalGuardian ? "setup (legal guardian) > form step #4" : "setup (patient) > form step #4", "setup", "", "",
                "external", "", "1.800.555.0101", "1.800.555.0101");

    }

    /**
     * Called from linkify's ClickableSpan with BaseUpadacFragment.this, as are the two wrappers
     * below and getContextOf.
     */
    static void trackRegistrationFormStepFor(BaseUpadacFragment fragment) {
        fragment.trackRegistrationFormStep();
    }

    static void trackSetupFormStepFor(BaseUpadacFragment fragment) {
        fragment.trackSetupFormStep();
    }

    static void trackSetupFormStep4For(BaseUpadacFragment fragment) {
        fragment.trackSetupFormStep4();
    }

    static Context getContextOf(BaseUpadacFragment fragment) {
        return fragment.context;
    }

    private void processPickedFile(final Uri uri) {
        if (uri != null) {
            // The copy target depends on the static isBuyFlow flag, so the buy and pay flows keep
            // separate preview files.
            final File copyFile = FileUtils2.getPreviewFile(isBuyFlow ? "Complete_Rebate/buy" : "Complete_Rebate/pay", context);

            FileUtils2.copyUriToFile(context, uri, copyFile.getPath());
            // The preview opens only in ImageResizer's callback, so showRebateFile runs after the
            // resizer is done with the copied path.
            ImageResizer resizer = new ImageResizer(context, () -> {
                showRebateFile(copyFile);
            });

            resizer.execute(copyFile.getPath());
        }
    }

    public static void setNewRebateUser(boolean sIsNewRebateUser) {
        BaseUpadacFragment.newRebateUser = sIsNewRebateUser;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // parentFragment and homeActivity are filled only for matching host types, but the cast to
        // FragmentVisibilityListener is unconditional, so every host must implement it.
        if (context instanceof FragmentActivity) {
            this.parentFragment = (FragmentActivity) context;
        }
        this.fragmentNavigator = (FragmentVisibilityListener) context;
        if (context instanceof UpadacHomeActivity) {
            this.homeActivity = (UpadacHomeActivity) context;
        }
    }

    public void saveProfile(ManageProfileResponseBase profileResponse) {

        // A null response, inner response or body stores null insurance info; a null demographic,
        // a missing or empty insurance list, or a null first item leaves the stored info
        // unchanged.
        if (profileResponse != null) {
            if (profileResponse.getManageProfileResponse() != null) {
                if (profileResponse.getManageProfileResponse().getManageProfileResponseBody() != null) {
                    if (profileResponse.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic() != null) {
                        InsuranceArray insuranceList =
                                profileResponse.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic().getArrayOfInsurance();
                        if (insuranceList != null && insuranceList.getInsurances() != null &&
                                !insuranceList.getInsurances().isEmpty()) {
                            // Only the first insurance entry is used: its RxBin goes into the
                            // first-name field, RxPcn into the phone number and RxGroup into the
                            // last name, and null values leave those fields unset.
                            InsuranceItem insuranceItem = insuranceList.getInsurances().get(0);

                            ContactData contactData = new ContactData();
                            if (null != insuranceItem) {
                                if (insuranceItem.getRxBin() != null) {
                                    contactData.setFirstName(insuranceItem.getRxBin());
                                }
                                if (insuranceItem.getRxPcn() != null) {
                                    contactData.setPhoneNumber(insuranceItem.getRxPcn());
                                }
                                if (insuranceItem.getRxGroup() != null) {
                                    contactData.setLastName(insuranceItem.getRxGroup());
                                }
                                PharmacyInsuranceStore.setRebateInsuranceInfo(contactData);
                                PharmacyInsuranceStore.saveInsuranceInfo(contactData);
                            }
                        }
                    }

                } else
                    PharmacyInsuranceStore.saveInsuranceInfo(null);

            } else
                PharmacyInsuranceStore.saveInsuranceInfo(null);

        } else
            PharmacyInsuranceStore.saveInsuranceInfo(null);
    }
}
