/*
 * Connects a ConstraintLayout-rooted card to four view references for data binding, with no
 * variables. The only state is mDirtyFlags: invalidateAll in the constructor sets it, and the
 * executeBindings pass scheduled by requestRebind clears it.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class ButtonCardBinding3 extends NotificationRemindersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 3. Slot 0 is the root, which the constructor passes on as the
        // ConstraintLayout argument.
        viewsWithIds.put(R.id.loader, 1);
        viewsWithIds.put(R.id.custom_card, 2);
        viewsWithIds.put(R.id.button_reminder_container, 3);
    }

    public ButtonCardBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ButtonCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observed fields are registered. Each slot is cast to the type the
        // superclass expects at that position, so the view behind each id must be of that type.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
        );
        // Clears the tag that located this view during mapping.
        this.reminderLayout.setTag(null);
        // Makes this binding retrievable from the root view's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0, the only flag, so hasPendingBindings reports true until the
                // scheduled pass runs.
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
        boolean variableSet = true;
            // No variable ids exist here; true is returned and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Ending the pass just clears the flags because there are no expressions to evaluate.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
