/*
 * Static helper that runs biometric authentication backed by a keystore signing key, and also
 * shows related dialogs, stores a PIN and masks emails. authenticate stores its listener in a
 * static field, deletes the key from the previous call and creates a new EC key under a random
 * alias. It then builds a Signature from that key and shows a BiometricPrompt bound to it. The
 * callback from createAuthCallback sends results to the stored listener. The dialog helpers choose
 * one of three dialog styles by checking two preference flags in a fixed order.
 */
package com.dorviza.upadac.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.utils.RisaUtils;

import cipher.CipherHelper;
import app.crypto2.CipherFactory;
import app.util3.Logger;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.UUID;
import java.util.concurrent.Executor;

public class FingerprintAuthHelper {
    /**
     * Shared by all calls and replaced by each authenticate call. The callbacks and
     * showSetupNotice read it, so authenticate must have run before they fire.
     */
    private static FingerprintAuthListener listener;

    /** Alias of the key created by the most recent authenticate call, deleted by the next call. */
    private static String lastAlias;

    private FingerprintAuthHelper() {
    }

    /**
     * Tells the listener onPreparing before the dialog. The PREF_IS_UPADAC flag is checked before
     * PREF_IS_RISA, and the plain info dialog is used when neither is set.
     */
    private static void showSetupNotice(Context context) {
        listener.onPreparing();
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            AppHelperUtils.buildAlertDialog(context, context.getResources().getString(2131953916),
                    context.getResources().getString(2131953924));
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            RisaUtils.showRisaOkDialog(context, context.getResources().getString(2131953916),
                    context.getResources().getString(2131953924));
        } else {
            AppUtils.showInfoDialog(context, context.getResources().getString(2131953916),
                    context.getResources().getString(2131953924));
        }
    }

    private static void createKey(String alias) throws Exception {
        // Creates a sign-only EC key pair in AndroidKeyStore on the secp256r1 curve with SHA-256,
        // SHA-384 and SHA-512 digests. Because user authentication is required, the private key
        // can sign only after a successful biometric prompt.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                alias, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                .setUserAuthenticationRequired(true);
        // On API 24 and above, enrolling a new biometric invalidates the key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(true);
        }

        if (builder != null) {
            keyPairGenerator.initialize(builder.build());
        }
        keyPairGenerator.generateKeyPair();
    }

    private static BiometricPrompt.AuthenticationCallback createAuthCallback(Context context, boolean isFromFingerprintSetup) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // No enrolled biometrics shows the failure notice. A temporary or permanent
                // lockout shows the setup notice. A cancel by the user or the negative button
                // reports onCancelled. Other error codes are ignored.
                if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                    showFailureNotice(context);
                } else if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                    showSetupNotice(context);
                } else if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    listener.onCancelled();
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                Logger.log("onAuthenticationSucceeded");
                super.onAuthenticationSucceeded(result);
                // In setup mode, success saves IS_FINGERPRINT_SETUP, which isFingerprintSetup
                // reads later; otherwise only onAuthSucceeded is called.
                if (isFromFingerprintSetup) {
                    //SUCCESS
                    EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", true);
                    listener.onSetupSucceeded();
                } else {
                    listener.onAuthSucceeded();
                }
            }
        };
    }

    @Nullable
    private static KeyPair loadKeyPair(String alias) throws Exception {
        // Loading with null opens the Android keystore. The method returns null when the alias is
        // missing, and then no signature or prompt follows.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        if (keyStore.containsAlias(alias)) {
            PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
            return new KeyPair(publicKey, privateKey);
        }
        return null;
    }

    /**
     * A null alias, as on the first authenticate call, does nothing; keystore failures are only
     * logged.
     */
    private static void deleteKey(@Nullable String alias) {
        if (alias == null) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(alias);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Posts every BiometricPrompt callback to the main looper, so the listener and dialogs run on
     * the UI thread.
     */
    private static Executor createExecutor() {
        return new MainThreadExecutor();
    }

    public static String getUserEmail() {
        // Returns the session settings' full name, or an empty string without a session;
        // showBiometricPrompt masks this value with maskEmail.
        return SessionAccess.hasSessionSettings() ? SessionAccess.getSessionSettings().getFullName() : "";
    }

    /**
     * Reads the session settings' dosage form field, Base64-decodes it, decrypts it with the
     * CipherFactory cipher and returns it as UTF-8. If decoding or decryption throws
     * IllegalArgumentException or NullPointerException, the stored text is returned unchanged. A
     * null or empty value is returned as is, and an empty string is returned without a session.
     */
    public static String getStoredPin() {
        if (SessionAccess.hasSessionSettings()) {
            String encryptedPin = SessionAccess.getSessionSettings().getDosageForm();

            if (encryptedPin != null && !encryptedPin.isEmpty()) {
                CipherHelper cipherHelper = CipherFactory.create();
                try {
                    byte[] decryptedPin = cipherHelper.decrypt(Base64.decode(encryptedPin, Base64.NO_WRAP));
                    return new String(decryptedPin, StandardCharsets.UTF_8);
                } catch (IllegalArgumentException | NullPointerException e) {
                    Logger.log(e.getMessage());
                    return encryptedPin;
                }
            }

            return encryptedPin;
        } else {
            return "";
        }
    }

    @Nullable
    private static Signature createSignature(String alias) throws Exception {
        KeyPair keyPair = loadKeyPair(alias);
        if (keyPair != null) {
            // SHA256withECDSA over the keystore private key. The user-authentication requirement
            // means it can sign only after the prompt succeeds. It is null when the alias is not
            // found.
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(keyPair.getPrivate());
            return signature;
        }
        return null;
    }

    public static boolean isFingerprintEnrolled(Context context) {
        // Uses FingerprintManager when the service exists. Otherwise it asks BiometricManager for
        // weak biometrics and counts any status other than ERROR_NO_BIOMETRICS as enrolled.
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager != null) {
            return fingerprintManager.hasEnrolledFingerprints();
        } else {
            return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricPrompt.ERROR_NO_BIOMETRICS;
        }
    }

    @SuppressLint("SwitchIntDef")
    public static boolean isBiometricAvailable(Context context) {
        boolean result = false;
        if (context != null) {
            BiometricManager biometricManager = BiometricManager.from(context);
            // Success and none-enrolled go on to the fingerprint feature check. No hardware,
            // unavailable hardware and any other status return false, as does a null context.
            switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    Logger.log("App can authenticate using biometrics.");
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    Logger.log("No biometric features available on this device.");
                    return result;
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    Logger.log("Biometric features are currently unavailable.");
                    return result;
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    Logger.log("The user hasn't associated " +
                            "any biometric credentials with their account.");
                    break;
                default:
                    return result;
            }
            result = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        }
        return result;
    }

    public static boolean isFingerprintSetup() {
        return EncryptedPrefsManager.getInstance().getBooleanObject("IS_FINGERPRINT_SETUP", false);
    }

    /**
     * Expects an '@'; only the first two parts of the split are used. The local part "abcdef"
     * becomes "a******f".
     */
    public static String maskEmail(String email) {
        String[] emailParts = email.split("@");
        return maskLocalPart(emailParts[0]) + "@" + emailParts[1];
    }

    private static String maskLocalPart(String strText) {
        int strTextLength = strText.length();
        int middleTextLength = strTextLength - 2;
        // The mask is always six stars whatever the length, so the real length of the local part
        // does not show.
        int maskLength = 6;

        StringBuilder maskText = new StringBuilder(maskLength);
        for (int i = 0; i < maskLength; i++) {
            maskText.append('*');
        }

        // A local part of one or two characters keeps only its first character: "ab" becomes
        // "a******".
        if (middleTextLength == -1 || middleTextLength == 0) {
            return strText.substring(0, 1) + maskText;
        } else {
            return strText.substring(0, 1) + maskText + strText.substring(strTextLength - 1);
        }

    }

    /**
     * Null or empty input is ignored. The PIN bytes in the platform default charset are encrypted,
     * Base64-encoded without line breaks and written to the session's dosage form field, which
     * getStoredPin reads back. Without a session nothing is stored, and a NullPointerException is
     * only logged.
     */
    public static void savePin(String pin) {
        if (pin != null && !pin.isEmpty()) {
            //Encrypt and encode the PIN, then store it in the session settings.
            try {
                String encryptedCode = Base64.encodeToString(CipherFactory.create().encrypt(pin.getBytes()), Base64.NO_WRAP);
                if (SessionAccess.hasSessionSettings()) {
                    SessionAccess.getSessionSettings().setDosageForm(encryptedCode);
                }
            } catch (NullPointerException e) {
                Logger.log(e.getMessage());
            }
        }
    }

    public static void authenticate(Context context,
                                    boolean isFromFingerprintSetup,
                                    FingerprintAuthListener fingerprintAuthenticationListener
    ) {

        //Set listener
        listener = fingerprintAuthenticationListener;
        //Init biometric
        deleteKey(lastAlias);
        // Each call uses a fresh random alias and deletes the previous one first, so at most one
        // key made by this helper is kept between calls.
        String alias = UUID.randomUUID().toString();
        lastAlias = alias;

        Signature signature;
        try {
            createKey(alias);
            signature = createSignature(alias);
        } catch (Exception e) {
            showFailureNotice(context);
            return;
        }

        showBiometricPrompt(context, signature, isFromFingerprintSetup);
    }

    private static void showBiometricPrompt(Context context, Signature signature, boolean isFromFingerPrintSetup) {
        if (context != null) {
            BiometricPrompt.AuthenticationCallback authenticationCallback = createAuthCallback(context, isFromFingerPrintSetup);

            // The context must be a FragmentActivity, because BiometricPrompt needs one to host
            // its UI.
            BiometricPrompt biometricPrompt = new BiometricPrompt((FragmentActivity) context,
                    createExecutor(),
                    authenticationCallback
            );
            String userEmail = getUserEmail();

            String subTitle = "";
            // Setup and sign-in use different subtitle strings, and both are formatted with the
            // masked user email.
            if (isFromFingerPrintSetup) {
                subTitle = String.format(context.getResources().getString(2131953922), FingerprintAuthHelper.maskEmail(userEmail));
            } else {
                subTitle = String.format(context.getResources().getString(2131953919), FingerprintAuthHelper.maskEmail(userEmail));
            }
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(context.getResources().getString(2131953916))
                    .setSubtitle(subTitle)
                    .setNegativeButtonText(context.getResources().getString(2131953915))
                    .build();

            if (signature != null) {
                Logger.log("Show biometric prompt");
                // The CryptoObject binds the prompt to this signature, so a successful prompt
                // authorizes the keystore key for signing. No prompt is shown when the signature
                // is null.
                biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(signature));
            }
        }

    }

    /** Opens the system security settings, where a fingerprint can be enrolled. */
    public static void openSecuritySettings(Context context) {
        context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
    }

    /**
     * Uses the same flag order as showSetupNotice, but with the failure title and message.
     */
    public static void showFailureNotice(Context context) {
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            AppHelperUtils.buildAlertDialog(context, context.getResources().getString(2131953921),
                    context.getResources().getString(2131953920));
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            RisaUtils.showRisaOkDialog(context, context.getResources().getString(2131953921),
                    context.getResources().getString(2131953920));
        } else {
            AppUtils.showInfoDialog(context, context.getResources().getString(2131953921),
                    context.getResources().getString(2131953920));
        }
    }

    /**
     * Marks fingerprint setup as done, like the setup success callback, then shows the completion
     * message formatted with the masked email, in the style chosen by the preference flags.
     */
    public static void showSetupComplete(Context context) {
        EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", true);
        String maskedEmail = maskEmail(getUserEmail());
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            String message = String.format(context.getResources().getString(2131953923), maskedEmail);
            AppHelperUtils.buildAlertDialog(context, context.getResources().getString(2131953916), message);
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            String message = String.format(context.getResources().getString(2131953923), maskedEmail);
            RisaUtils.showRisaOkDialog(context, context.getResources().getString(2131953916), message);
        } else {
            String message = String.format(context.getResources().getString(2131953923), maskedEmail);
            AppUtils.showInfoDialog(context, context.getResources().getString(2131953916), message);
        }

    }

    /**
     * Runs each callback on the main thread through a Handler bound to the main looper.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable r) {
            handler.post(r);
        }
    }

    /**
     * onPreparing is called only before the setup notice, and onCancelled only for a user cancel
     * or the negative button. The two success methods split by setup mode.
     */
    public interface FingerprintAuthListener {
        void onSetupSucceeded();

        void onAuthSucceeded();

        void onPreparing();

        void onCancelled();
    }
}
