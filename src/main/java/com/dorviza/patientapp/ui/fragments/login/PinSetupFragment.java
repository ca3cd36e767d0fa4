/*
 * Runs the second PIN-entry screen: the user re-types a six-digit PIN on an on-screen keypad, and
 * when it matches the PIN passed in the arguments the screen either creates a new profile
 * (registration) or sends a profile update (login and change-PIN modes). Mode flags come from the
 * argument bundle built by newInstance and are re-read on every resume; they drive the toolbar
 * text, the analytics names and the branch taken after a match. Network results arrive through the
 * BrandResponseListener callbacks. A created profile triggers a profile fetch, whose result is
 * copied into the shared ViewState session and written to the local patient table. A background
 * save of the hashed PIN follows before the success flow runs. handleStatus is the common exit: it
 * dismisses the loading dialog and moves on to the next fragment, the registration activity or an
 * error dialog.
 */
package com.dorviza.patientapp.ui.fragments.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import androidx.databinding.DataBindingUtil;

import app.account.api.UpdateProfileService;
import app.analytics.TrackingFacade;
import app.consumer.ConsumerProfileResult;
import app.consumer.ServiceSubscription;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import profile.FetchProfileTask;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.SizedAlertDialogFactory;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.PinEntryBinding5;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.activity.PatientRegistrationActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keypad clicks, the typed digits and the server callbacks all land on this one instance, so
 * pinInput, createdPin and the mode flags are state shared between onClick and the network
 * listener methods.
 */
public class PinSetupFragment extends BaseFragment implements View.OnClickListener, BrandResponseListener {

    /**
     * Status codes accepted by handleStatus. Each selects one dialog or navigation outcome; any
     * other value only dismisses the loading dialog.
     */
    private static final int STATUS_ERROR_MESSAGE = 1;
    private static final int STATUS_PROFILE_UPDATE_FAILED = 2;
    private static final int STATUS_PROCEED = 3;
    private static final int STATUS_FINISH = 4;
    private PinEntryBinding5 binding;
    /**
     * The PIN entered on the previous screen, read from the arguments. The typed digits must equal
     * it, and savePinToProfile hashes and stores this value rather than pinInput.
     */
    private String createdPin;
    /**
     * Set to false on every reset and read by validatePin; while it is false, validatePin clears
     * the error banner instead of showing the length error.
     */
    private boolean pinComplete = false;
    /**
     * Digits typed so far, from 0 to 6 characters. onClick never lets it grow past 6, and it is
     * emptied after each full attempt.
     */
    private String pinInput = "";
    private Activity activity;
    /**
     * Mode flags read from the arguments: login (with reset-PIN and session-timeout variants) or
     * change-PIN. When both isFromLogin and isFromChangePin are false, the screen is in first-time
     * registration mode.
     */
    private boolean isFromLogin, isFromResetPin, isDrugSwitchedExternal, isSessionTimeoutSwitch, isFromChangePin;
    /**
     * Created only in the registration success flow. navigateToRegistration checks that it is
     * showing before leaving, and onDestroy dismisses it.
     */
    private AlertDialog pinSuccessDialog;

    /**
     * Packs the first PIN and the mode flags into the arguments under the same keys readArguments
     * reads back, so the framework restores them if it recreates the fragment.
     */
    public static PinSetupFragment newInstance(String pin, boolean isFromLogin, boolean isFromResetPin, boolean isDrugSwitchedExternal,
                                               boolean isSessionTimeoutSwitch, boolean isFromChangePin) {
        PinSetupFragment fragmentPinSetup = new PinSetupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RISA_CREATED_PIN", pin);
        bundle.putBoolean("FROM_LOGIN_SCREEN", isFromLogin);
        bundle.putBoolean("FROM_RESET_PIN_SCREEN", isFromResetPin);
        bundle.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL", isDrugSwitchedExternal);
        bundle.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", isSessionTimeoutSwitch);
        bundle.putBoolean("FROM_CHANGE_PIN_SCREEN", isFromChangePin);
        fragmentPinSetup.setArguments(bundle);
        return fragmentPinSetup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before readArguments runs, because that method attaches listeners
        // to its views and sets their texts.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.humira_fragment_confirm_pin, container, false);
        readArguments();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the PIN-created dialog does not stay on screen once the fragment is
        // gone, even if the delayed navigateToRegistration has not run yet.
        if (pinSuccessDialog != null) {
            pinSuccessDialog.dismiss();
        }
    }

    /**
     * Sets the toolbar title, heading text, step indicator and navigation for the current mode.
     * Login mode shows the confirm heading, picks the title by reset-PIN, hides the steps and
     * turns off back navigation only for the session-timeout switch. Change-PIN mode hides the
     * steps and disables the action bar. Registration mode shows the steps at step 1. Runs from
     * readArguments and again at the end of onResume.
     */
    public void updateScreenForMode() {
        showBottomBannerView();
        setActionBarEnabled(true);
        if (isFromLogin) {
            binding.humiraConfirmPin.setText(getContext().getResources().getString(R.string.confirm_pin));
            if (isFromResetPin) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.re_enter_pin));
            } else {
                setToolbarTitleAndRefresh(getResources().getString(R.string.pin_login));
            }
            binding.layoutSteps.setVisibility(View.GONE);
            if (isSessionTimeoutSwitch) {
                setNavigationEnabled(false);
            } else {
                setNavigationEnabled(true);
            }
        } else {
            if (isFromChangePin) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.edit_pin_settings_title));
                binding.layoutSteps.setVisibility(View.GONE);
                binding.humiraConfirmPin.setText(getContext().getResources().getString(R.string.create_new_pin));
                // Overrides the setActionBarEnabled(true) call made at the start of the method, so
                // the action bar ends up disabled only in change-PIN mode.
                setActionBarEnabled(false);
            } else {
                setToolbarTitleAndRefresh(getResources().getString(R.string.create_pin));
                binding.layoutSteps.setVisibility(View.VISIBLE);
                // Marks the first step of the setup progress indicator, which is visible only in
                // registration mode.
                updateProgressIndicator(binding.getRoot(), "1");
                binding.humiraConfirmPin.setText(getContext().getResources().getString(R.string.confirm_pin));
                setActionBarEnabled(true);
            }
            setNavigationEnabled(true);
        }
    }

    @Override
    public void onSuccess(Object content, List headers, String requestUrl, boolean httpSuccess) {
        if (httpSuccess) {
            if (requestUrl.contains("api/V2/Registration/CreateProfile")) {
                EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", AppUtils.getAppVersion());
                // Clears the static patient reference held by LoginPasswordFragment before the new
                // account's profile is fetched.
                LoginPasswordFragment.currentPatient = null;
                FetchProfileTask fetchProfileTask = new FetchProfileTask(getContext(), false);
                // This fragment is the listener, so the GetProfile response comes back into this
                // same method and takes the next branch.
                fetchProfileTask.setListener(this);
                fetchProfileTask.fetchProfile();
            } else if (requestUrl.contains("api/Registration/GetProfile") && content != null) {
                // The loading dialog is dismissed before the session copy and shown again at the
                // persistence step further down.
                LoadingDialogHelper.dismiss();
                ConsumerProfileResult contentResult = (ConsumerProfileResult) content;
                // These two copies are unconditional, so getConsumer must be non-null at this
                // point; the pediatric branch below also reads the consumer's names.
                ViewState.getInstance().getAppSession().setDrugName(contentResult.getConsumer().getPatientIndividualId());
                ViewState.getInstance().getAppSession().setClinicName(contentResult.getOpusTokenId());
                // The session switches to the child's names only when both the child's first and
                // last names are non-empty. The session then holds the child's names and the
                // primary fields hold the consumer's.
                if (contentResult.getPediatricPatient() != null && contentResult.getPediatricPatient().getPatientFirstName() != null &&
                        !contentResult.getPediatricPatient().getPatientFirstName().isEmpty() && contentResult.getPediatricPatient().getPatientLastName() != null
                        && !contentResult.getPediatricPatient().getPatientLastName().isEmpty()) {
                    ViewState.getInstance().getAppSession().setFirstName(contentResult.getPediatricPatient().getPatientFirstName());
                    ViewState.getInstance().getAppSession().setLastName(contentResult.getPediatricPatient().getPatientLastName());
                    ViewState.getInstance().getAppSession().setPrimaryFirstName(contentResult.getConsumer().getFirstName());
                    ViewState.getInstance().getAppSession().setPrimaryLastName(contentResult.getConsumer().getLastName());
                }

                // From here on, each block copies one response value into the shared session only
                // when it is present, and for most strings only when it is also non-empty; absent
                // values keep whatever the session already held.
                if (contentResult.getConsumer() != null && contentResult.getConsumer().getConsumerId() != null) {
                    ViewState.getInstance().getAppSession().setReferenceId(contentResult.getConsumer().getConsumerId());
                }
                // Only "Yes" or "No", in any letter case, change the flag; any other non-empty
                // value leaves it as it was.
                if (contentResult.getCitrateFree() != null && !contentResult.getCitrateFree().isEmpty()) {
                    if ("Yes".equalsIgnoreCase(contentResult.getCitrateFree())) {
                        ViewState.getInstance().getAppSession().setHasInsurance(true);
                    } else if ("No".equalsIgnoreCase(contentResult.getCitrateFree())) {
                        ViewState.getInstance().getAppSession().setHasInsurance(false);
                    }
                }

                if (contentResult.getSmsmmsOptFlag() != null && !contentResult.getSmsmmsOptFlag().isEmpty()) {
                    ViewState.getInstance().getAppSession().setFrequency(contentResult.getSmsmmsOptFlag());
                }
                if (contentResult.getSmsmmsMobilePhoneNumber() != null && !contentResult.getSmsmmsMobilePhoneNumber().isEmpty()) {
                    ViewState.getInstance().getAppSession().setLotNumber(contentResult.getSmsmmsMobilePhoneNumber());
                }
                if (contentResult.getSmsmmsOptInDate() != null) {
                    // Converted to epoch milliseconds with the same pattern used for the two other
                    // date fields below.
                    ViewState.getInstance().getAppSession().setFillTimestamp(AppUtils.parseDate(contentResult.getSmsmmsOptInDate(),
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime());
                }
                if (contentResult.getSmsmmsOptInAmbMessageFlag() != null && !contentResult.getSmsmmsOptInAmbMessageFlag().isEmpty()) {
                    ViewState.getInstance().getAppSession().setPrescriberName(contentResult.getSmsmmsOptInAmbMessageFlag());
                }
                if (contentResult.getSmsmmsOptInTreatmentSupportFlag() != null && !contentResult.getSmsmmsOptInTreatmentSupportFlag().isEmpty()) {
                    ViewState.getInstance().getAppSession().setDirections(contentResult.getSmsmmsOptInTreatmentSupportFlag());
                }
                if (contentResult.getSmsmmsOptInDateAmbMessage() != null && !contentResult.getSmsmmsOptInDateAmbMessage().isEmpty()) {
                    ViewState.getInstance().getAppSession().setDispenseNote(contentResult.getSmsmmsOptInDateAmbMessage());
                }
                if (contentResult.getAppUpgradedDate() != null && !contentResult.getAppUpgradedDate().isEmpty()) {
                    ViewState.getInstance().getAppSession().setPharmacyAddress(contentResult.getAppUpgradedDate());
                }
                if (contentResult.getAppUpgradedVersion() != null && !contentResult.getAppUpgradedVersion().isEmpty()) {
                    ViewState.getInstance().getAppSession().setCarrierName(contentResult.getAppUpgradedVersion());
                }
                if (contentResult.getConsumer() != null && contentResult.getConsumer().getLiveChatInteractedDate() != null) {
                    ViewState.getInstance().getAppSession().setContactEmail(contentResult.getConsumer().getLiveChatInteractedDate());
                }
                if (contentResult.getSmsmmsTreatmentSupportMobilePhoneNumber() != null && !contentResult.getSmsmmsTreatmentSupportMobilePhoneNumber().isEmpty()) {
                    ViewState.getInstance().getAppSession().setAddress(contentResult.getSmsmmsTreatmentSupportMobilePhoneNumber());
                }
                if (contentResult.getSmsmmsOptInDateTreatmentSupport() != null && !contentResult.getSmsmmsOptInDateTreatmentSupport().isEmpty()) {
                    ViewState.getInstance().getAppSession().setRefillTime(AppUtils.parseDate(contentResult.getSmsmmsOptInDateTreatmentSupport(),
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime());
                }
                if (contentResult.getSmsmmsOptInDate() != null && !contentResult.getSmsmmsOptInDate().isEmpty()) {
                    ViewState.getInstance().getAppSession().setExpirationTime(AppUtils.parseDate(contentResult.getSmsmmsOptInDate(),
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime());
                }
                if (contentResult.getMarketAccessScenario() != null) {
                    ViewState.getInstance().getAppSession().setUnitDescription(contentResult.getMarketAccessScenario());
                }
                if (contentResult.getShowEimpOnetimePush() != null) {
                    ViewState.getInstance().getAppSession().setGeneric(contentResult.getShowEimpOnetimePush());
                }
                if (contentResult.getPayorformularyNotificationDate() != null) {
                    ViewState.getInstance().getAppSession().setLastFillStatus(contentResult.getPayorformularyNotificationDate());
                }
                if (contentResult.getPayorFormularyEffectiveDate() != null) {
                    ViewState.getInstance().getAppSession().setDeaNumber(contentResult.getPayorFormularyEffectiveDate());
                }
                if (contentResult.getGsbFlag() != null) {
                    // This flag goes to encrypted preferences rather than to the session.
                    EncryptedPrefsManager.getInstance().putEncryptedString("Pref_GSBFlag", contentResult.getGsbFlag());
                }
                if (contentResult.getShowReward() != null && !contentResult.getShowReward().isEmpty()) {
                    ViewState.getInstance().getAppSession().setStrength(contentResult.getShowReward());
                }
                // May start background threads for active savings-card subscriptions; these run
                // independently of the persistence and success flow below.
                handleSavingsCard(contentResult);

                if (contentResult.getProductId() != null) {
                    ViewState.getInstance().getAppSession().setPromoCode(contentResult.getProductId());
                }

                // Existing patient rows are removed through deleteWhere before the refreshed
                // session is inserted, so the table is rebuilt from this response.
                BaseDao<PrescriptionDetails> patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
                patientDao.deleteWhere("", new String[]{});
                // Stamps the current time on the session just before it is inserted.
                ViewState.getInstance().getAppSession().setDeliveryDate(new Date());
                patientDao.insertEntity(ViewState.getInstance().getAppSession());
                // The first name cached here is the child's when the pediatric branch above
                // replaced it.
                EncryptedPrefsManager.getInstance().putEncryptedString("first_name",
                        ViewState.getInstance().getAppSession().getFirstName());
                // Marks the sync status and the listed one-time steps as done for this newly
                // created profile.
                EncryptedPrefsManager.getInstance().putBoolean("PATIENT_DETAILS_SYNC_STATUS", true);
                EncryptedPrefsManager.getInstance().putBoolean("is_demo_screen_shown", true);
                EncryptedPrefsManager.getInstance().putBoolean("SYMPTOM_LOG_MIGRATION_DONE", true);
                EncryptedPrefsManager.getInstance().putBoolean("v3 migration", true);
                // The getter returns a Boolean, so it is checked for null first; unboxing a null
                // in the condition would throw.
                if (contentResult.getShowHumiraCitrateFreeMessage() != null && contentResult.getShowHumiraCitrateFreeMessage()) {
                    EncryptedPrefsManager.getInstance().putEncryptedString("citratefree_flag", "No");
                }

                // Shown again here and dismissed by handleStatus once STATUS_PROCEED is handled on
                // the main thread.
                LoadingDialogHelper.show(getContext(),"");
                // A new single-thread executor is made for each response. The database write in
                // savePinToProfile runs on it, and the Handler hands the rest back to the main
                // thread.
                Executor executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                // Persist the PIN off the main thread, then finish on the main thread
                executor.execute(() -> {
                    savePinToProfile();
                    handler.post(() -> {
                        // This runs only after savePinToProfile has returned, so the success flow
                        // never starts before the PIN is stored. The preference and notification
                        // calls need getContext, which is why they are posted to the main looper;
                        // the notification call and the success flow run only while still added.
                        if (contentResult.getConsumerIndication() != null && contentResult.getConsumerIndication().getPrimaryIndicationId() != null) {
                            // Stored only when the response carries a primary indication ID.
                            UserPreferenceDao.savePreferenceValue("PreferenceHumiraIndication", contentResult.getConsumerIndication().getPrimaryIndicationId());
                        }
                        if (isAdded()) {
                            sendDeviceNotificationPreference();
                            handleStatus(STATUS_PROCEED);
                        }
                    });
                });
            } else if (requestUrl.contains("api/V2/Registration/UpdateProfile")) {
                EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", AppUtils.getAppVersion());
                handleStatus(STATUS_PROCEED);
            }
        } else {
            // A failed update shows the generic alert through STATUS_FINISH. A failed create or
            // fetch shows no dialog here but removes the local patient rows.
            if (requestUrl.contains("api/V2/Registration/UpdateProfile")) {
                handleStatus(STATUS_FINISH);
            } else {
                clearLocalProfiles();
            }
        }
    }

    /**
     * Records whether the OS allows this app's notifications, as one preference group named
     * "Device Notification" with a single "Notification" entry set to "Enabled" or "Disabled" and
     * timestamped now. The wrapper is upserted locally first, then UserPreferenceCreator is asked
     * to create the same group in the background. It needs a non-null context, so its caller runs
     * it only while the fragment is added.
     */
    private void sendDeviceNotificationPreference() {
        Context context = getContext();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean notifyStatus = notificationManagerCompat.areNotificationsEnabled();
        // This format has second precision and a numeric zone offset with no milliseconds, unlike
        // the profile dates parsed in onSuccess.
        String modifiedDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
        PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setCreatedDate(modifiedDate);
        preferenceGroup.setPreferenceName("Device Notification");
        List<PreferenceEntry> list = new ArrayList<>();
        PreferenceEntry preferenceEntry = new PreferenceEntry();
        preferenceEntry.setPreferenceKey("Notification");
        preferenceEntry.setPreferenceValue(notifyStatus ? "Enabled" : "Disabled");
        list.add(preferenceEntry);
        preferenceGroup.setPreferenceDetails(list);
        UserPreferencesWrapper userPreferencesWrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> preferenceGroups = new ArrayList<>();
        preferenceGroups.add(preferenceGroup);
        userPreferencesWrapper.setUserPreferences(preferenceGroups);
        UserPreferenceDao.upsertPreferences(userPreferencesWrapper, 0);
        new UserPreferenceCreator(context, true).createInBackground("Device Notification");
    }

    /**
     * Scans the subscriptions for a "Savings Card" entry (name compared ignoring case) that has a
     * subscription date and no unsubscription date. Each matching entry with a non-empty insurance
     * type ID starts its own thread, so two matching entries send two requests. A null or empty
     * list does nothing.
     */
    private void handleSavingsCard(ConsumerProfileResult contentResult) {
        if (contentResult.getConsumerServiceSubscriptionList() != null && !contentResult.getConsumerServiceSubscriptionList().isEmpty()) {
            for (ServiceSubscription serviceSubscription : contentResult.getConsumerServiceSubscriptionList()) {
                if (serviceSubscription != null && "Savings Card".equalsIgnoreCase(serviceSubscription.getServiceName()) &&
                        serviceSubscription.getSubscriptionDate() != null && serviceSubscription.getUnSubscriptionDate() == null) {
                    if (contentResult.getInsuranceTypeId() != null && !contentResult.getInsuranceTypeId().isEmpty()) {
                        // Runs off the calling thread; sendSavingsCardRequest is static and uses
                        // only the response object.
                        new Thread(() -> sendSavingsCardRequest(contentResult)).start();
                    }
                }
            }
        }
    }

    @Override
    public void onError(String requestUrl, List headers) {
        LoadingDialogHelper.dismiss();
        if (requestUrl.contains("api/V2/Registration/CreateProfile")) {
            clearLocalProfiles();
        }
        showAlertDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            getActivity().findViewById(R.id.customBottomLayout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        hideWaitingDialog();
        readArguments();
        resetPinInput();
        updateScreenForMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseFragment currentFragment = getCurrentFragment();
        // Only reset the entry when this fragment is the one currently shown
        if (currentFragment != null && currentFragment == (BaseFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(PinSetupFragment.class.getName())) {
            clearPinBoxes();
            requestAccessibilityFocus();
            pinComplete = false;
            AppUtils.removeTopBannerView(binding.rlPinLayout);
            pinInput = "";
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        return getActivity() != null && (getActivity().findViewById(R.id.customBottomLayout).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.numericButton0 || view.getId() == R.id.numericButton1 || view.getId() == R.id.numericButton2 ||
                view.getId() == R.id.numericButton3 || view.getId() == R.id.numericButton4 || view.getId() == R.id.numericButton5 ||
                view.getId() == R.id.numericButton6 || view.getId() == R.id.numericButton7 || view.getId() == R.id.numericButton8 ||
                view.getId() == R.id.numericButton9) {
            String value = ((Button) view).getText().toString();
            // Input is capped at 6 digits. In practice a full entry is reset in the same click, so
            // presses never find it full.
            if (pinInput.length() < 6) {
                pinInput = pinInput.concat(value);
                refreshPinBoxes();
                validatePin(true);
                if (pinInput.length() == 6) {
                    if (isFromLogin || isFromChangePin) {
                        AnalyticsTracker.trackFormField(getAnalyticsPageName(), "re-enter pin", getAnalyticsFlow(), "interaction", "re enter pin", "re enter pin", "");
                    } else {
                        trackPinInteraction("please re-enter 6-digit pin", "please re-enter 6-digit pin");
                    }
                    // The PIN holds digits only, so the case-insensitive compare acts as an exact
                    // match. For example, createdPin "123456" and input "123456" go to verifyPin
                    // in login or change-PIN mode, or to submitNewPin in registration; input
                    // "123457" shows the mismatch error.
                    if (pinInput.equalsIgnoreCase(createdPin)) {
                        if (isFromLogin) {
                            verifyPin();
                        } else if (isFromChangePin) {
                            verifyPin();
                        } else {
                            if (ViewState.getInstance().getAppSession() != null) {
                                ViewState.getInstance().getAppSession().setNickname(pinInput);
                            }
                            submitNewPin();
                        }
                    } else {
                        showError(getString(R.string.pin_mismatch_error));
                    }
                    // Runs after either branch. verifyPin and submitNewPin read pinInput before
                    // returning, so clearing it here does not lose the value they send; after a
                    // mismatch it lets the user start over.
                    resetPinInput();
                }
            }
        } else if (view.getId() == R.id.buttonDelete) {
            if (isFromChangePin) {
                AnalyticsTracker.trackLinkInteraction("edit pin screen-re-enter pin", "account", "settings", "app settings", "delete");
            } else if (isFromLogin) {
                if (!isFromResetPin) {
                    AnalyticsTracker.trackLinkInteraction("re-enter pin", "login", "", "", "delete");
                }
            } else {
                trackPinInteraction("delete", "delete");
            }
            // temp keeps the old value so the boxes are redrawn only when a digit was actually
            // removed. Deleting from an empty entry changes nothing and announces nothing. For
            // example, "123" becomes "12", leaving boxes 0 and 1 highlighted.
            String temp = pinInput;
            if (pinInput.length() > 1) {
                binding.buttonDelete.announceForAccessibility(getContext().getString(R.string.delete_button));
                pinInput = pinInput.substring(0, pinInput.length() - 1);
            } else if (pinInput.length() == 1) {
                binding.buttonDelete.announceForAccessibility(getContext().getString(R.string.delete_button));
                pinInput = "";
            }
            if (!temp.equalsIgnoreCase(pinInput)) {
                refreshPinBoxes();
                validatePin(true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached on attach; the cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    private boolean isPinValid() {
        return validatePin(true);
    }

    /**
     * Registration path. It sets the session nickname to the typed PIN, marks the session linked
     * when a primary first name exists, and sends it to CreateProfileService with this fragment as
     * listener. With no session nothing is sent, and when offline the error dialog is shown
     * instead.
     */
    private void submitNewPin() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            PrescriptionDetails patient = ViewState.getInstance().getAppSession();
            if (patient != null) {
                patient.setNickname(pinInput);
                if (patient.getPrimaryFirstName() != null && !patient.getPrimaryFirstName().isEmpty()) {
                    ViewState.getInstance().getAppSession().setLinked(true);
                    patient.setLinked(true);
                } else {
                    ViewState.getInstance().getAppSession().setLinked(false);
                }
                CreateProfileService createProfileService = new CreateProfileService(getContext(), false);
                createProfileService.setListener(this);
                createProfileService.createProfileAsync(patient);
            }
        } else {
            showErrorDialog();
        }
    }

    /**
     * Scheduled 2.5 seconds after the PIN-created dialog is built. It dismisses the dialog and
     * opens the registration activity with pin_created set to true, but only if the dialog is
     * showing at that moment.
     */
    private void navigateToRegistration() {
        if (pinSuccessDialog != null && pinSuccessDialog.isShowing()) {
            pinSuccessDialog.dismiss();
            Intent intent = new Intent(getActivity(), PatientRegistrationActivity.class);
            intent.putExtra("pin_created", true);
            startActivity(intent);
        }
    }

    /**
     * Login and change-PIN path. It shows the loading dialog and sends the typed PIN through
     * UpdateProfileService, whose result returns to onSuccess or onError under the UpdateProfile
     * URL. When offline, the loading dialog is dismissed and the error dialog shown.
     */
    private void verifyPin() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            LoadingDialogHelper.show(getActivity(),"");
            String nickName = EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", "");
            if (ViewState.getInstance().getAppSession() != null) {
                if (ViewState.getInstance().getAppSession() != null) {
                    nickName = ViewState.getInstance().getAppSession().getFullName();
                }
            }
            if (nickName == null || nickName.isEmpty()) {
                PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
                ArrayList<PrescriptionDetails> patients = (ArrayList<PrescriptionDetails>) patientDao.selectAll("");
                if (patients.size() > 0) {
                    nickName = patients.get(0).getFullName();
                }
            }
            UpdateProfileService updateProfileService = new UpdateProfileService(getContext(), false);
            updateProfileService.setListener(this);
            updateProfileService.updateProfile(pinInput);
        } else {
            LoadingDialogHelper.dismiss();
            showErrorDialog();
        }
    }

    /**
     * Returns to an empty entry: no digits, all six boxes unhighlighted and pinComplete false.
     */
    private void resetPinInput() {
        pinInput = "";
        clearPinBoxes();
        pinComplete = false;
    }

    /**
     * Reloads the PIN and flags from the arguments; with no arguments the fields keep their
     * previous values, which on a fresh instance are null and false. It then logs the screen view
     * for plain login and change-PIN, attaches keypad listeners and applies the mode layout.
     * Called from onCreateView and from every onResume.
     */
    private void readArguments() {
        if (getArguments() != null) {
            createdPin = getArguments().getString("RISA_CREATED_PIN");
            isFromLogin = getArguments().getBoolean("FROM_LOGIN_SCREEN");
            isFromResetPin = getArguments().getBoolean("FROM_RESET_PIN_SCREEN");
            isDrugSwitchedExternal = getArguments().getBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            isSessionTimeoutSwitch = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            isFromChangePin = getArguments().getBoolean("FROM_CHANGE_PIN_SCREEN");
        }
        if (isFromLogin) {
            if (!isFromResetPin) {
                AnalyticsTracker.trackScreenView("re-enter pin", "login", "", "", "");
            }
        } else if (isFromChangePin) {
            AnalyticsTracker.trackScreenView("edit pin screen-re-enter pin", "account","settings","app settings","");
        }
        bindClickListeners();
        updateScreenForMode();
        // Gives the delete button a spoken description and marks the heading as a heading for
        // screen readers.
        AccessibilityHelper.setDescription(binding.buttonDelete, getString(R.string.delete_button_description));
        AccessibilityHelper.markAsHeading(binding.humiraConfirmPin);
    }

    /**
     * All digit buttons and the delete button share onClick, which tells them apart by view ID.
     */
    private void bindClickListeners() {
        binding.numericButton0.setOnClickListener(this);
        binding.numericButton1.setOnClickListener(this);
        binding.numericButton2.setOnClickListener(this);
        binding.numericButton3.setOnClickListener(this);
        binding.numericButton4.setOnClickListener(this);
        binding.numericButton5.setOnClickListener(this);
        binding.numericButton6.setOnClickListener(this);
        binding.numericButton7.setOnClickListener(this);
        binding.numericButton8.setOnClickListener(this);
        binding.numericButton9.setOnClickListener(this);
        binding.buttonDelete.setOnClickListener(this);
    }

    /**
     * Sends the registration-mode interaction event. The page path names the legal-guardian setup
     * when the session is linked, and the patient setup otherwise, including when no session
     * exists.
     */
    private void trackPinInteraction(String linkName, String interaction) {
        boolean isProxy = ViewState.getInstance() != null
                && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();

        String pageNamePath = isProxy
                ? "setup (legal guardian) > form step #1"
                : "setup (patient) > form step #1";

        TrackingFacade.trackInteraction(
                Brand.HUMIRA,
                pageNamePath,
                "setup",
                "",
                "",
                "",
                "",
                linkName,
                interaction);
    }

    /**
     * Returns "login form" for plain login and "forgot password/reset pin" for login after a
     * reset. Otherwise it returns "patient registration", which also covers change-PIN mode.
     */
    private String getAnalyticsFlow() {
        if (isFromLogin) {
            if (!isFromResetPin) {
                return "login form";
            } else {
                return "forgot password/reset pin";
            }
        } else {
            return "patient registration";
        }
    }

    /**
     * Returns "form" outside login mode and an empty string in login mode, following the same
     * pattern as getAnalyticsEnrollFlag and getAnalyticsSection.
     */
    private String getAnalyticsType() {
        if (!isFromLogin) {
            return "form";
        } else {
            return "";
        }
    }

    /**
     * In login mode it builds a "re-enter pin" path, adding "forgot pin" after a reset. Otherwise
     * it uses the same guardian/patient split as trackPinInteraction and asks TrackingFacade for
     * the full screen name, so change-PIN mode also gets a setup page name.
     */
    private String getAnalyticsPageName() {
        if (isFromLogin) {
            if (!isFromResetPin) {
                return AnalyticsTracker.buildCategoryPath("re-enter pin", "login", "", "");
            } else {
                return AnalyticsTracker.buildCategoryPath("re-enter pin", "login", "forgot pin", "");
            }
        } else {
            boolean isProxy = ViewState.getInstance() != null
                    && ViewState.getInstance().getAppSession() != null
                    && ViewState.getInstance().getAppSession().isLinked();

            String pageNamePath = isProxy
                    ? "setup (legal guardian) > form step #1"
                    : "setup (patient) > form step #1";

            return TrackingFacade.buildFullScreenName(
                    Brand.HUMIRA,
                    pageNamePath,
                    "setup",
                    "",
                    ""
            );
        }
    }

    /**
     * Returns "enroll" only outside login mode.
     */
    private String getAnalyticsEnrollFlag() {
        if (!isFromLogin) {
            return "enroll";
        } else {
            return "";
        }
    }

    /**
     * Returns "primary" only outside login mode.
     */
    private String getAnalyticsSection() {
        if (!isFromLogin) {
            return "primary";
        } else {
            return "";
        }
    }

    /**
     * Returns an empty string in login mode, when there is no session, or when the session status
     * is null. Otherwise it fills the three placeholders with the status, the code key for the
     * days-supply value (empty when none), and "yes" or "no" depending on whether a fill date is
     * set, then lowercases the whole string.
     */
    private String getAnalyticsDetails() {
        PrescriptionDetails patient = ViewState.getInstance().getAppSession();
        if (patient == null) return "";

        String diagnosisCodeKey = AssessmentUtils.getCodeValueKey(patient.getDaysSupply());

        String details = "";
        if (!isFromLogin) {
            diagnosisCodeKey = diagnosisCodeKey != null ? diagnosisCodeKey : "";
            details = patient.getStatus() == null ? "" : String.format("gender|%s:diagnosed with %s|yes:like to receive updates%s",
                    patient.getStatus(),
                    diagnosisCodeKey,
                    patient.getFillDate() != null ? "yes" : "no"
            ).toLowerCase();
        }
        return details;
    }

    /**
     * Removes the error banner from the PIN layout when the view exists; validatePin and onStop
     * call it to clear a previous error.
     */
    private void requestAccessibilityFocus() {
        if (getView() != null) {
            AppUtils.removeTopBannerView(binding.rlPinLayout);
        }
    }

    /**
     * Deletes the local patient rows through deleteWhere. Called after a failed CreateProfile, and
     * after a failed response for any URL other than UpdateProfile.
     */
    private void clearLocalProfiles() {
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        patientDao.deleteWhere("", new String[]{});
    }

    /**
     * When the entry has six digits or pinComplete is false, it clears the banner and returns the
     * passed value. Otherwise it shows the length error and returns false. For example, input
     * "123" with pinComplete false clears the banner and returns true.
     */
    private boolean validatePin(boolean isValid) {
        if ((pinInput.length() > 0 && pinInput.length() == 6) || (!pinComplete)) {
            requestAccessibilityFocus();
        } else {
            showError(getString(R.string.pin_length_error));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Announces the message to screen readers and adds an error banner to the PIN layout, both
     * only while the fragment has a view.
     */
    private void showError(String errMsg) {
        if (getView() != null) {
            binding.rlPinLayout.announceForAccessibility(errMsg);
            AppUtils.addErrorBanner(getActivity(), null, binding.rlPinLayout, errMsg);
        }
    }

    /**
     * The six boxes are found by the tags createPinBox0 to createPinBox5. The layout must provide
     * all six, since each lookup result is used directly.
     */
    private void clearPinBoxes() {
        for (int i = 0; i < 6; i++) {
            ImageView imageView = binding.getRoot().findViewWithTag("createPinBox" + i);
            imageView.setImageResource(R.drawable.enter_pin_box_default);
        }
    }

    /**
     * Highlights one box per typed digit from the left. For example, "1234" leaves boxes 0 to 3
     * highlighted and boxes 4 and 5 in the default state.
     */
    private void refreshPinBoxes() {
        clearPinBoxes();
        for (int i = 0; i < pinInput.length(); i++) {
            ImageView imageView = binding.getRoot().findViewWithTag("createPinBox" + i);
            imageView.setImageResource(R.drawable.enter_pin_box_high_lighted);
        }
    }

    /**
     * Dismisses the loading dialog before acting, so each status ends any pending spinner. PROCEED
     * starts the success flow, FINISH shows the alert, and the other two show a message dialog or
     * an error dialog.
     */
    private void handleStatus(int statusCode) {
        LoadingDialogHelper.dismiss();
        switch (statusCode) {
            case STATUS_ERROR_MESSAGE:
                AppUtils.showMessageDialog(getActivity(), getString(R.string.humira_open_app_message));
                break;
            case STATUS_PROFILE_UPDATE_FAILED:
                showErrorDialog();
                break;
            case STATUS_PROCEED:
                showPinCreatedFlow();
                break;
            case STATUS_FINISH:
                showAlertDialog();
                break;
            default:
                break;
        }
    }

    /**
     * In login and change-PIN modes it logs the completed form, saves the PIN to the profile in
     * change-PIN mode, and replaces this screen with PostLoginFragment carrying the same flags. In
     * registration mode it stores the registered-drug preference, builds the PIN-created dialog
     * and schedules navigateToRegistration.
     */
    private void showPinCreatedFlow() {
        if (isFromLogin || isFromChangePin) {
            AnalyticsTracker.trackFormWithMvaAndField(getAnalyticsPageName(), "re-enter pin", getAnalyticsFlow(), "complete", "",
                    "", getAnalyticsDetails(), getAnalyticsType(), getAnalyticsEnrollFlag(), getAnalyticsSection());
            if (isFromChangePin) {
                // Runs on the main thread here, unlike the registration path, where
                // savePinToProfile runs on the executor started in onSuccess.
                savePinToProfile();
            }
            showFragment2(PostLoginFragment.newInstance(isFromLogin, isFromResetPin, isDrugSwitchedExternal, isSessionTimeoutSwitch, isFromChangePin), true);
        } else {
            EncryptedPrefsManager.getInstance().putEncryptedString("REGISTERED_DRUG", "HUMIRA");
            pinSuccessDialog = new SizedAlertDialogFactory(getContext(), 2131558446).create3();
            // The 2500 ms delay keeps the dialog up before navigateToRegistration checks whether
            // it is still showing.
            binding.getRoot().postDelayed(this::navigateToRegistration, 2500L);
        }
    }

    /**
     * Loads patient data into the session first if none is there, then replaces the session
     * nickname with AppUtils.sha256Hex(createdPin), leaving the nickname as it was when that
     * returns null. It hands the raw PIN to FingerprintAuthHelper, updates the matching patient
     * row, and sets the flags that mark the PIN as created and hashed. A session must exist after
     * loadPatientData.
     */
    private void savePinToProfile() {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        PrescriptionDetails patientDetails = ViewState.getInstance().getAppSession();
        // Only the hashed PIN is kept on the profile
        String hashedPin = AppUtils.sha256Hex(createdPin);
        if (hashedPin != null) {
            patientDetails.setNickname(hashedPin);
        }
        FingerprintAuthHelper.savePin(createdPin);
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        // The row is matched on HLinkPatientId using the session's drug name, the value onSuccess
        // copied from the consumer's patient individual ID.
        patientDao.updateEntity(patientDetails, "HLinkPatientId = ?", new String[]{String.valueOf(patientDetails.getDrugName())});
        EncryptedPrefsManager.getInstance().putBoolean("IS_LOGIN_PIN_CREATED", true);
        EncryptedPrefsManager.getInstance().putBoolean("is_pin_hashing_done", true);
    }

    /**
     * Looks up the insurance name for the type ID and saves it with the pharmacy name, the
     * constant 1 and the type ID as an int. The ID must be a decimal integer string for
     * Integer.parseInt to accept it.
     */
    private static void sendSavingsCardRequest(ConsumerProfileResult contentResult) {
        String insuranceName = ConfigRepository.getInsuranceNameByCode(contentResult.getInsuranceTypeId());
        String pharmacyName = contentResult.getPharmacyName();
        SavingsCardDao.saveCardData(insuranceName,
                pharmacyName,
                1,
                Integer.parseInt(contentResult.getInsuranceTypeId()));
    }

}
