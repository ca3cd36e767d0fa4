/*
 * Maps a ScrollView-rooted layout holding a media3 PlayerView, a toggle button with a progress
 * bar, text views and a MeasuredHeightWebView to view references for data binding. There are no
 * variables and no expressions. The constructor fills the superclass fields from twelve mapped
 * slots, keeps the root and calls invalidateAll. After that, invalidateAll, hasPendingBindings and
 * executeBindings share only mDirtyFlags.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class MediaContentBinding extends VideoTutorialBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here do not follow the superclass parameter order. The constructor's casts
        // decide which field each view fills; for example, slot 11 is passed first as the
        // ListItemSmall.
        viewsWithIds.put(R.id.transcript_divider, 1);
        viewsWithIds.put(R.id.toggle_container, 2);
        viewsWithIds.put(R.id.toggle_button, 3);
        viewsWithIds.put(R.id.toggle_button_progress, 4);
        viewsWithIds.put(R.id.caption_container, 5);
        viewsWithIds.put(R.id.loader, 6);
        viewsWithIds.put(R.id.titleTextView, 7);
        viewsWithIds.put(R.id.cc_summary, 8);
        viewsWithIds.put(R.id.cc_summary_oal, 9);
        viewsWithIds.put(R.id.spin, 10);
        viewsWithIds.put(R.id.playerView, 11);
    }

    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    public MediaContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private MediaContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view must be of the type it is cast to here, or construction throws
        // ClassCastException. The 0 means no observed fields.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.ListItemSmall) bindings[11]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
                , (androidx.media3.ui.PlayerView) bindings[2]
                , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[8]
        );
        // The root view is kept in this class instead of being passed to the superclass.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // Removes the tag mapBindings used for the root.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag so the pass scheduled next clears it.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
            // There are no variables, so every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects, so no field change ever dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass because nothing is bound.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
