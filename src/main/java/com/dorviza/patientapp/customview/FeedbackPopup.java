/*
 * Shows a popup from the given activity that cannot be cancelled. It is built from the
 * get_answers_popup layout on a transparent window with no title, and it records a screen view
 * each time it opens. Its three controls are wired once the dialog is showing: the image closes
 * it, find_out_more opens a tips fragment in the activity and then closes it, and explore_facebook
 * opens a confirmation dialog. Confirming opens the external page through AppUtils and closes both
 * dialogs, while cancelling closes only the confirmation. Each click is logged to AnalyticsTracker
 * before its action runs.
 */
package com.dorviza.patientapp.customview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.menu.HumiraTipsFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

/**
 * show() builds a separate AlertDialog from the activity, so options set through this builder's
 * own setters are not applied to what is displayed.
 */
public class FeedbackPopup extends AlertDialog.Builder {
    /**
     * Holds the popup currently or last shown; onLeaveConfirmed dismisses it after closing the
     * confirmation.
     */
    private AlertDialog dialog;
    private BaseActivity activity;
    private ImageView imageView;

    public FeedbackPopup(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public AlertDialog show() {
        dialog = new AlertDialog.Builder(activity).create();
        // Inflated with no parent; the dialog attaches the view as its content when it is shown.
        dialog.setView(LayoutInflater.from(activity).inflate(R.layout.get_answers_popup, null));
        // Must be requested before the dialog installs its content, which happens inside show()
        // further down.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the popup; only the image, find_out_more
        // or a confirmed leave do.
        dialog.setCancelable(false);

        // Views passed to setView exist in the dialog only once it has been shown, so the
        // findViewById calls are deferred to this callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((ImageView) (FeedbackPopup.this.dialog.findViewById(R.id.image_view))).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedbackPopup.this.dialog.dismiss();
                    }
                });
                FeedbackPopup.this.dialog.findViewById(R.id.explore_facebook).setOnClickListener((view) -> onExploreFacebookClick(view));
                FeedbackPopup.this.dialog.findViewById(R.id.find_out_more).setOnClickListener((view) -> {
                   onFindOutMoreClick(view);
                });
            }

            private void onExploreFacebookClick(View view) {
                AnalyticsTracker.trackLinkInteraction("facebook popup - get answers 24/7", "facebook", "get answers", "facebook popup - get answers 24/7", "explore our facebook page" );
                showLeaveDialog();
            }

            private void onFindOutMoreClick(View view) {
                AnalyticsTracker.trackLinkInteraction("facebook popup - get answers 24/7", "facebook", "get answers", "facebook popup - get answers 24/7", "find out more" );

                // The popup is dismissed only after the fragment has been handed to the activity's
                // fragment host.
                HumiraTipsFragment fragment = HumiraTipsFragment.newInstance(23);
                activity.getFragment().showFragment2(fragment, true);
                FeedbackPopup.this.dialog.dismiss();
            }
        });
        dialog.show();
        // Logged right after show(), so one screen view is recorded per call.
        AnalyticsTracker.trackScreenView("facebook popup - get answers 24/7", "facebook", "get answers", "facebook popup - get answers 24/7", "");
        return dialog;
    }

    private void showLeaveDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(activity.getResources().getString(R.string.you_are_leaving_the_complete_app));
        builder.setPositiveButton(activity.getResources().getString(R.string.ok), (dialog, id) -> onLeaveConfirmed(dialog, id));
        builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, id) -> onLeaveCancelled(dialog, id));
        AnalyticsTracker.trackScreenView("popup - you are leaving the complete app", "facebook","get answers", "popup - you are leaving the complete app", "");
        // getContext() returns the activity, which the constructor passed to super.
        builder.show(getContext());
    }

    /**
     * Runs on OK in the confirmation: it closes the confirmation (the dialog parameter) and then
     * the popup held in this.dialog.
     */
    private void onLeaveConfirmed(DialogInterface dialog, int id) {
        AnalyticsTracker.trackLinkInteraction("popup - you are leaving the complete app", "facebook", "get answers", "popup - you are leaving the complete app", "ok" );
        if(activity != null) {
            AppUtils.openFacebookPage(getContext(), "000000000000000");
        }
        dialog.dismiss();

        this.dialog.dismiss();
    }

    /**
     * Static because it touches no popup state; after a cancel the popup stays open underneath.
     */
    private static void onLeaveCancelled(DialogInterface dialog, int id) {
        AnalyticsTracker.trackLinkInteraction("popup - you are leaving the complete app", "facebook", "get answers", "popup - you are leaving the complete app", "cancel" );
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
