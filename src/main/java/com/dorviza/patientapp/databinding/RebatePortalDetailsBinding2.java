/*
 * Finds the views of its layout by id and passes them to the ClaimDetailsBinding2 constructor,
 * then tracks pending work with a single dirty flag. mapBindings walks the root view and fills a
 * nine-slot array: slot 0 is the root layout and slots 1 to 8 follow the id table in the static
 * block. The class declares no variables and observes no fields, so executeBindings writes nothing
 * to the views. Construction and invalidateAll mark the binding dirty and request a rebind, and
 * executeBindings clears the flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public class RebatePortalDetailsBinding2 extends ClaimDetailsBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array. The slot numbers decide which constructor
        // argument each view becomes, so they must stay in step with the casts below.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subHeadingMainLayout, 2);
        sViewsWithIds.put(R.id.updatedDateText, 3);
        sViewsWithIds.put(R.id.updateSubText1, 4);
        sViewsWithIds.put(R.id.timeStatusInfo, 5);
        sViewsWithIds.put(R.id.rebateStatusInfo, 6);
        sViewsWithIds.put(R.id.pharmacyInfo, 7);
        sViewsWithIds.put(R.id.contactApothecaCardLayout, 8);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 so a new binding already counts as pending. Any nonzero value means a rebind is
     * due.
     */
    private long mDirtyFlags = -1L;

    public RebatePortalDetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The size 9 covers the root slot plus the eight ids in sViewsWithIds.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RebatePortalDetailsBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings)
    {
        // Slots are passed in the parent's parameter order rather than slot order. The 0 tells the
        // base class that no local fields are observed.
        super(bindingComponent, root, 0, (ListItemSmallWithInfo) bindings[8],
                (ListItemRebatePortalImageDetails) bindings[7],
                (ListItemRebatePortalImageDetails) bindings[6],
                (NestedScrollView) bindings[1], (AppTextView) bindings[5],
                (AppTextView) bindings[2],
                (AppTextView) bindings[4], (AppTextView) bindings[3]);

        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag, and setRootTag then stores this binding on the root view so it
        // can be looked up from the view.
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        // The lock keeps this read consistent with the writes in invalidateAll and
        // executeBindings.
        synchronized (this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No fields are observed, so no field change ever triggers a rebind.
        return false;
    }

}
