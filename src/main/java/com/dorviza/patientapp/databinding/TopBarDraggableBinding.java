/*
 * Concrete binding that fills the view fields declared by ChatMessagesBinding for a layout with no
 * bound variables. Its public constructor scans the root once with mapBindings, using sparseIds to
 * place seven views at fixed indexes, and then casts each slot to the parent constructor's
 * matching parameter. A dirty-flag value under the instance lock links invalidateAll,
 * hasPendingBindings and executeBindings: invalidating sets one bit and requests a rebind, and
 * executing clears the flag without updating any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class TopBarDraggableBinding extends ChatMessagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.divider_top, 1);
        sparseIds.put(R.id.empty_view, 2);
        sparseIds.put(R.id.appTopBar, 3);
        sparseIds.put(R.id.fbFragmentContainer, 4);
        sparseIds.put(R.id.chat, 5);
        sparseIds.put(R.id.rxEvents_textView, 6);
        sparseIds.put(R.id.rxEvents_textView1, 7);
    }

    public TopBarDraggableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids in the table. A new id needs both an
        // entry and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sparseIds));
    }
    private TopBarDraggableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide which argument a view becomes. The view with id chat sits in slot 5
        // and is passed as the DraggableLinearLayout argument, while slot 0 holds the root and is
        // cast to RelativeLayout.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppTopBar) bindings[3]
            , (com.dorviza.kotlin.core.views.DraggableLinearLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Clears the root's plain tag after mapping; setRootTag then ties this binding to the root
        // view.
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices with nothing to track. It is written under the lock before
                // requestRebind, so hasPendingBindings stays true until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so every id is reported as accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate.
            dirtyFlags = 0x0L;
        }
    }
}
