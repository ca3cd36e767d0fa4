/*
 * Drives the login email step by validating the email field, asking an email check service about
 * the address, and reporting the outcome to an EmailListener. It also keeps the field's error text
 * and accessibility description in step. onNextClicked starts a submission: it validates the
 * field, applies the session check, then sends a request only when the network is available.
 * Replies arrive in onSuccess or onError. Both dismiss the loading dialog and may end in
 * handleErrors, which maps known error codes to listener calls and field errors. Validation
 * callbacks from the animated field re-run validateEmail.
 */
package login;

import android.view.accessibility.AccessibilityEvent;

import app.account.api.EmailCheckService;
import app.content.ContentResult;
import app.model.error.ErrorDetail;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.databinding.UpadacLoginEmailBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.List;

public class LoginEmailPresenter extends PatientFormPresenter implements UpadacAnimatedEditText.ValidationListener, BrandResponseListener {
    private final UpadacLoginEmailBinding binding;
    private final EmailListener listener;

    /**
     * Outcomes reported to the hosting screen; the presenter itself only updates the email field,
     * its accessibility text and the loading dialog.
     */
    public interface EmailListener {
        void onValidEmail();
        void onInvalidEmail();
        void offline();
        void onUnknownError();
        void onEmailNotFound();
    }

    /**
     * setupView runs last, so the field is registered with this presenter only after binding and
     * listener are assigned; the field callbacks use both.
     */
    public LoginEmailPresenter(final UpadacLoginEmailBinding binding, final EmailListener upadacLoginEmailListener) {
        super(binding.getRoot().getContext());

        this.binding = binding;
        this.listener = upadacLoginEmailListener;

        setupView();
    }

    /**
     * Walks the errors in order and acts on the first entry with a recognised code, then returns;
     * null entries and entries without a code are skipped. A null or empty list, or one with no
     * recognised code, ends in onUnknownError. Example: [null, code 99, code 55001] skips the
     * first entry, passes over the second and calls onEmailNotFound.
     */
    private void handleErrors(List<ErrorDetail> errors) {
        if (errors == null || errors.isEmpty()) {
            listener.onUnknownError();
            return;
        }

        for(ErrorDetail error : errors) {
            if (error == null || error.getErrorCode() == null) {
                continue;
            }

            // Codes are matched as exact strings, so "055003" or " 55003" would not match and
            // would fall through to onUnknownError.
            if (String.valueOf(55003).equals(error.getErrorCode())) {
                listener.onInvalidEmail();
                // The empty message sends showEmailError down its default-text branch.
                showEmailError("");
                return;
            } else if ("55001".equals(error.getErrorCode())) {
                listener.onEmailNotFound();
                return;
            } else if (String.valueOf(55004).equals(error.getErrorCode())) {
                listener.onInvalidEmail();
                showEmailError(getContext().getResources().getString(2131954054));
                return;
            } else if (String.valueOf(51145).equals(error.getErrorCode())) {
                listener.onInvalidEmail();
                showEmailError(getContext().getResources().getString(2131954054));
                return;
            } else if (String.valueOf(54000).equals(error.getErrorCode())) {
                // Code 54000 marks the field as required and announces it, without any listener
                // call.
                binding.etEmail.showRequiredError();
                AccessibilityHelper.setDescription(binding.etEmail, getContext().getString(2131954327) +
                        binding.etEmail.getErrorMessageText() +
                        getContext().getString(2131954042));
                binding.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            }
        }

        // default case if nothing matched above
        listener.onUnknownError();
    }

    //================================================================================
    // Private Methods
    //================================================================================

    private void setupView() {
        // Registers this presenter for the field's validation callbacks under the field's view id,
        // which onResult compares against.
        binding.etEmail.setListener(binding.etEmail.getId(), this);
        // The initial description has nothing between its two strings; the error paths rebuild it
        // with getErrorMessageText in the middle.
        AccessibilityHelper.setDescription(binding.etEmail, getContext().getString(2131954327) + "." + getContext().getString(2131954042));
        AccessibilityHelper.setAccessibilityImportance(binding.etEmail.findViewById(R.id.tvEmailLable), true);
    }

    /**
     * A null or empty msg clears focus and shows the default error string; any other msg is shown
     * as given. Both branches rebuild the description from the field's current error text before
     * onInvalidEmail is called.
     */
    private void showEmailError(String msg) {
        if (msg == null || msg.isEmpty()){
            binding.etEmail.clearFocus();
            binding.etEmail.showError(getContext().getString(2131954054));
            AccessibilityHelper.setDescription(binding.etEmail, getContext().getString(2131954327) + binding.etEmail.getErrorMessageText() + getContext().getString(2131954042));
            binding.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            binding.etEmail.showError(msg);
            AccessibilityHelper.setDescription(binding.etEmail, getContext().getString(2131954327) + binding.etEmail.getErrorMessageText() + getContext().getString(2131954042));
            binding.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        listener.onInvalidEmail();
    }

    /**
     * Reports the state given by isValidated, while checkEmailAndSubmit calls validate() instead.
     */
    private void validateEmail(){

        if (binding.etEmail.isValidated()) {
            listener.onValidEmail();
            AccessibilityHelper.setDescription(binding.etEmail, getContext().getString(2131954327) + "." +getContext().getString(2131954042));

        } else {
            listener.onInvalidEmail();
            AccessibilityHelper.setDescription(binding.etEmail, getContext().getString(2131954327) + binding.etEmail.getErrorMessageText() + getContext().getString(2131954042));
            binding.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * A valid email that fails the session check shows an error and stops before any listener call
     * or request. A valid email that passes reports onValidEmail and starts the request. An
     * invalid email reports onInvalidEmail.
     */
    private void checkEmailAndSubmit() {

        if (binding.etEmail.validate()) {
            // The check runs only when session settings exist, and then the entered text must
            // equal their full name, ignoring case.
            if (SessionAccess.hasSessionSettings() && !binding.etEmail.getText().equalsIgnoreCase(SessionAccess.getSessionSettings().getFullName())) {
                binding.etEmail.showError(getContext().getString(2131954664));
                AccessibilityHelper.setDescription(binding.etEmail, getContext().getString(2131954327) + binding.etEmail.getErrorMessageText() + getContext().getString(2131954042));
                binding.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            }
            listener.onValidEmail();
            requestEmailVerification();
        } else {
            listener.onInvalidEmail();
            AccessibilityHelper.setDescription(binding.etEmail, getContext().getString(2131954327) + binding.etEmail.getErrorMessageText() + getContext().getString(2131954042));
            binding.btnEmailNext.clearFocus();
            binding.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    /**
     * Network state is checked first, so when offline no dialog is shown and no request is made;
     * otherwise the dialog stays up until onSuccess or onError dismisses it.
     */
    private void requestEmailVerification() {
        boolean connected = NetworkUtils.isNetworkAvailable(getContext());
        if (connected) {
            LoadingDialogHelper.show(getContext(), "");
            EmailCheckService emailCheckService = new EmailCheckService(getContext(), false);
            emailCheckService.checkEmail(binding.etEmail.getText(), true);
            // Replies from the service come back to this presenter's onSuccess and onError.
            emailCheckService.setListener(this);
        } else {
            listener.offline();
        }
    }

    //================================================================================
    // Analytics
    //================================================================================

    private String getAnalyticsScreen() {
        return AnalyticsTracker.buildPagePath("login screen", "login", "", "");
    }

    //================================================================================
    // Listeners
    //================================================================================

    public void onNextClicked() {
        AnalyticsTracker.trackLink("login screen", "login", "", "", "next");
        // The field is cleared through the inherited helper before checkEmailAndSubmit validates
        // it.
        clearAnimatedField(binding.etEmail);
        checkEmailAndSubmit();
    }
    // ValidationListener
    @Override
    public void onRequired(int fieldId) {

    }

    @Override
    public void onValidationChanged(boolean isValidated) {
        // Focus loss and validation changes both refresh the listener state and the description
        // through validateEmail.
        validateEmail();
    }

    @Override
    public void onFocusLost(boolean hasFocus, int fieldId) {
        validateEmail();
    }

    @Override
    public void onResult(int fieldId, boolean mIsValidatedOnce) {
        // Re-validates only once the field has been validated at least once; the analytics form
        // step fires for the email field's id whatever the validation state.
        if(mIsValidatedOnce) {
            validateEmail();
        }

        if(fieldId == binding.etEmail.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsScreen(), "login screen", "login form", "interaction", "email address", "email address", "");
        }
    }

    // BrandResponseListener
    @Override
    public void onSuccess(Object model, List errors, String serviceName, boolean isSuccess) {
        // Dismissed first, so the dialog closes on every reply.
        LoadingDialogHelper.dismiss();
        // A success whose ContentResult carries an app version stores the email and that version
        // and reports onEmailNotFound. Any other reply stores only the email and goes to
        // handleErrors, so a success with no app version and an empty error list ends in
        // onUnknownError.
        if (isSuccess) {

            ContentResult object = (ContentResult)model;
                if (object.getAppVersion() != null) {
                    EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", binding.etEmail.getText());
                    EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", object.getAppVersion());
                    listener.onEmailNotFound();
                    return;
                }

        }
        EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", binding.etEmail.getText());
        handleErrors(errors);
    }

    @Override
    public void onError(String serviceName, List errors) {
        LoadingDialogHelper.dismiss();
        handleErrors(errors);
    }

}
