/*
 * Shows a modal confirmation dialog from a custom layout and reports the user's choice to the
 * ActionListener passed to the constructor. show() builds a fresh AlertDialog instead of using
 * this builder's own state, then wires up the views only in the show callback, once the layout is
 * in place and findViewById can find them. The yes button calls onAccept and the no button calls
 * onDecline, each after dismissing the dialog. The close icon only dismisses, so the listener
 * hears nothing in that case.
 */
package com.dorviza.risa.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

public class ActionDialog extends AlertDialog.Builder {

    private Context context;
    /**
     * Set by each show() call; the click handlers read this field when they dismiss.
     */
    private AlertDialog dialog;
    private TextView messageView;

    private Button primaryButton;
    private Button secondaryButton;
    private ImageView closeImage;
    /**
     * Must not be null, because both the yes and no handlers call it directly.
     */
    private ActionListener listener;


    public ActionDialog(Context context,ActionListener acceptListener) {
        super(context);
        this.context = context;
        this.listener = acceptListener;
    }

    @Override
    public AlertDialog show() {

        // A separate dialog is built from the stored context, so a title, message or buttons set
        // through this builder's inherited methods do not appear in it.
        dialog = new AlertDialog.Builder(context).create();
        View layout;

        layout = LayoutInflater.from(context).inflate(R.layout.custom_connect_a_report_dialog, null);

        // Insets the layout by 10 px on the left, right and bottom. The top inset is the two
        // dimension resources plus 10, and the float sum is truncated before the 10 is added: for
        // example, 14.5 + 48.0 gives 62, so the top inset is 72 px.
        dialog.setView(layout,10, (int)(context.getResources().getDimension(R.dimen.fourteen_dp)+context.getResources().getDimension(R.dimen.dialog_button))+ 10,10,10);
        // The no-title feature has to be requested before show() adds the content, because the
        // window rejects feature requests after that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do nothing, so only the three controls in the layout
        // can close the dialog.
        dialog.setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The views are looked up here because this runs only after the dialog content
                // exists. The container, close icon and heading also get their accessibility
                // descriptions and roles at this point.
                AccessibilityHelper.setDescription( dialog.findViewById(R.id.ll_dialog),getContext().getString(R.string.connect_a_report));
                primaryButton = (Button) dialog.findViewById(R.id.yesButton);
                messageView = (TextView) dialog.findViewById(R.id.tvListQuestionSub);
                secondaryButton = (Button) dialog.findViewById(R.id.noButton);
                closeImage=(ImageView)dialog.findViewById(R.id.close);
                AccessibilityHelper.setDescription( closeImage,getContext().getString(R.string.close));
                AccessibilityHelper.markAsButton(closeImage);
                AccessibilityHelper.markAsHeading(dialog.findViewById(R.id.tvListHeadingSub));
                AccessibilityHelper.setSevenItemListDescriptions(messageView,dialog);


                primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the callback, so the listener runs while
                        // the dialog is already closing.
                        dialog.dismiss();
                        listener.onAccept();

                    }
                });
                secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        listener.onDecline();
                    }
                });
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show();

        return dialog;
    }
    /**
     * Callbacks for the two answer buttons; closing the dialog with the icon calls neither of
     * them.
     */
    public interface ActionListener {

     public void onAccept();
     public void onDecline();
}}
