/*
 * Binding for a video detail layout under a ScrollView root. It finds twelve views by id, among
 * them a media3 PlayerView and a MeasuredHeightWebView, and passes them to the
 * RisaTrainingVideoBinding constructor. It has no variables and no observers. The constructor
 * schedules one pass, which only clears the dirty flag, so after setup the view fields are the
 * only state that matters.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public class VideoDetailBinding2 extends RisaTrainingVideoBinding {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve view ids fill slots 1 to 12; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363471, 1);
        sViewsWithIds.put(2131364672, 2);
        sViewsWithIds.put(2131363396, 3);
        sViewsWithIds.put(2131363422, 4);
        sViewsWithIds.put(2131363122, 5);
        sViewsWithIds.put(2131364455, 6);
        sViewsWithIds.put(2131364047, 7);
        sViewsWithIds.put(2131364268, 8);
        sViewsWithIds.put(2131364725, 9);
        sViewsWithIds.put(2131364477, 10);
        sViewsWithIds.put(2131364143, 11);
        sViewsWithIds.put(2131363528, 12);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;

    public VideoDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 sizes the array: twelve id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VideoDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order starts with the LinearLayout at slot 5. The PlayerView
        // comes from slot 2 and the MeasuredHeightWebView from slot 9, and each cast must match
        // the view at its slot.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageButton) bindings[3]
            , (ProgressBar) bindings[4]
            , (RelativeLayout) bindings[1]
            , (ListItemSmall) bindings[12]
            , (AppTextView) bindings[7]
            , (AppTextView) bindings[11]
            , (AppTextView) bindings[8]
            , (AppTextView) bindings[6]
            , (AppTextView) bindings[10]
            , (PlayerView) bindings[2]
            , (MeasuredHeightWebView) bindings[9]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last so the scheduled pass runs on a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock orders this write with the read in hasPendingBindings and the clear in
                // executeBindings.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and none is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Since nothing is observed, false means no rebind is ever requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so this pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
