/*
 * Connects four images and one list-item view to OptionItemBinding. It also offers a setter for
 * the option item field inherited from the base class. Construction casts mapped slots 1 to 5 into
 * the base constructor, tags the root and calls invalidateAll with bit 0x2. setVariable never
 * stores anything. executeBindings only clears the dirty flag, so the option item is not written
 * to any view here.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.ListItemSmall;
import report.model.QuestionItem;

public class ListItemSmallBinding extends OptionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits set at start; invalidateAll uses 0x2, and no code in this binding sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ListItemSmallBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots; indexes 1 to 5 are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemSmallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ListItemSmall) bindings[5]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Returns false for every id, so the option item can be set only through
        // setOptionSelection.
        variableSet = false;
        return variableSet;
    }

    /**
     * Only assigns the inherited field; it sets no dirty bit and requests no rebind, so no binding
     * pass follows from this call.
     */
    public void setOptionSelection(@Nullable QuestionItem optionSelection) {
        this.optionSelection = optionSelection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
