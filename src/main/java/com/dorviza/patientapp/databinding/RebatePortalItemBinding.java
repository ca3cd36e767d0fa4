/*
 * Resolves the views of its layout by id into a seven-slot array and hands them to the
 * ListItemNotesBinding constructor, keeping only a dirty flag of its own. Slot 0 is the root
 * LinearLayout, and slots 1 to 6 come from the id table built in the static block. With no
 * variables or observed fields, a rebind only clears the flag. Construction and invalidateAll set
 * the flag and call requestRebind.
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
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;

public class RebatePortalItemBinding extends ListItemNotesBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here decide which constructor argument each view becomes. For example,
        // footerView at 1 and dividerLine at 2 are passed as the second and fourth views.
        sViewsWithIds.put(R.id.footerView, 1);
        sViewsWithIds.put(R.id.dividerLine, 2);
        sViewsWithIds.put(R.id.relativeLayoutImageIcon, 3);
        sViewsWithIds.put(R.id.notesSubTextLeft1, 4);
        sViewsWithIds.put(R.id.notesSubTextRight1, 5);
        sViewsWithIds.put(R.id.viewOptionNotSelected, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The initial -1 marks a new binding as pending. hasPendingBindings treats any nonzero value
     * as dirty.
     */
    private long mDirtyFlags = -1L;

    public RebatePortalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The size 7 is the root slot plus the six ids mapped above.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RebatePortalItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings)
    {
        // Views are passed in the parent's parameter order, slots 6, 1, 3, 2, 4, 5. The 0 means no
        // local fields are observed.
        super(bindingComponent, root, 0, (android.view.View) bindings[6],
                (android.view.View) bindings[1],
                (ImageView) bindings[3], (RelativeLayout) bindings[2],
                (AppTextView) bindings[4],
                (AppTextView) bindings[5]);

        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        rootLayout.setTag(null);

        setRootTag(root);

        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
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
            // Nothing is written to views here, so resetting the flag is the entire rebind.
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
        // Accepts any variable id by returning true, but keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

}
