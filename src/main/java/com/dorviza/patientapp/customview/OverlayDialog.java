/*
 * Shows a one-time instructional image overlay. The type string ("Injection" or "Calendar")
 * chooses both the picture and the preference that records it was seen. The dialog is title-less
 * and non-cancelable, so the okay button is the only way out. Once the dialog is shown, the image
 * is resized to the view's width at a fixed aspect ratio.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;

public class OverlayDialog extends AlertDialog.Builder {

    private Context context;
    private AlertDialog dialog;
    private ImageView imageView;
    private Button button;
    private String type;


    /**
     * type is compared case-insensitively in onShow, so a null type throws there.
     */
    public OverlayDialog(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public AlertDialog show() {
        dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_overlay, null);
        dialog.setView(layout);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                imageView = (ImageView) dialog.findViewById(R.id.img_overlay);
                button = (Button) dialog.findViewById(R.id.btn_okay_got_it);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Any other type dismisses without storing a flag, so that overlay is not
                        // marked as seen.
                        if (type.equalsIgnoreCase("Injection")) {
                            EncryptedPrefsManager.getInstance().putBoolean("is_shown_injection_overlay", true);
                        } else if (type.equalsIgnoreCase("Calendar")) {
                            EncryptedPrefsManager.getInstance().putBoolean("is_shown_calendar_overlay", true);
                        }
                    }
                });

                // The condition reduces to type equal to Calendar: "calendar" picks the calendar
                // image, while "Injection" or any other value falls back to the injection image.
                int imgResID = !type.equalsIgnoreCase("Injection") && type.equalsIgnoreCase("Calendar")
                        ? R.drawable.img_calendar_injection_dose_overlay_en
                        : R.drawable.img_injection_injection_dose_overlay_en;

                imageView.setImageResource(imgResID);
                // The aspect ratio is always taken from the calendar overlay image
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_calendar_injection_dose_overlay_en);
                // Width comes from the view as currently laid out, and height scales it by the
                // bitmap's height-to-width ratio; for example, width 900 with a 600x800 bitmap
                // gives 1200. If the view has no width yet, both become 0.
                float width = (float) imageView.getWidth();
                float height = width * bitmap.getHeight() / bitmap.getWidth();
                // LinearLayout.LayoutParams assumes that the image's parent in dialog_overlay is a
                // LinearLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(width), Math.round(height));
                imageView.setLayoutParams(params);
            }
        });
        dialog.show();
        return dialog;
    }
}
