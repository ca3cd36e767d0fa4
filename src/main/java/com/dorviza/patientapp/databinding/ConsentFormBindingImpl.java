/*
 * Binds a layout of 48 id-bearing views plus a root RelativeLayout to typed fields, with no
 * variables or expressions to evaluate. The public constructor has ViewDataBinding.mapBindings
 * walk the view tree into a 49-slot array, using sViewsWithIds to place each view id in a slot.
 * The private constructor then casts the slots and hands them to the superclass in its parameter
 * order. invalidateAll, hasPendingBindings and executeBindings share one dirty-flag long:
 * invalidation sets it and a rebind clears it, and clearing it is all a rebind does here.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;

public class ConsentFormBindingImpl extends ReminderSettingsBinding3 {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to slot index and is filled in the static block; no id maps to 0, and slot 0 is
     * read as the root layout in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 (every bit set), so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1; executeBindings later drops it to 0.
     */
    private long mDirtyFlags = -1L;

    public ConsentFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the slot count: slot 0 plus the 48 indices registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private ConsentFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view found in that slot, or construction throws
        // ClassCastException. Arguments follow the superclass constructor's order, not slot order,
        // so slot 6 goes first and slot 38 second. The 0 is the count of observed local fields,
        // which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (AppCheckBox) bindings[6], (AppCheckBox) bindings[38], (AppCheckBox) bindings[35], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[26], (EditTextView) bindings[13], (ImageView) bindings[11], (ImageView) bindings[21], (ImageView) bindings[25], (ImageView) bindings[31], (RelativeLayout) bindings[14], (LinearLayout) bindings[43], (LinearLayout) bindings[20], (LinearLayout) bindings[47], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (LinearLayout) bindings[24], (RelativeLayout) bindings[2], (LinearLayout) bindings[30], (RelativeLayout) bindings[32], (RelativeLayout) bindings[4], (RelativeLayout) bindings[5], (RelativeLayout) bindings[44], (RelativeLayout) bindings[3], (RelativeLayout) bindings[37], (RelativeLayout) bindings[40], (RelativeLayout) bindings[34], (AppTextView) bindings[9], (AppTextView) bindings[1], (AppTextView) bindings[8], (AppTextView) bindings[18], (AppTextView) bindings[19], (AppTextView) bindings[45], (AppTextView) bindings[46], (AppTextView) bindings[39], (AppTextView) bindings[22], (AppTextView) bindings[23], (AppTextView) bindings[42], (AppTextView) bindings[41], (AppTextView) bindings[17], (AppTextView) bindings[7], (AppTextView) bindings[28], (AppTextView) bindings[29], (AppTextView) bindings[36], (View) bindings[33], (View) bindings[48], (View) bindings[16], (View) bindings[27]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is emptied once mapBindings has read it; setRootTag then attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags across threads; requestRebind is called only after the lock
        // is released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored: the id and value are ignored and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields, no field change can arrive to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; there are no expressions to apply to the views.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices 1 to 48, each used once; the constructor's
        // casts depend on this numbering, so moving an entry means moving the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364028, 1);
        sViewsWithIds.put(2131363159, 2);
        sViewsWithIds.put(2131363695, 3);
        sViewsWithIds.put(2131363572, 4);
        sViewsWithIds.put(2131363694, 5);
        sViewsWithIds.put(2131362270, 6);
        sViewsWithIds.put(2131364525, 7);
        sViewsWithIds.put(2131364499, 8);
        sViewsWithIds.put(2131363870, 9);
        sViewsWithIds.put(2131363154, 10);
        sViewsWithIds.put(2131362724, 11);
        sViewsWithIds.put(2131363157, 12);
        sViewsWithIds.put(2131362518, 13);
        sViewsWithIds.put(2131363145, 14);
        sViewsWithIds.put(2131362283, 15);
        sViewsWithIds.put(2131364701, 16);
        sViewsWithIds.put(2131364287, 17);
        sViewsWithIds.put(2131364037, 18);
        sViewsWithIds.put(2131364039, 19);
        sViewsWithIds.put(2131362992, 20);
        sViewsWithIds.put(2131362785, 21);
        sViewsWithIds.put(2131364222, 22);
        sViewsWithIds.put(2131364223, 23);
        sViewsWithIds.put(2131363063, 24);
        sViewsWithIds.put(2131362814, 25);
        sViewsWithIds.put(2131362286, 26);
        sViewsWithIds.put(2131364704, 27);
        sViewsWithIds.put(2131364470, 28);
        sViewsWithIds.put(2131364471, 29);
        sViewsWithIds.put(2131363118, 30);
        sViewsWithIds.put(2131362830, 31);
        sViewsWithIds.put(2131363162, 32);
        sViewsWithIds.put(2131364681, 33);
        sViewsWithIds.put(2131363701, 34);
        sViewsWithIds.put(2131362272, 35);
        sViewsWithIds.put(2131364528, 36);
        sViewsWithIds.put(2131363696, 37);
        sViewsWithIds.put(2131362271, 38);
        sViewsWithIds.put(2131364512, 39);
        sViewsWithIds.put(2131363698, 40);
        sViewsWithIds.put(2131364524, 41);
        sViewsWithIds.put(2131364523, 42);
        sViewsWithIds.put(2131363147, 43);
        sViewsWithIds.put(2131363589, 44);
        sViewsWithIds.put(2131364099, 45);
        sViewsWithIds.put(2131364100, 46);
        sViewsWithIds.put(2131363007, 47);
        sViewsWithIds.put(2131364709, 48);
    }
}
