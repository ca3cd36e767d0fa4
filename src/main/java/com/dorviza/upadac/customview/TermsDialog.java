/*
 * Shows a terms-and-conditions dialog, records analytics for the screen and for the accept or
 * decline choice, and reports that choice to an AcceptListener. show builds a new AlertDialog with
 * a top inset and a transparent background. onDialogShown looks up the buttons and wires them to
 * the click handlers once the dialog is showing.
 */
package com.dorviza.upadac.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.accessibility3.ReviewRowsAccessibility;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.upadac.R;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.Objects;

public class TermsDialog extends AlertDialog.Builder {
    private final Context context;
    private final AcceptListener listener;
    private AlertDialog dialog;
    private Button acceptButton;
    private Button declineButton;
    private ImageView closeButton;

    public TermsDialog(Context context, AcceptListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Records the event, dismisses the dialog, then calls the listener, so the listener runs with
     * the dialog already closed. Decline follows the same order.
     */
    private void onAcceptClicked(View v) {
        AnalyticsTracker.trackLink(
                "terms & conditions",
                "resources",
                "prescription rebate",
                "no account",
                "accept");
        dialog.dismiss();
        listener.onAccept();
    }

    private void onDeclineClicked(View v) {
        AnalyticsTracker.trackLink(
                "terms & conditions",
                "resources",
                "prescription rebate",
                "no account",
                "decline");
        dialog.dismiss();
        listener.onDecline();
    }

    /**
     * Close dismisses the dialog without an analytics event or a listener call, so the listener
     * hears nothing on this path.
     */
    private void onCloseClicked(View v) {
        dialog.dismiss();
    }

    private void onDialogShown(DialogInterface dialog) {
        View title = this.dialog.findViewById(R.id.tvTermsTitle);
        // requireNonNull throws at once if the layout has no title view.
        AccessibilityHelper.setDescription(
                Objects.requireNonNull(title),
                getContext().getString(2131953838) + getContext().getString(2131951680)
        );
        acceptButton = this.dialog.findViewById(R.id.acceptButton);
        declineButton = this.dialog.findViewById(R.id.declineButton);
        closeButton = this.dialog.findViewById(R.id.closeButton);

        acceptButton.setOnClickListener(this::onAcceptClicked);
        declineButton.setOnClickListener(this::onDeclineClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public AlertDialog show() {
        AnalyticsTracker.trackScreen(
                "terms & conditions",
                "resources",
                "prescription rebate",
                "no account"
        );
        dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(context).inflate(2131559197, null);

        float topMargin = context.getResources().getDimension(2131165474);
        float navigationBarHeight = context.getResources().getDimension(2131166421);
        int margin = 10;
        // getDimension returns pixels. The sum is truncated before the 10 px margin is added; for
        // example, 48.5 + 56.2 gives 104, then 114. The top spacing clears both dimensions, while
        // left, right and bottom get 10.
        int top = (int) (topMargin + navigationBarHeight) + margin;

        dialog.setView(dialogView, margin, top, margin, margin);

        ReviewRowsAccessibility.Companion.setup(dialogView);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do nothing; accept, decline and close
        // are the only ways out.
        dialog.setCancelable(false);
        dialog.setOnShowListener(this::onDialogShown);

        dialog.show();
        return dialog;
    }

    public interface AcceptListener {
        void onAccept();

        void onDecline();
    }
}
