/*
 * Binds a fixed view tree that has no data variables. mapBindings walks the root once and collects
 * 24 views into an array by the ids in viewsWithIds. The private constructor then hands those
 * views to PinEntryBinding2 as typed fields. The only state left afterwards is mDirtyFlags:
 * invalidateAll sets it and executeBindings clears it, so hasPendingBindings is true from
 * construction until the first binding pass.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ActionGridBinding extends PinEntryBinding2 {

    /**
     * There are no included layouts, so mapBindings gets null here and treats every slot as a
     * plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 1 to 23 are filled
        // from these entries, and slot 0, the only slot not listed, becomes parentLayout.
        viewsWithIds.put(2131364636, 1);
        viewsWithIds.put(2131364629, 2);
        viewsWithIds.put(2131364638, 3);
        viewsWithIds.put(2131364637, 4);
        viewsWithIds.put(2131364630, 5);
        viewsWithIds.put(2131364631, 6);
        viewsWithIds.put(2131364632, 7);
        viewsWithIds.put(2131364633, 8);
        viewsWithIds.put(2131364634, 9);
        viewsWithIds.put(2131364635, 10);
        viewsWithIds.put(2131364640, 11);
        viewsWithIds.put(2131364618, 12);
        viewsWithIds.put(2131364619, 13);
        viewsWithIds.put(2131364620, 14);
        viewsWithIds.put(2131364621, 15);
        viewsWithIds.put(2131364622, 16);
        viewsWithIds.put(2131364623, 17);
        viewsWithIds.put(2131364624, 18);
        viewsWithIds.put(2131364625, 19);
        viewsWithIds.put(2131364626, 20);
        viewsWithIds.put(2131364617, 21);
        viewsWithIds.put(2131364627, 22);
        viewsWithIds.put(2131364542, 23);
    }

    public ActionGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 sizes the array so it holds slots 0 through 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, mIncludes, viewsWithIds));
    }

    private ActionGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the order of PinEntryBinding2's parameters, not in slot order. The 0
        // registers no observable fields, which is why onFieldChange can return false. A cast that
        // does not match the view at its slot throws ClassCastException.
        super(bindingComponent, root, 0
              , (RelativeLayout) bindings[0]
              , (AppTextView) bindings[23]
              , (AppButton) bindings[21]
              , (AppButton) bindings[12]
              , (AppButton) bindings[13]
              , (AppButton) bindings[14]
              , (AppButton) bindings[15]
              , (AppButton) bindings[16]
              , (AppButton) bindings[17]
              , (AppButton) bindings[18]
              , (AppButton) bindings[19]
              , (AppButton) bindings[20]
              , (AppButton) bindings[22]
              , (AppTextView) bindings[2]
              , (ImageView) bindings[5]
              , (ImageView) bindings[6]
              , (ImageView) bindings[7]
              , (ImageView) bindings[8]
              , (ImageView) bindings[9]
              , (ImageView) bindings[10]
              , (RelativeLayout) bindings[1]
              , (RelativeLayout) bindings[4]
              , (RelativeLayout) bindings[3]
              , (TableLayout) bindings[11]
            );
        // The binding starts fully dirty, and invalidateAll at the end of this constructor narrows
        // that to one bit and schedules the first pass.
        this.mDirtyFlags = -1L;
        // Clears the tag that marked this view for mapBindings.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
    return variableSet;
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so the pass only clears the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
}
