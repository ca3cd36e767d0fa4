/*
 * Binds a layout whose views have no bound expressions. The constructor collects a button, a text
 * view, three info list items, two image detail items and a scroll view, and passes them to the
 * ClaimSubmitBinding superclass. It then tags the root and schedules one bind. After that, the
 * dirty flag is the only state: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it without touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public class RebatePortalBinding2 extends ClaimSubmitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131363784, 1);
        viewIdMap.put(2131362974, 2);
        viewIdMap.put(2131363041, 3);
        viewIdMap.put(2131363070, 4);
        viewIdMap.put(2131363058, 5);
        viewIdMap.put(2131363021, 6);
        viewIdMap.put(2131362957, 7);
        viewIdMap.put(2131362059, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RebatePortalBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private RebatePortalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable objects are registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (AppButton) bindings[8]
            , (ListItemSmallWithInfo) bindings[7]
            , (AppTextView) bindings[2]
            , (ListItemSmallWithInfo) bindings[6]
            , (ListItemSmallWithInfo) bindings[3]
            , (ListItemRebatePortalImageDetails) bindings[5]
            , (ListItemRebatePortalImageDetails) bindings[4]
            , (ScrollView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, because nothing here distinguishes what changed.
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

        // Accepts every id and keeps nothing, because this class has no variable to assign.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings reports false afterwards
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
