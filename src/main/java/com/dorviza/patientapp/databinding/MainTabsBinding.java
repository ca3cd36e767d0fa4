/*
 * Maps a 21-slot layout whose root is a FrameLayout onto the TrackSymptomsBinding view fields, and
 * keeps the root in its own field. There are no variables, so after construction and invalidateAll
 * a rebind only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainTabsBinding extends TrackSymptomsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        // Slots 1 to 20 each come from one view id here; slot 0 is kept for the root view.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131363856, 1);
        viewIdIndexes.put(2131363561, 2);
        viewIdIndexes.put(2131363602, 3);
        viewIdIndexes.put(2131362679, 4);
        viewIdIndexes.put(2131364455, 5);
        viewIdIndexes.put(2131364047, 6);
        viewIdIndexes.put(2131362117, 7);
        viewIdIndexes.put(2131362148, 8);
        viewIdIndexes.put(2131362150, 9);
        viewIdIndexes.put(2131362126, 10);
        viewIdIndexes.put(2131363671, 11);
        viewIdIndexes.put(2131363121, 12);
        viewIdIndexes.put(2131362462, 13);
        viewIdIndexes.put(2131363877, 14);
        viewIdIndexes.put(2131364694, 15);
        viewIdIndexes.put(2131362049, 16);
        viewIdIndexes.put(2131361976, 17);
        viewIdIndexes.put(2131362967, 18);
        viewIdIndexes.put(2131362699, 19);
        viewIdIndexes.put(2131364461, 20);
    }

    @NonNull
    private final FrameLayout rootFrame;

    private long dirtyFlags;

    public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root plus the twenty id slots, so the highest index the constructor reads, 20,
        // is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21,
                includedLayouts, viewIdIndexes));
    }

    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 20 are each passed exactly once, in the superclass's parameter order (slot 17
        // first and slot 15 last); the root in slot 0 stays in this class instead.
        super(bindingComponent, root, 0,
                (com.dorviza.patientapp.customview.AppButton) bindings[17],
                (com.dorviza.patientapp.customview.AppButton) bindings[16],
                (com.dorviza.patientapp.customview.AppButton) bindings[7],
                (com.dorviza.patientapp.customview.AppButton) bindings[10],
                (com.dorviza.patientapp.customview.AppButton) bindings[8],
                (com.dorviza.patientapp.customview.AppButton) bindings[9],
                (com.dorviza.patientapp.validator.ValidatedEditText) bindings[13],
                (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[19],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[2],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.RelativeLayout) bindings[11],
                (com.dorviza.risa.customview.RisaScrollView) bindings[1],
                (com.google.android.material.tabs.TabLayout) bindings[14],
                (com.dorviza.patientapp.customview.AppTextView) bindings[6],
                (com.dorviza.patientapp.customview.AppTextView) bindings[5],
                (com.dorviza.patientapp.customview.AppTextView) bindings[20],
                (com.dorviza.risa.customview.RisaActivityViewPager) bindings[15]);
        // With all bits set, the binding counts as pending until invalidateAll replaces the value
        // with 0x1.
        this.dirtyFlags = -1;
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared once mapping is done, and setRootTag then tags the root with this
        // binding so the root view leads back to it.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings hold, so it sees
            // their latest write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so any id and value is accepted, ignored and reported as
        // set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which then resets the flag set just above.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever asks for a rebind.
        return false;
    }
}
