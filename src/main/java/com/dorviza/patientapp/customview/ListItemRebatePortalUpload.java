/*
 * A row view with a heading, a subheading, footer text, a thumbnail and a trailing arrow, set up
 * once from XML attributes. readAttributes inflates the data-bound layout only when attributes are
 * given. The arrow image is chosen from the PREF_IS_UPADAC preference twice: at inflation, and
 * again in setThumbNail, each time from a different pair of drawables. setThumbNail relies on the
 * binding created during inflation.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ListItemBinding2;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;

import java.io.File;

public class ListItemRebatePortalUpload extends LinearLayout {

    private String heading;
    private String subHeading;
    private String footer;
    private boolean showDivider;
    private boolean showArrow;
    /**
     * Created in inflateLayout and kept so setThumbNail can reach the thumbnail and arrow views.
     */
    private ListItemBinding2 binding;

    public ListItemRebatePortalUpload(Context context) {
        super(context);
        readAttributes(context,null);
    }
    private void inflateLayout(Context context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_rebate_upload_row,this,true);
        // The bottom divider follows showArrow; both flags default to true when their attribute is
        // absent.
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
        // The preference is read here rather than cached, so a change to it shows the next time a
        // row is inflated or given a thumbnail.
        Boolean value = EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC",false);
        if(value){
            binding.ivListArrow.setImageResource(R.drawable.ic_action_upadac_expand);
        }else{
            binding.ivListArrow.setImageResource(R.drawable.rightarrow);
        }



        // Missing text attributes give null, which these views show as empty text.
        binding.tvListHeading1.setText(heading);
        binding.tvListHeading2.setText(subHeading);
        binding.tvListInfo.setText(footer);
    }
    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs!=null){
            TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.ListItemRebatePortalUpload);
            heading=typedArray.getString(2);
            subHeading=typedArray.getString(3);
            footer=typedArray.getString(4);
            showDivider=typedArray.getBoolean(1,true);
            showArrow=typedArray.getBoolean(0,true);
           // Every field is filled before this call, because inflateLayout applies all of them in
           // one pass.
           inflateLayout(context);
            typedArray.recycle();

        }
    }
    public void setThumbNail(final File filePath) {
        binding.ivListImage.setImageURI(Uri.fromFile(filePath));
        // Once a thumbnail is set, the arrow moves from the inflation-time pair of drawables to a
        // second pair, chosen by the same preference.
        Boolean value = EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC",false);
        if(value){
            binding.ivListArrow.setImageResource(R.drawable.ic_upadacicon);
        }else{
            binding.ivListArrow.setImageResource(R.drawable.blue_expand_more_24dp);
        }
    }
    public ListItemRebatePortalUpload(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    public ListItemRebatePortalUpload(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    public ListItemRebatePortalUpload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context,attrs);
    }
}
