/*
 * Binds a layout whose root is a CardView to the view fields of GoalEditOverlayBinding. It has no
 * variables and no expressions. The constructor has mapBindings fill nine slots, with slot 0 for
 * the root and slots 1–8 from the id table, and passes them to the superclass. Later passes only
 * set and clear the dirty flag, so no view is written after construction.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.AppTextArea;

public class CardViewBindingImpl extends GoalEditOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        // Each id is paired with its slot index in the bindings array; mapBindings places the view
        // with that id into that slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_container, 1);
        sViewsWithIds.put(R.id.regi, 2);
        sViewsWithIds.put(R.id.end_field, 3);
        sViewsWithIds.put(R.id.start_field, 4);
        sViewsWithIds.put(R.id.start_value, 5);
        sViewsWithIds.put(R.id.end_value, 6);
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.save_button, 8);
    }

    @NonNull
    private final CardView rootLayout;

    private long dirtyFlags;

    public CardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    private CardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, back_button sits in slot 7 but is passed first, and save_button in slot 8 comes
        // second. Passing a slot that holds another view type fails its cast during construction.
        super(bindingComponent, root, 0, (AppButton) bindings[7], (AppButton) bindings[8]
                , (AppTextArea) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (AppTextView) bindings[2], (AppTextView) bindings[6], (LinearLayout) bindings[4]);

        // All bits start set; invalidateAll below narrows this to 0x1, so hasPendingBindings
        // reports true until the first pass.
        dirtyFlags = -1;
        rootLayout = (CardView) bindings[0];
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
        // Clearing under the same lock that hasPendingBindings takes means it reports false after
        // this pass, until invalidateAll sets 0x1 again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
