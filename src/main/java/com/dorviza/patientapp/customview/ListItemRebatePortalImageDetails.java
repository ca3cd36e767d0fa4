/*
 * A row view with a heading, an image and a trailing icon, configured from XML attributes through
 * the constructors into readAttributes. readAttributes inflates the data-bound layout only when
 * attributes are present. Afterwards, callers can swap the thumbnail from a file or a drawable, or
 * replace the icon with a placeholder. These methods go through the stored binding, which stays
 * null for a row built with only a Context, so they need one of the attribute-based constructors.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ListHeadingBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;

import java.io.File;

public class ListItemRebatePortalImageDetails extends LinearLayout {

    private String heading;
    private boolean showDivider;
    private boolean showArrow;
    private boolean showIcon;
    /**
     * Set in inflateLayout and kept so the public methods can reach the child views after
     * construction.
     */
    private ListHeadingBinding binding;

    public ListItemRebatePortalImageDetails(Context context) {
        super(context);
        readAttributes(context, null);
    }

    private void inflateLayout(Context context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_rebate_upload_details_row,this,true);
        // The bottom divider follows showArrow, not the icon; both divider flags default to true
        // when their attribute is missing.
        if (!showArrow) {
            binding.dividerBottom.setVisibility(View.GONE);
        } else {
            binding.dividerBottom.setVisibility(View.VISIBLE);
        }

        if (!showDivider) {
            binding.dividerTop.setVisibility(View.GONE);
        }else {
            binding.dividerTop.setVisibility(View.VISIBLE);
        }

        // When showIcon is false, the icon keeps whatever image the layout declares. When it is
        // true, the PREF_IS_UPADAC preference, read once here, picks between two drawables.
        if(showIcon){
            Boolean value = EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC",false);
            if(value){
                binding.arrowIcon.setImageResource(R.drawable.upadacicon);
            }else{
                binding.arrowIcon.setImageResource(R.drawable.arrow_right);
            }
        }
        // A missing heading attribute gives null, which setText shows as empty text.
        binding.heading.setText(heading);
    }
    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs!=null){
            TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.ListItemRebatePortalImageDetails);
            heading=typedArray.getString(3);
            // Defaults of true mean both dividers appear unless the XML turns them off.
            showDivider=typedArray.getBoolean(2,true);
            showArrow=typedArray.getBoolean(1,true);
            showIcon=typedArray.getBoolean(0,false);
            inflateLayout(context);
            typedArray.recycle();
        }
    }

    public void showPlaceholderIcon() {
        // Changes only the trailing icon's image; the thumbnail image view is untouched.
        binding.arrowIcon.setImageResource(R.drawable.common_google_signin_btn_icon_dark_normal_background);
    }

    public void setThumbNail(final File filePath) {
        // Uri.fromFile builds a file URI from the path and hands it to the image view to load.
        binding.image.setImageURI(Uri.fromFile(filePath));
    }

    public void setThumbNail(Drawable drawable) {
        binding.image.setImageDrawable(drawable);
    }

    public ListItemRebatePortalImageDetails(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ListItemRebatePortalImageDetails(Context context, @Nullable AttributeSet attrs,
                                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public ListItemRebatePortalImageDetails(Context context, AttributeSet attrs,
                                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }
}
