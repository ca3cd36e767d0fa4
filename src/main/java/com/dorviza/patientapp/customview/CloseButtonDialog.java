/*
 * Shows a fixed informational dialog whose only controls close it. show() does not use the
 * inherited builder state; it builds a fresh AlertDialog from the stored context with the
 * info_dialog layout, no title bar and a transparent window background, so only the layout's own
 * shapes show. The dialog cannot be cancelled with back or an outside touch. The close button and
 * cross icon are looked up inside the show listener, because the dialog's content views exist only
 * once it is shown, and both dismiss the same dialog.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

public class CloseButtonDialog extends AlertDialog.Builder {

    private AlertDialog dialog;
    private Context context;
    private Button closeButton;
    private ImageView closeImage;

    public CloseButtonDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public AlertDialog show() {
        dialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.info_dialog, null);
        dialog.setView(view);
        // The title feature has to be dropped before show(), which is when the dialog installs its
        // content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                closeButton = dialog.findViewById(R.id.close);
                closeImage = dialog.findViewById(R.id.cross_icon);
                AccessibilityHelper.setDescription(closeImage, getContext().getString(R.string.label_close));
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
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

}
