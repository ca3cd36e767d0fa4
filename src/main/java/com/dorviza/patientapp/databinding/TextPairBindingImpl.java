/*
 * Binds a LinearLayout-rooted layout to the two AppTextView fields of ListContentBinding, with no
 * variables or expressions. mapBindings fills three slots, with slot 0 as the root. The
 * constructor passes slots 2 and 1 to the superclass. After that, a dirty flag that invalidateAll
 * sets and executeBindings clears is the only state.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;

public class TextPairBindingImpl extends ListContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot where mapBindings places the matching view.
        sViewsWithIds.put(R.id.text_pair_value, 1);
        sViewsWithIds.put(R.id.text_pair_label, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public TextPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private TextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: text_pair_label in slot 2 is passed first and
        // text_pair_value in slot 1 second.
        super(bindingComponent, root, 0, (AppTextView) bindings[2], (AppTextView) bindings[1]);

        // Starts fully set, then invalidateAll narrows it to 0x1; a pass is pending either way.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock that hasPendingBindings takes makes it report false until the
        // next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
