/*
 * Drives a login email form. Validation, focus and editor events from the email field are turned
 * into allowed or blocked signals on the LoginListener. A login click re-validates the email and
 * compares it with any email in the current app session. When a network is available, it shows a
 * loading dialog and sends the email to the email check service. That service answers through
 * onSuccess or onError: success stores the returned app version, and failures are mapped by error
 * code to field errors, a terms prompt, an app update or a generic service failure.
 */
package app.login;

import android.view.accessibility.AccessibilityEvent;

import app.content.ContentResult;
import app.model.error.ErrorDetail;
import app.account.api.EmailCheckService;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.EmailInputBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;

import java.util.List;

/**
 * Presenter handling business logic for the login email input screen.
 */
public class LoginPresenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener, BrandResponseListener {

    private final EmailInputBinding binding;
    private final LoginListener listener;

    /**
     * Every outcome leaves the presenter through these callbacks. onLoginAllowed and
     * onLoginBlocked can fire many times, on each validation, focus or qualifying editor event.
     */
    public interface LoginListener {
        /**
         * Called when the entered email passes validation
         */
        void onLoginAllowed();

        /**
         * Called when the email isn't valid or was rejected
         */
        void onLoginBlocked();

        /**
         * Called for error 51143 unless the web enrollment check is off.
         */
        void onTermsRequired();


        void onNetworkUnavailable();

        void onServiceFailure();
        void onAppVersionUpdate();
    }


    public LoginPresenter(final EmailInputBinding binding, final LoginListener loginEmailListener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = loginEmailListener;
        // The initial description joins two string resources. The error paths rebuild it with the
        // field's error text placed between a prefix string and the same trailing string.
        AccessibilityHelper.setDescription(binding.emailEditText, getContext().getString(2131954086) + getContext().getString(2131954042));
        // Registers with the field's own view id, so the callbacks below are tied to this field.
        this.registerValidation();
    }

    private void registerValidation() {
        binding.emailEditText.setValidationListener(binding.emailEditText.getId(), this);
    }

    @Override
    public void onValidationChanged(final boolean isValidated) {
        this.updateSubmitState();
    }

    @Override
    public void onEditorAction2(final int viewId, final boolean mIsValidatedOnce) {
        // An editor action refreshes the submit state only once the flag is true; before that it
        // changes nothing.
        if (mIsValidatedOnce) {
            this.updateSubmitState();
        }
    }

    @Override
    public void onFocusChanged(final boolean hasFocus, final int viewId) {
        this.updateSubmitState();
    }

    @Override
    public void onValidationFailed(final int viewId) {
    }

    /**
     * Show error
     */

    private void showError(String emailMessage) {
        // A null or empty message falls back to the generic error string, and either way the
        // listener is told login is blocked.
        if (emailMessage != null && !emailMessage.isEmpty()) {
            binding.emailEditText.showCustomError(emailMessage);
        } else {
            binding.emailEditText.showCustomError(getContext().getString(2131954054));
        }
        this.listener.onLoginBlocked();
    }

    private void updateSubmitState() {
        // The field's current validation state alone decides which of the two callbacks fires.
        if (this.binding.emailEditText.isValidated()) {
            this.listener.onLoginAllowed();
        } else {
            this.listener.onLoginBlocked();
        }
    }

    private void attemptLogin() {
        // Tracking runs before validation, so every click is recorded whether or not the email
        // passes.
        trackActionEvent("LOG IN", "login", "login", "");

        if (this.binding.emailEditText.validate()) {
            // With no session this is false and login proceeds. With a session, the typed email
            // must equal the session email apart from letter case.
            boolean emailDifferent = ViewState.getInstance().getAppSession() != null && !this.binding.emailEditText.getText().equalsIgnoreCase(ViewState.getInstance().getAppSession().getEmail());
            if (emailDifferent) {
                binding.emailEditText.showCustomError(getContext().getString(2131954054));
                if (ViewState.getInstance().getAppSession() != null) {
                    AnalyticsTracker.trackLoginStatus("unsuccessful", getContext().getString(2131954054), "login screen", "login", "", "new");
                }
                // The error is announced by rewriting the content description to include the error
                // text, then sending a focus accessibility event.
                AccessibilityHelper.setDescription(binding.emailEditText, getContext().getString(2131954327) + binding.emailEditText.getErrorMessageText() + getContext().getString(2131954042));
                binding.emailEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else {
                // The listener hears that login is allowed before the network check and request
                // start.
                this.listener.onLoginAllowed();
                startLogin();
            }
        } else {
            this.listener.onLoginBlocked();
            binding.emailEditText.requestFocus();
            AccessibilityHelper.setDescription(binding.emailEditText, getContext().getString(2131954327) + binding.emailEditText.getErrorMessageText() + getContext().getString(2131954042));

            binding.emailEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    private void startLogin() {
        // When offline, no dialog is shown and only onNetworkUnavailable fires.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");

            EmailCheckService emailCheckService = new EmailCheckService(getContext(), false);
            emailCheckService.checkEmail(this.binding.emailEditText.getText(), true);
            // This presenter implements BrandResponseListener, so the service's results arrive at
            // onSuccess and onError below.
            emailCheckService.setListener(this);
        } else {
            this.listener.onNetworkUnavailable();
        }
    }

    @Override
    public void onSuccess(final Object response, final List errorList, final String serviceName, final boolean isSuccess) {
        // Both result paths dismiss the loading dialog first, pairing with the show in startLogin.
        LoadingDialogHelper.dismiss();
        if (isSuccess) {
            // A successful response is cast to ContentResult, and its app version is saved
            // encrypted under the key AppVersion before the update callback.
            EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", ((ContentResult) response).getAppVersion());
            this.listener.onAppVersionUpdate();
        } else {
            this.handleServiceErrors(errorList, response);
        }
    }

    @Override
    public void onError(final String serviceName, final List list) {
        LoadingDialogHelper.dismiss();
        this.handleServiceErrors(list, null);
    }

    private void handleServiceErrors(List list, Object response) {
        // Errors are scanned in order, and the method acts on the first one whose code is 55003,
        // 55001, 55004, 51143 or 54000, then returns. Null entries and entries without a code are
        // skipped. A null or empty list, or no matching code, ends in onServiceFailure. Example:
        // for errors with codes 99 then 55004, the first is passed over and the second shows the
        // generic error.
        if (list != null && !list.isEmpty()) {
            for (Object errorObj : list) {
                ErrorDetail error = (ErrorDetail) errorObj;

                if (error == null || error.getErrorCode() == null) {
                    continue;
                }

                if (String.valueOf(55003).equals(error.getErrorCode())) {
                    this.listener.onLoginBlocked();
                    showError("");
                    return;
                }

                if ("55001".equals(error.getErrorCode())) {
                    // From onError the response is null, so the version is stored only when one is
                    // present, but onAppVersionUpdate fires either way.
                    if (response != null && ((ContentResult) response).getAppVersion() != null) {
                        EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", ((ContentResult) response).getAppVersion());
                    }
                    this.listener.onAppVersionUpdate();
                    return;
                }
                if (String.valueOf(55004).equals(error.getErrorCode())) {
                    this.listener.onLoginBlocked();
                    showError(getContext().getResources().getString(2131954054));
                    return;
                }
                if (String.valueOf(51143).equals(error.getErrorCode())) {
                    // Only an explicit FALSE from the configuration shows the generic error; TRUE
                    // or null leads to onTermsRequired.
                    if (Boolean.FALSE.equals(ConfigRepository.getWebEnrollmentCheck().getHumira())) {
                        showError(getContext().getResources().getString(2131954054));
                    } else {
                        this.listener.onTermsRequired();
                    }

                    return;
                }
                if (String.valueOf(54000).equals(error.getErrorCode())) {

                    // Code 54000 marks the field as required and announces it, but calls no
                    // listener method. The value 8 is the same focused event type that is used
                    // elsewhere.
                    this.binding.emailEditText.showRequiredError();

                    AccessibilityHelper.setDescription(this.binding.emailEditText, this.getContext().getString(2131954327) + this.binding.emailEditText.getErrorMessageText() + this.getContext().getString(2131954042));
                    this.binding.emailEditText.sendAccessibilityEvent(8);
                    return;
                }
            }
        }
        this.listener.onServiceFailure();
    }

    public void onLoginClicked() {
        clearValidatedField(binding.emailEditText);
        this.attemptLogin();
    }
}
