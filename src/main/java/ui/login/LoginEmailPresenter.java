/*
 * Runs the email step of a login form. It reports the email field's validity to a
 * LoginEmailListener, and on Next it validates the text, checks it against any session email and
 * sends it to EmailCheckService. The service answers through onSuccess or onError, which close the
 * loading dialog and then either store the email and app version or map error codes to callbacks
 * in showErrors.
 */
package ui.login;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaLoginEmailBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.utils.AnalyticsTracker;
import app.account.api.EmailCheckService;
import app.content.ContentResult;
import app.model.error.ErrorDetail;

import java.util.List;

public class LoginEmailPresenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener, BrandResponseListener {
    private final RisaLoginEmailBinding binding;
    private final LoginEmailListener listener;

    public interface LoginEmailListener {
        void onAccountLocked();

        void onValidEmail();

        void onInvalidEmail();

        void onNoNetwork();

        void onUnknownError();

        void onLoginSuccess();
    }

    /**
     * Registers this presenter on the email field during construction, so the field reports to it
     * from the start.
     */
    public LoginEmailPresenter(final RisaLoginEmailBinding binding, final LoginEmailListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        setUpEmailField();
    }

    /**
     * Acts on the first entry whose code is recognized, then returns, and skips null entries,
     * entries without a code and unknown codes. A null or empty list, or a list with no recognized
     * code, ends in onUnknownError. For example, codes ["99999", "54000"] show the required error
     * and make no listener call.
     */
    private void showErrors(List<ErrorDetail> errorList) {
        if (errorList != null && !errorList.isEmpty()) {
            for (ErrorDetail errorDetail : errorList) {
                if (errorDetail != null && errorDetail.getErrorCode() != null) {
                    if (String.valueOf(55003).equals(errorDetail.getErrorCode())) {
                        listener.onInvalidEmail();
                        showEmailError("");
                        return;
                    }
                    if ("55001".equals(errorDetail.getErrorCode())) {
                        listener.onLoginSuccess();
                        return;
                    }
                    if (String.valueOf(55004).equals(errorDetail.getErrorCode())) {
                        listener.onInvalidEmail();
                        showEmailError(getContext().getResources().getString(2131954054));
                        return;
                    }
                    if (String.valueOf(51144).equals(errorDetail.getErrorCode())) {
                        // Only an explicit false shows the inline error. True or null leads to
                        // onAccountLocked, because Boolean.FALSE.equals(null) is false.
                        if (Boolean.FALSE.equals(ConfigRepository.getWebEnrollmentCheck().getSkyrizi())) {
                            showEmailError(getContext().getResources().getString(2131954054));
                        } else {
                            listener.onAccountLocked();
                        }
                        return;
                    }
                    if (String.valueOf(54000).equals(errorDetail.getErrorCode())) {
                        binding.emailEditText.showRequiredError();
                        return;
                    }
                }
            }
        }
        listener.onUnknownError();
    }

    private void setUpEmailField() {
        binding.emailEditText.setValidationListener(binding.emailEditText.getId(), this);
        AccessibilityHelper.setDescription(binding.emailEditText, getContext().getString(2131954222) + " " + getContext().getString(2131954042));
    }

    private void showEmailError(String error) {
        // A null or empty message falls back to the default string, and in either case the
        // listener receives onInvalidEmail.
        if (error == null || error.isEmpty()) {
            binding.emailEditText.showCustomError(getContext().getString(2131954054));
        } else {
            binding.emailEditText.showCustomError(error);
        }
        listener.onInvalidEmail();
    }

    private void notifyValidity() {
        if (binding.emailEditText.isValidated()) {
            listener.onValidEmail();
        } else {
            listener.onInvalidEmail();
        }
    }

    private void handleNext() {
        // The press is tracked before validation, so it is recorded whether or not the email is
        // accepted.
        AnalyticsTracker.trackPageInteraction("login screen", "login", "", "", "next button");
        if (binding.emailEditText.validate()) {
            if (ViewState.getInstance().getAppSession() != null
                    && !binding.emailEditText.getText().equalsIgnoreCase(ViewState.getInstance().getAppSession().getEmail())) {
                binding.emailEditText.showCustomError(getContext().getString(2131954054));
                return;
            }
            listener.onValidEmail();
            startLoginRequest();
        } else {
            AccessibilityHelper.setDescription(binding.emailEditText, getContext().getString(2131954222) + binding.emailEditText.getErrorMessageText() + getContext().getString(2131951743));
            binding.emailEditText.sendAccessibilityEvent(8);
            listener.onInvalidEmail();
        }
    }

    private void startLoginRequest() {
        // With no network, no dialog opens and no request is sent. The dialog opened here closes
        // only in onSuccess or onError.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingDialogHelper.show(getContext(), "");
            final EmailCheckService emailCheckService = new EmailCheckService(getContext(), false);
            emailCheckService.checkEmail(binding.emailEditText.getText(), true);
            emailCheckService.setListener(this);
        } else {
            listener.onNoNetwork();
        }
    }

    public void onNextClicked() {
        clearValidatedField(binding.emailEditText);
        handleNext();
    }

    @Override
    public void onValidationChanged(boolean isValidated) {
        notifyValidity();
    }

    @Override
    public void onEditorAction2(int resId, boolean mIsValidatedOnce) {
        // Editor actions report nothing until the field has been validated once.
        if (mIsValidatedOnce) {
            notifyValidity();
        }
    }

    @Override
    public void onValidationFailed(int resId) {
    }

    @Override
    public void onSuccess(Object responseBody, List errorDetailList, String serviceName, boolean statusSuccessful) {
        LoadingDialogHelper.dismiss();
        // Success needs both the flag and a non-null app version. A successful status without an
        // app version falls through to showErrors.
        if (statusSuccessful) {
            final ContentResult contentResult = (ContentResult) responseBody;
            if (contentResult.getAppVersion() != null) {
                EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", binding.emailEditText.getText());
                EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", contentResult.getAppVersion());
                listener.onLoginSuccess();
                return;
            }
        }
        // The email is stored even when the check fails.
        EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", binding.emailEditText.getText());
        showErrors(errorDetailList);
    }

    @Override
    public void onError(String serviceName, List errorDetailList) {
        LoadingDialogHelper.dismiss();
        showErrors(errorDetailList);
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int resId) {
        // Runs on both focus gain and focus loss.
        notifyValidity();
        AnalyticsTracker.trackFormStep(getAnalyticsScreenName(), "login screen", "login form", "interaction", "email address", "email address", "");
    }

    public String getAnalyticsScreenName() {
        return AnalyticsTracker.buildPagePath("login screen", "login", "", "");
    }
}
