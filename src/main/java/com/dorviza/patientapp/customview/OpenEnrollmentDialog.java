/*
 * Builds and shows a non-cancelable open-enrollment card whose buttons depend on whether this is
 * the first view or a later one. show() creates a new AlertDialog from the stored context instead
 * of using this builder's own settings, and wires the views in an OnShowListener because the
 * dialog exposes them only once it is showing. The confirm button, or the link in the follow-up
 * "got it" message, stores a shown flag in encrypted preferences, dismisses the dialog and calls
 * the listener. The second visible button switches the card to the "got it" message and stores the
 * flag without closing. The close icon dismisses the card without calling the listener.
 */
package com.dorviza.patientapp.customview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import app.util3.Logger;

public class OpenEnrollmentDialog extends androidx.appcompat.app.AlertDialog.Builder {
    private String message;
    /**
     * Kept for show() and isContextAlive(). It must be an Activity, because isContextAlive casts
     * it to one.
     */
    private Context context;

    /**
     * Called after a confirming tap, once the flag is stored and the dismiss has been requested.
     * The close icon never calls it.
     */
    private final OpenEnrollmentListener openEnrollmentListener;

    /**
     * Replaced by a new dialog on each show() call. The click handlers and markCardShownAndDismiss
     * use it to dismiss.
     */
    private AlertDialog dialog;
    private ImageView closeButton;

    /**
     * Selects the button set and which of the two preference flags records the card as shown.
     */
    private boolean isOEFirstView;


    public OpenEnrollmentDialog(Context context, boolean isOEFirstView, OpenEnrollmentListener listener) {
        super(context);
        this.context = context;
        this.isOEFirstView = isOEFirstView;
        this.openEnrollmentListener = listener;
    }

    /**
     * Returns the new dialog, not one built from this builder's configuration.
     */
    @Override
    public AlertDialog show() {

            dialog = new AlertDialog.Builder(context).create();

            View dialogView = LayoutInflater.from(context).inflate(R.layout.open_enrollment_alert_message, null);


            dialog.setView(dialogView);
            // Requested before show(), because window features must be set before the dialog
            // installs its content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The back key and outside taps do not close the card, so it closes only through the
            // close icon, the confirm button or the link.
            dialog.setCancelable(false);

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    // The lookups go through the dialog here because AlertDialog installs its view
                    // into the window only when it is first shown, so these calls would find
                    // nothing earlier.
                    ImageView imageClose = dialog.findViewById(R.id.close);
                    ImageView cardIcon = dialog.findViewById(R.id.card_icon);
                    TextView txtAlertTitle = dialog.findViewById(R.id.dialog_title);
                    TextView txtAlertMessage = dialog.findViewById(R.id.message);
                    AppButton actionButton = dialog.findViewById(R.id.button);
                    AppButton actionButton2 = dialog.findViewById(R.id.button2);
                    AppButton actionButton3 = dialog.findViewById(R.id.button3);

                    AccessibilityHelper.setAccessibilityImportance(cardIcon, true);
                    dialogView.findViewById(R.id.dialog_title).setFocusable(true);
                    AccessibilityHelper.markAsHeading(dialogView.findViewById(R.id.dialog_title));
                    dialogView.findViewById(R.id.message).setFocusable(true);
                    AccessibilityHelper.setDescription(dialogView.findViewById(R.id.message), getContext().getString(R.string.open_enrollment_card_title));
                    AccessibilityHelper.markAsHeading(txtAlertTitle);
                    AccessibilityHelper.setDescription(dialog.findViewById(R.id.dialog_outer_container), getContext().getResources().getString(R.string.open_enrollment_content_description));
                    AccessibilityHelper.setDescription(imageClose,getContext().getResources().getString(R.string.accessibility_close_popup));
                    // Only dismisses: neither the preference flag nor the listener is touched, so
                    // closing the card is not treated as a confirmation.
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // First view: the close icon is hidden, and the confirm and "share later"
                    // buttons are shown. Later views show confirm and the third button instead.
                    if (isOEFirstView) {
                        imageClose.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton2.setVisibility(View.VISIBLE);
                        actionButton3.setVisibility(View.GONE);
                        // Analytics is sent first, then the flag is stored and the dialog
                        // dismissed, and the listener runs last.
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("open enrollment", "home", "", "", "share now");
                                markCardShownAndDismiss();
                                openEnrollmentListener.onEnrollmentConfirmed();
                            }
                        });
                        // Turns the same dialog into the "got it" card instead of closing it. The
                        // buttons are hidden, the close icon appears, and the message gains a link
                        // that confirms.
                        actionButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("open enrollment", "home", "", "", "share later");
                                cardIcon.setImageResource(R.drawable.got_it);
                                txtAlertTitle.setText(getContext().getString(R.string.got_it_popup_title));
                                AccessibilityHelper.setDescription(dialog.findViewById(R.id.dialog_outer_container), OpenEnrollmentDialog.this.getContext().getResources().getString(R.string.got_it_popup_content_description));
                                AccessibilityHelper.markAsHeading(txtAlertTitle);
                                txtAlertMessage.setText(getContext().getString(R.string.got_it_popup_message));
                                AccessibilityHelper.setDescription(txtAlertMessage, getContext().getString(R.string.got_it_popup_message));
                                imageClose.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                                actionButton2.setVisibility(View.GONE);
                                actionButton3.setVisibility(View.GONE);
                                String message = getContext().getString(R.string.got_it_popup_message);
                                SpannableString spannableString = new SpannableString(message);
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        markCardShownAndDismiss();
                                        openEnrollmentListener.onEnrollmentConfirmed();
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        if (OpenEnrollmentDialog.this.getContext() != null) {
                                            ds.setColor(ContextCompat.getColor(OpenEnrollmentDialog.this.getContext(), R.color.colorPrimarySecondTheme));
                                        }
                                        ds.setFakeBoldText(true);
                                    }
                                };
                                // The link spans the first occurrence of the patient-web-access
                                // text within the message. If that text is absent, indexOf returns
                                // -1; with link text 18 characters long, the range is -1 to 17.
                                // setSpan rejects that range, and the exception is logged, so the
                                // message stays plain with no link.
                                String pwaLinktext = getContext().getString(R.string.patient_web_access);
                                int startIndex = message.indexOf(pwaLinktext);
                                int endIndex = startIndex + pwaLinktext.length();
                                try {
                                    spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                } catch (IndexOutOfBoundsException e) {
                                    Logger.log(e.getMessage());
                                }
                                txtAlertMessage.setText(spannableString);
                                // LinkMovementMethod routes taps on the text to the ClickableSpan,
                                // and the transparent highlight hides the color shown while the
                                // link is pressed.
                                txtAlertMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                txtAlertMessage.setHighlightColor(Color.TRANSPARENT);


                                if (isOEFirstView) {
                                    // The flag is written here as well, so choosing "later" marks
                                    // the card as seen even if the user then closes it with the
                                    // icon.
                                    EncryptedPrefsManager.getInstance().putBoolean("humira_oe1_card_shown", true);
                                } else {
                                    EncryptedPrefsManager.getInstance().putBoolean("humira_oe2_card_shown", true);
                                }
                            }
                        });
                    } else {
                        imageClose.setVisibility(View.GONE);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton2.setVisibility(View.GONE);
                        actionButton3.setVisibility(View.VISIBLE);
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                markCardShownAndDismiss();
                                openEnrollmentListener.onEnrollmentConfirmed();
                            }
                        });
                        // Performs the same "got it" switch as the first view's later button. It
                        // also marks the title as not important for accessibility and tracks a
                        // screen view for the "got it" card at the end.
                        actionButton3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cardIcon.setImageResource(R.drawable.got_it);
                                txtAlertTitle.setText(getContext().getString(R.string.got_it_popup_title));
                                AccessibilityHelper.markAsHeading(txtAlertTitle);
                                AccessibilityHelper.setAccessibilityImportance(txtAlertTitle,false /* importantForAccessibility */);
                                AccessibilityHelper.setDescription(dialog.findViewById(R.id.dialog_outer_container), OpenEnrollmentDialog.this.getContext().getResources().getString(R.string.got_it_popup_content_description));
                                txtAlertMessage.setText(getContext().getString(R.string.got_it_popup_message));
                                imageClose.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                                actionButton2.setVisibility(View.GONE);
                                actionButton3.setVisibility(View.GONE);
                                String message = getContext().getString(R.string.got_it_popup_message);
                                SpannableString spannableString = new SpannableString(message);
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        markCardShownAndDismiss();
                                        openEnrollmentListener.onEnrollmentConfirmed();
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(true);
                                        if (OpenEnrollmentDialog.this.getContext() != null) {
                                            ds.setColor(ContextCompat.getColor(OpenEnrollmentDialog.this.getContext(), R.color.colorPrimarySecondTheme));
                                        }
                                        ds.setFakeBoldText(true);
                                    }
                                };
                                String pwaLinktext = getContext().getString(R.string.patient_web_access);
                                int startIndex = message.indexOf(pwaLinktext);
                                int endIndex = startIndex + pwaLinktext.length();
                                try {
                                    spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                } catch (IndexOutOfBoundsException e) {
                                    Logger.log(e.getMessage());
                                }
                                txtAlertMessage.setText(spannableString);
                                txtAlertMessage.setMovementMethod(LinkMovementMethod.getInstance());
                                txtAlertMessage.setHighlightColor(Color.TRANSPARENT);

                                if (isOEFirstView) {
                                    EncryptedPrefsManager.getInstance().putBoolean("humira_oe1_card_shown", true);
                                } else {
                                    EncryptedPrefsManager.getInstance().putBoolean("humira_oe2_card_shown", true);
                                }

                                AnalyticsTracker.trackScreenView("got it popup", "home", "open enrollment", "share later", "got it popup");
                            }
                        });
                    }

                }
            });

            // The dialog is shown only while the Activity is not finishing. It is still returned,
            // and the open-enrollment screen view is tracked, in either case.
            if (isContextAlive()) {
                dialog.show();
            }


            AnalyticsTracker.trackScreenView(
                    "open enrollment", "home", "open enrollment", "", ""
            );

            return dialog;
    }

    /**
     * The flag for this view type is stored before the dismiss, so it persists even when the
     * Activity is finishing and the dismiss is skipped.
     */
    private void markCardShownAndDismiss() {
        if (isOEFirstView) {
            EncryptedPrefsManager.getInstance().putBoolean("humira_oe1_card_shown", true);
        } else {
            EncryptedPrefsManager.getInstance().putBoolean("humira_oe2_card_shown", true);
        }
        if (isContextAlive()) {
            dialog.dismiss();
        }
    }

    /**
     * A null context counts as not alive. Otherwise the context is cast to Activity, so a
     * non-Activity context throws ClassCastException here.
     */
    private boolean isContextAlive() {
        if (context == null) {
            return false;
        } else {
            return !((Activity) context).isFinishing();
        }
    }

    /**
     * Callback for the hosting screen, run after a confirming tap has stored the flag and
     * dismissed the dialog.
     */
    public interface OpenEnrollmentListener {
        void onEnrollmentConfirmed();
    }
}
