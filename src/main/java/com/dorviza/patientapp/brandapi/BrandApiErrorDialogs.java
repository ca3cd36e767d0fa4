/*
 * Shows the two error dialogs for brand API calls: a session alert when the network is
 * unavailable, and a generic technical-issue message. Each one picks one of three dialog helpers
 * from encrypted preference flags. PREF_IS_UPADAC is checked before PREF_IS_RISA, so when both are
 * true the AppHelperUtils dialog is shown, and when neither is set the AppUtils info dialog is
 * used.
 */
package com.dorviza.patientapp.brandapi;

import android.app.Activity;
import android.content.Context;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.utils.AppHelperUtils;

public class BrandApiErrorDialogs {

    /**
     * Builds the dialog on whatever thread calls it; showErrorDialogOnUi is the path that moves
     * this work onto the main thread.
     */
    private static void displayErrorDialog(Context context) {
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            AppHelperUtils.buildAlertDialog(context, context.getString(R.string.general_sesionalert_title), context.getString(R.string.general_sesionalert_message));
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            RisaUtils.showRisaOkDialog(context, context.getString(R.string.general_sesionalert_title), context.getString(R.string.general_sesionalert_message));
        } else {
            AppUtils.showInfoDialog(context, context.getString(R.string.general_sesionalert_title), context.getString(R.string.general_sesionalert_message));
        }
    }

    public static void showErrorDialogOnUi(Context context) {
        // A null context is skipped without any message; a non-null one has to be an Activity,
        // since it is cast without a check.
        if (context != null) {
            Activity activity = (Activity) context;
            // Skipping a finishing Activity keeps the dialog from being attached to a window that
            // is being torn down.
            if (!activity.isFinishing()) {
                activity.runOnUiThread(() -> displayErrorDialog(context));
            }
        }
    }

    public static void showGenericErrorDialog(final Context context) {
        // The loading dialog is dismissed first, even when the context is null or finishing, so a
        // foreground request's spinner is closed before any message appears. No runOnUiThread is
        // used here, so callers are expected to be on the main thread.
        LoadingDialogHelper.dismiss();
        if (context != null && !((Activity) context).isFinishing()) {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
                AppHelperUtils.buildAlertDialog(context, context.getString(R.string.technical_issue_title), context.getString(R.string.something_went_wrong_please_try_again));
            } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                RisaUtils.showRisaOkDialog(context, context.getString(R.string.technical_issue_title), context.getString(R.string.something_went_wrong_please_try_again));
            } else {
                AppUtils.showInfoDialog(context, context.getString(R.string.technical_issue_title), context.getString(R.string.something_went_wrong_please_try_again));
            }
        }
    }

}
