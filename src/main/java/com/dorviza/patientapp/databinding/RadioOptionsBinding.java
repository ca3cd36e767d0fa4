/*
 * Binding for a radio-option layout with eighteen id views under a ScrollView root, and no
 * variables or observed values. The constructor gathers the views with mapBindings, passes them to
 * the GoalEditBinding constructor in its parameter order, and then schedules a single rebind. That
 * pass applies nothing and only clears the dirty flag, so the binding is inert after setup.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

public class RadioOptionsBinding extends GoalEditBinding {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to a slot; slot 0 is the root, so these 18 entries cover slots 1
     * to 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363160, 1);
        sViewsWithIds.put(2131363369, 2);
        sViewsWithIds.put(2131363146, 3);
        sViewsWithIds.put(2131362462, 4);
        sViewsWithIds.put(2131362729, 5);
        sViewsWithIds.put(2131363150, 6);
        sViewsWithIds.put(2131361904, 7);
        sViewsWithIds.put(2131364508, 8);
        sViewsWithIds.put(2131362728, 9);
        sViewsWithIds.put(2131364187, 10);
        sViewsWithIds.put(2131362972, 11);
        sViewsWithIds.put(2131363483, 12);
        sViewsWithIds.put(2131363445, 13);
        sViewsWithIds.put(2131363431, 14);
        sViewsWithIds.put(2131364269, 15);
        sViewsWithIds.put(2131362044, 16);
        sViewsWithIds.put(2131361988, 17);
        sViewsWithIds.put(2131361981, 18);
    }
    /**
     * Starts as all bits; the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;

    public RadioOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 is the 18 id slots plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RadioOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: the three AppButtons come from slots 18, 17 and
        // 16, slot 2 is typed only as View, and the RadioGroup at slot 12 follows its two
        // AppRadioButtons at slots 14 and 13. A wrong cast here throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (AppTextView) bindings[7]
            , (AppButton) bindings[18]
            , (AppButton) bindings[17]
            , (AppButton) bindings[16]
            , (AppTextView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            , (AppRadioButton) bindings[14]
            , (AppRadioButton) bindings[13]
            , (RadioGroup) bindings[12]
            , (AppTextView) bindings[8]
            , (AppTextView) bindings[10]
            , (AppTextView) bindings[15]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last so that the rebind it schedules runs against fully assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the lock so it pairs with the locked read in hasPendingBindings and the locked
        // clear in executeBindings.
        synchronized(this) {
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
        // Every id counts as accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so false means no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, clearing the flag is all this pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
