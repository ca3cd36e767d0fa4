/*
 * Holds the views of a layout that has no binding variables. The constructor maps eight slots,
 * passes seven views to the superclass and keeps the root LinearLayout itself. executeBindings has
 * nothing to set and only clears the dirty flag that invalidateAll raises, so hasPendingBindings
 * turns false after the first pass and stays false until the next invalidateAll.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppTextView;

public class InfoCardBinding extends ReportListBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps seven view ids to slots 1 to 7; slot 0 is the root LinearLayout kept in rootLayout.
        sViewsWithIds.put(2131362401, 1);
        sViewsWithIds.put(2131363609, 2);
        sViewsWithIds.put(2131362798, 3);
        sViewsWithIds.put(2131364157, 4);
        sViewsWithIds.put(2131364165, 5);
        sViewsWithIds.put(2131362393, 6);
        sViewsWithIds.put(2131363079, 7);
    }

    public InfoCardBinding(@Nullable DataBindingComponent bindingComponent,
                           @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
            sIncludes, sViewsWithIds));
    }

    private InfoCardBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Passes 0 observed local fields, which is why onFieldChange can always return false. Each
        // cast index must match the slot mapped above.
        super(bindingComponent, root, 0, (View) bindings[6], (View) bindings[1],
                (ImageView) bindings[3], (LinearLayout) bindings[7], (RelativeLayout) bindings[2],
                (AppTextView) bindings[4], (AppTextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId,
                         Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while storing nothing, since the layout declares no variables
        // to hold.
        return true;
    }

}
