/*
 * Shows a modal dialog asking the user to confirm leaving a questionnaire, with accept, decline
 * and close controls. Although it extends AlertDialog.Builder, show() builds a separate
 * AlertDialog from hostContext with a custom layout rather than using this builder's state. Child
 * views are looked up in the OnShowListener, after the dialog's views exist, and kept in fields.
 * Accept and decline dismiss the dialog and then notify the listener, while close only dismisses
 * it.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

public class ConfirmationDialog extends AlertDialog.Builder {

    /**
     * Called without a null check when accept or decline is tapped, so it must not be null.
     */
    private ConfirmationListener listener;

    public interface ConfirmationListener {
        void onAcceptClicked();

        void onDeclineClicked();
    }

    /**
     * Replaced on every call to show(). The getters and click handlers act on the most recently
     * shown dialog.
     */
    private AlertDialog dialog;

    private Context hostContext;

    private Button acceptButton;

    private Button declineButton;

    private TextView messageText;

    private ImageView closeIcon;

    public ConfirmationDialog(Context context, ConfirmationListener acceptListener) {
        super(context);
        this.hostContext = context;
        this.listener = acceptListener;
    }

    @Override
    public AlertDialog show() {
        /*Creating a dialog through the builder pattern*/
        dialog = new AlertDialog.Builder(hostContext).create();
        /*Inflating the custom view*/
        View alertView = LayoutInflater.from(hostContext).inflate(R.layout.confirmation_dialog, null);
        // The spacing arguments are left, top, right and bottom in pixels. The top value adds two
        // dimension resources as floats, truncates the sum to int, and then adds 10.
        dialog.setView(alertView, 10, (int) (hostContext.getResources().getDimension(R.dimen.neg_large_padding) + hostContext.getResources().getDimension(R.dimen.x10If4k)) + 10, 10, 10);
        // Requesting a window feature has to happen before the dialog is shown, which is why it
        // comes before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        /*Makes background transparent*/
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back button and outside touches do not close the dialog, so one of its three
        // controls has to be used.
        dialog.setCancelable(false);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs after show(), when findViewById can find the inflated layout's views.
                AccessibilityHelper.setDescription(getDialog().findViewById(R.id.scrollView), getContext().getString(R.string.confirm_dialog_heading));

                acceptButton = getDialog().findViewById(R.id.accept_button);
                messageText = getDialog().findViewById(R.id.dialog_message_text);
                declineButton = getDialog().findViewById(R.id.cancel_button);
                closeIcon = getDialog().findViewById(R.id.close_icon);
                AccessibilityHelper.setDescription(closeIcon, getContext().getString(R.string.close_icon_description));
                AccessibilityHelper.markAsButton(closeIcon);
                AccessibilityHelper.markAsHeading(getDialog().findViewById(R.id.dialog_title_text));
                AccessibilityHelper.setSevenItemListDescriptions(messageText, getDialog());

                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing before the callback means the listener runs with the dialog
                        // already closed.
                        getDialog().dismiss();
                        getListener().onAcceptClicked();
                    }
                });

                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDialog().dismiss();
                        getListener().onDeclineClicked();
                    }
                });

                // API 24 and newer use the overload that takes flags, and older versions use the
                // single-argument form. Both parse the string resources as HTML.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getMessageText().setText(Html.fromHtml(getHostContext().getString(R.string.confirm_leaving_questionnaire), Html.FROM_HTML_MODE_LEGACY));
                    ((TextView) getDialog().findViewById(R.id.dialog_subtitle_text)).setText(Html.fromHtml(getHostContext().getString(R.string.or), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    getMessageText().setText(Html.fromHtml(getHostContext().getString(R.string.confirm_leaving_questionnaire)));
                    ((TextView) getDialog().findViewById(R.id.dialog_subtitle_text)).setText(Html.fromHtml(getHostContext().getString(R.string.or)));
                }

                // Closing reports neither accept nor decline to the listener.
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDialog().dismiss();
                    }
                });
            }
        });

        dialog.show();
        // Returns the dialog built here, not one created from this builder.
        return dialog;
    }

    private ConfirmationListener getListener() {
        return listener;
    }

    private AlertDialog getDialog() {
        return dialog;
    }

    private Context getHostContext() {
        return hostContext;
    }

    private TextView getMessageText() {
        return messageText;
    }
}
