/*
 * Finds a root ScrollView and twelve id-mapped views, among them a media3 PlayerView, a
 * MeasuredHeightWebView, an ImageButton, a ProgressBar and a ListItemSmall. It passes them by slot
 * to the TrainingVideoBinding3 constructor and keeps the root in rootScrollView. This binding
 * binds no variables; dirtyFlags, guarded by the instance lock, only records whether a rebind is
 * pending.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoDetailBinding extends TrainingVideoBinding3 {

    /**
     * No included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids mapped to slots 1 to 12; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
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
    /**
     * All bits set until invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public VideoDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VideoDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. For example, the PlayerView argument comes from
        // bindings[2] and the web view from bindings[9].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (androidx.media3.ui.PlayerView) bindings[2]
            , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[9]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag mapBindings read from the root.
        this.rootScrollView.setTag(null);
        // Associates this binding with the root view for later lookup.
        setRootTag(root);
        // Leaves dirtyFlags at 0x1, so a rebind is pending after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the instance lock.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, so a change never marks the binding dirty.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and reports success for any id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clears the flag only; no view is updated.
                dirtyFlags = 0L;
        }
    }

}
