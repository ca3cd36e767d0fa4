/*
 * Shows the first onboarding screen as a full-screen, non-cancelable dialog pinned to the top of
 * the window. show() builds its own AlertDialog instead of using this builder's settings, inflates
 * the layout and, once the dialog is showing, wires the heading, the accessibility labels and the
 * next and skip actions. Both actions report to analytics, notify the optional dismiss listener
 * and close the dialog. Next also opens the injection onboarding alert, which needs the context to
 * be a FragmentActivity.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.upadac.customview.DismissAlertDialogListener;

import app.util3.Logger;

public class OnboardingDialog extends AlertDialog.Builder {

    private Context context;
    private Button nextButton;
    private AlertDialog dialog;
    private AppTextView skipView, headingView;
    /**
     * Optional; its primary action runs before the dialog closes, from either next or skip.
     */
    private DismissAlertDialogListener dismissListener;

    public OnboardingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Casts the stored context, so it throws ClassCastException unless this builder was created
     * with a FragmentActivity.
     */
    private void showInjectionAlert() {
        OnboardingAlertDialog onboardingAlertDialog = OnboardingAlertDialog.newInstance("Injection");
        onboardingAlertDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.LogSymptomDialog);
        onboardingAlertDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "onboarding alert");
    }

    @Override
    public AlertDialog show() {
        // A separate dialog with the app theme; anything set on this builder is not carried over
        // to it.
        dialog = (new AlertDialog.Builder(context,R.style.AppTheme)).create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.onboarding_dialog, null);
        dialog.setView(dialogView);
        // Title removal has to be requested before the dialog is shown and its content installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = (R.style.DialogAnimationTopBottom);

        // Views are looked up here because the dialog's content only exists once it is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AccessibilityHelper.setDescription(dialog.findViewById(R.id.title_layout), getContext().getString(R.string.content_description_alert_header));

                nextButton = dialog.findViewById(R.id.next_button);
                headingView = dialog.findViewById(R.id.text_heading);
                skipView = dialog.findViewById(R.id.skip_view);

                AccessibilityHelper.markAsHeading(headingView);
                AccessibilityHelper.markAsButton(skipView);

                AppTextView titleNumberWithProgress = dialog.findViewById(R.id.title_number);
                // Puts the step number into the heading format; this dialog is always step 1.
                titleNumberWithProgress.setText(String.format(context.getResources().getString(R.string.onboarding_heading), 1));
                AccessibilityHelper.setDescription(titleNumberWithProgress, getContext().getString(R.string.content_description_prefix_header) + titleNumberWithProgress.getText().toString());

                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.trackLinkInteraction("welcome", "onboarding", "welcome", "", "next");
                        if (dismissListener != null) {
                            dismissListener.onPrimaryAction();
                        }
                        dialog.dismiss();
                        showInjectionAlert();
                    }
                });

                skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.trackLinkInteraction("welcome", "onboarding", "welcome", "", "skip walkthrough");
                        if (dismissListener != null) {
                            dismissListener.onPrimaryAction();
                        }
                        dialog.dismiss();
                    }
                });

            }
        });
        dialog.show();
        // Recorded after show(), so a screen view is logged each time the dialog is displayed.
        AnalyticsTracker.trackScreenView("welcome", "onboarding", "welcome", "", "");
        return dialog;
    }

    public void setDismissListener(DismissAlertDialogListener dismissListener){
        try {
            this.dismissListener = dismissListener;
        }catch (Exception e){
            Logger.log(e.toString());
        }
    }
}
