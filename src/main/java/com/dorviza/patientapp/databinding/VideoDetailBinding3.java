/*
 * Connects a ScrollView-rooted view tree to the views declared by VideoTutorialBinding, and has no
 * data variables of its own. The public constructor has mapBindings fill a 12-slot array from the
 * static id table. The private constructor passes slots 1 to 11 to the superclass, among them a
 * media3 PlayerView and a MeasuredHeightWebView, and keeps slot 0 as the root. A lock-guarded
 * dirty flag is the only binding state: invalidateAll raises it and requests a rebind, and
 * executeBindings clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VideoDetailBinding3 extends VideoTutorialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView scrollRoot;
    /**
     * Set to -1 so that a fresh binding counts as pending before invalidateAll writes 1.
     */
    private long mDirtyFlags = -1L;

    public VideoDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 12 covers indices 0 to 11, and 11 is the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // nothing to do
        return true;
    }

    //dont call the constructor directly
    private VideoDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The PlayerView comes from slot 2 and the MeasuredHeightWebView from slot 8. The eleven
        // arguments must follow the VideoTutorialBinding constructor order, and each index must
        // equal the slot that the static table assigns to that view's id.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[5],
                (android.widget.ImageButton) bindings[3],
                (android.widget.ProgressBar) bindings[4],
                (android.widget.RelativeLayout) bindings[1],
                (com.dorviza.patientapp.customview.AppTextView) bindings[7],
                (com.dorviza.patientapp.customview.AppTextView) bindings[6],
                (com.dorviza.patientapp.customview.AppTextView) bindings[9],
                (com.dorviza.patientapp.customview.AppTextView) bindings[10],
                (com.dorviza.patientapp.customview.ListItemSmall) bindings[11],
                (androidx.media3.ui.PlayerView) bindings[2],
                (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[8]);
        this.scrollRoot = (ScrollView) bindings[0];
        // Clearing the ScrollView's tag comes before setRootTag stores this binding on the root,
        // and before invalidateAll schedules the first pass.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index from 1 to 11 appears once. A layout id that changes without a matching change
        // here leaves its slot null.
        sViewsWithIds.put(2131363688, 1);
        sViewsWithIds.put(2131364672, 2);
        sViewsWithIds.put(2131363396, 3);
        sViewsWithIds.put(2131363422, 4);
        sViewsWithIds.put(2131363122, 5);
        sViewsWithIds.put(2131364455, 6);
        sViewsWithIds.put(2131364047, 7);
        sViewsWithIds.put(2131364722, 8);
        sViewsWithIds.put(2131364477, 9);
        sViewsWithIds.put(2131364644, 10);
        sViewsWithIds.put(2131364654, 11);
    }
}
