/*
 * Drives a six-digit PIN keypad and turns a full PIN into a login attempt. Taps grow or shrink
 * enteredPin, updatePinDots mirrors its length in six dot images, and reaching six digits calls
 * verifyPin. verifyPin either starts a network login, whose outcome arrives later through
 * onSuccess or onError, or compares a SHA-256 hash of the PIN with the stored patient's nickname.
 * Failures go through rejectPin, which clears the digits and shows the forgot hint. Success either
 * reaches goHome directly or, when no patient is held, passes through storeAccountThenGoHome. The
 * three launch flags read from the arguments decide whether the fingerprint icon and the forgot
 * link are shown.
 */
package com.dorviza.upadac.ui.fragments.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.PinEntryBinding4;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import java.util.List;

import app.account.login.LoginService;
import app.consumer.ConsumerProfileResult;
import app.model.error.ErrorDetail;
import app.util3.Logger;
import profile.FetchProfileTask;

/**
 * The PIN login screen. Online, six digits log in through LoginService (api/Account/Login);
 * offline they are checked against the PIN stored for the patient on this device. A login, or a
 * fingerprint, opens the home screen; a login on an install that holds no patient first stores the
 * account's profile, reminders and doses. Forgot PIN opens ForgotPinFragment.
 */
public class LoginFragment extends BaseUpadacFragment implements View.OnClickListener,
        FingerprintAuthHelper.FingerprintAuthListener, BrandResponseListener {

    /**
     * This is both the cap on accepted digits and the length that triggers verifyPin. The dot
     * array in updatePinDots holds six views regardless, so changing this alone puts dots and
     * digits out of step.
     */
    private static final int PIN_LENGTH = 6;
    private PinEntryBinding4 binding;
    /**
     * rejectPin resets this to empty. storeAccountThenGoHome also passes it to PinEntryFragment,
     * so it must still hold the digits at that point.
     */
    private String enteredPin = "";
    private boolean loginThroughEmail;
    private boolean fromResetPin;
    private boolean pinResetDone;

    /**
     * These keys must match the ones read in onCreateView. Without arguments, all three flags stay
     * false.
     */
    public static LoginFragment newInstance(boolean isLoginThroughEmail, boolean fromResetPin, boolean isPinResetDone) {
        LoginFragment fragment = new LoginFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("LOGIN_THROUGH_EMAIL", isLoginThroughEmail);
        arguments.putBoolean("IS_FROM_RESET_PIN", fromResetPin);
        arguments.putBoolean("IS_PIN_RESET_DONE", isPinResetDone);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PinEntryBinding4.inflate(inflater, container, false);
        if (getArguments() != null) {
            loginThroughEmail = getArguments().getBoolean("LOGIN_THROUGH_EMAIL");
            fromResetPin = getArguments().getBoolean("IS_FROM_RESET_PIN");
            pinResetDone = getArguments().getBoolean("IS_PIN_RESET_DONE");
        }
        // onClick appends a key's own text, so each label must be exactly its digit.
        Button[] keys = {binding.keypadButton0, binding.keypadButton1, binding.keypadButton2, binding.keypadButton3,
                binding.keypadButton4, binding.keypadButton5, binding.keypadButton6, binding.keypadButton7,
                binding.keypadButton8, binding.keypadButton9};
        for (Button key : keys) {
            key.setOnClickListener(this);
        }
        binding.keypadDeleteButton.setOnClickListener(this);
        binding.forgotPinText.setOnClickListener(this);
        binding.fingerprintLoginIcon.setOnClickListener(this);
        // Fingerprint login is offered only to a patient who set it up on this device and came
        // neither through e-mail nor through a PIN reset.
        boolean fingerprint = FingerprintAuthHelper.isBiometricAvailable(getActivity())
                && FingerprintAuthHelper.isFingerprintSetup() && !loginThroughEmail && !fromResetPin && !pinResetDone;
        binding.fingerprintLoginIcon.setVisibility(fingerprint ? View.VISIBLE : View.GONE);
        binding.forgotPinText.setVisibility(fromResetPin ? View.GONE : View.VISIBLE);
        // This draws the dots for whatever enteredPin already holds, which is none on a fresh
        // fragment.
        updatePinDots();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Any view that is not the delete key, the forgot link or
        // the fingerprint icon is cast to Button and treated as a digit.
        if (v == binding.keypadDeleteButton) {
            // Delete on an empty PIN changes nothing, but the dots are still redrawn below.
            if (!enteredPin.isEmpty()) {
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            }
        } else if (v == binding.forgotPinText) {
            showFragment2(ForgotPinFragment.newInstance(getPatientEmail(), loginThroughEmail), true);
            return;
        } else if (v == binding.fingerprintLoginIcon) {
            FingerprintAuthHelper.authenticate(getActivity(), false, this);
            return;
        } else if (enteredPin.length() < PIN_LENGTH) {
            enteredPin = enteredPin.concat(((Button) v).getText().toString());
        }
        updatePinDots();
        if (enteredPin.length() == PIN_LENGTH) {
            verifyPin();
        }
    }

    /**
     * The session's full name is preferred when it is non-empty. Otherwise the decrypted stored
     * value is used, defaulting to an empty string. storeAccountThenGoHome writes the result back
     * into the full name.
     */
    private String getPatientEmail() {
        if (SessionAccess.hasSessionSettings() && !TextUtils.isEmpty(SessionAccess.getSessionSettings().getFullName())) {
            return SessionAccess.getSessionSettings().getFullName();
        }
        return EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", "");
    }

    private void updatePinDots() {
        ImageView[] dots = {binding.pinDot1, binding.pinDot2, binding.pinDot3, binding.pinDot4, binding.pinDot5, binding.pinDot6};
        // A dot is filled when its index is below the PIN length. For example, "123" fills dots 0
        // to 2 and leaves 3 to 5 gray.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i < enteredPin.length() ? R.drawable.square_box_fill : R.drawable.square_box_gray);
        }
    }

    /**
     * The stored PIN is the SHA-256 hex that PinEntryFragment saved in the patient's nickname.
     */
    private void verifyPin() {
        // This fragment is the login listener, so the result comes back through onSuccess or
        // onError, and the offline check is skipped.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            LoginService loginService = new LoginService(getContext(), false);
            loginService.setListener(this);
            loginService.login(getPatientEmail(), enteredPin);
            return;
        }
        PrescriptionDetails patient = SessionAccess.getSessionSettings();
        // When no patient is in the session, it is loaded from local storage and read again. If it
        // is still null, the PIN is rejected.
        if (patient == null) {
            PatientDao.loadPatient();
            patient = SessionAccess.getSessionSettings();
        }
        String hashedPin = AppUtils.sha256Hex(enteredPin);
        // The hex comparison ignores case, and a null hash always rejects.
        if (patient != null && hashedPin != null && hashedPin.equalsIgnoreCase(patient.getNickname())) {
            goHome();
        } else {
            rejectPin();
        }
    }

    private void rejectPin() {
        enteredPin = "";
        updatePinDots();
        binding.forgotInfoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object resultObject, List resultList, String serviceName, boolean needToShowError) {
        // All three conditions must hold: the flag passed in, a non-null result and a valid
        // session. Any other combination rejects the PIN. After a local load, a patient found goes
        // home, while none found leads to storing the account first.
        if (needToShowError && resultObject != null && AppController.isSessionValid()) {
            if (!SessionAccess.hasSessionSettings()) {
                PatientDao.loadPatient();
            }
            if (SessionAccess.hasSessionSettings()) {
                goHome();
            } else {
                storeAccountThenGoHome();
            }
        } else {
            rejectPin();
        }
    }

    @Override
    public void onError(String serviceName, List errors) {
        rejectPin();
    }

    /**
     * An install that holds no patient (a sign-in on a new phone) hands on to the chain that stores
     * the account first: the session patient is filled from the profile fetched, which
     * PinEntryFragment then stores, and its PinCreatedFragment the reminders and doses before home.
     */
    private void storeAccountThenGoHome() {
        // This patient starts with only the login id and becomes the session's app patient before
        // the profile arrives. fillFromProfile later fills this same object, so the session sees
        // those fields.
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFullName(getPatientEmail());
        SessionAccess.getCurrentSession().setAppSession(patient);
        PinEntryFragment pinEntry = PinEntryFragment.newInstance(enteredPin, true, false, false, false, false);
        FetchProfileTask profile = new FetchProfileTask(getActivity(), false);
        // The PIN entry screen is shown before the fetch starts. Both callbacks forward to it, so
        // it receives the outcome whether or not the fetch succeeded.
        showFragment2(pinEntry, true);
        profile.setListener(new BrandResponseListener<ConsumerProfileResult>() {
            @Override
            public void onSuccess(ConsumerProfileResult response, List<ErrorDetail> errors, String serviceName, boolean isSuccess) {
                // The patient is filled only on a successful, non-null response. Otherwise it
                // keeps just the login id.
                if (isSuccess && response != null) {
                    fillFromProfile(patient, response);
                }
                pinEntry.onSuccess(response, errors, serviceName, isSuccess);
            }

            @Override
            public void onError(String serviceName, List<ErrorDetail> errors) {
                pinEntry.onError(serviceName, errors);
            }
        });
        profile.fetchProfile();
    }

    /**
     * The patient as RINVOQ's registration fills it (RegistrationStepFourFragment,
     * RegistrationPresenter): a guardian's child's name with the guardian's as the primary name,
     * else the Consumer's; birth date, sex (in status), gender identity (in email), condition (in
     * lastStatusCode), phone and address.
     */
    private static void fillFromProfile(PrescriptionDetails patient, ConsumerProfileResult profile) {
        // This branch is taken only when both of the child's names are non-empty. Otherwise the
        // consumer's own names are used.
        if (profile.getPediatricPatient() != null && !TextUtils.isEmpty(profile.getPediatricPatient().getPatientFirstName())
                && !TextUtils.isEmpty(profile.getPediatricPatient().getPatientLastName())) {
            patient.setFirstName(profile.getPediatricPatient().getPatientFirstName());
            patient.setLastName(profile.getPediatricPatient().getPatientLastName());
            patient.setPrimaryFirstName(profile.getConsumer().getFirstName());
            patient.setPrimaryLastName(profile.getConsumer().getLastName());
            patient.setLinked(true);
        } else {
            patient.setFirstName(profile.getConsumer().getFirstName());
            patient.setLastName(profile.getConsumer().getLastName());
            patient.setEmail(profile.getConsumer().getGenderIdentity());
        }
        if (profile.getConsumer().getDateOfBirth() != null) {
            // For example, "04/09/1990" parses with this pattern as April 9, 1990.
            patient.setBirthDate(AppUtils.parseDate(profile.getConsumer().getDateOfBirth(), "MM/dd/yyyy"));
        }
        patient.setStatus(profile.getConsumer().getGender());
        // A non-numeric or null indication id throws NumberFormatException. It is logged, and
        // lastStatusCode is left unchanged.
        try {
            patient.setLastStatusCode(Integer.parseInt(profile.getConsumerIndication().getPrimaryIndicationId()));
        } catch (NumberFormatException e) {
            Logger.log(e.getMessage());
        }
        patient.setFormattedPhone(profile.getConsumerPhone().getPhoneNumber());
        patient.setDosageUnit(profile.getConsumerAddress().getAddressLine1());
        patient.setBrandName(profile.getConsumerAddress().getAddressLine2());
        patient.setMedicationName(profile.getConsumerAddress().getCity());
        patient.setDoseInstructions(profile.getConsumerAddress().getState());
        patient.setPharmacyId(profile.getConsumerAddress().getZipcode());
    }

    private void goHome() {
        // The login flag is stored before the home screen starts.
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        Intent intent = new Intent(getActivity(), UpadacHomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task and clears
        // everything above it. Finishing this activity keeps the login screen off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onSetupSucceeded() {
    }

    @Override
    public void onAuthSucceeded() {
        // A fingerprint success goes home without any PIN check or network login.
        goHome();
    }

    @Override
    public void onPreparing() {
    }

    @Override
    public void onCancelled() {
    }
}
