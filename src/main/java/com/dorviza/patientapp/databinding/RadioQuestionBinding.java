/*
 * Binds a layout rooted at a ScrollView: mapBindings fills a ten-slot array, and every slot,
 * including root slot 0, goes to the CallTimePreferenceBinding constructor. Among the views are
 * two AppButtons, three AppRadioButtons and a RadioGroup. This class declares no root field of its
 * own and clears the root's tag through the inherited scrollView. dirtyFlags is the only state,
 * guarded by the instance lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RadioQuestionBinding extends CallTimePreferenceBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids, mapped to slots 1 through 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131364105, 1);
        sViewsWithIds.put(2131364379, 2);
        sViewsWithIds.put(2131363993, 3);
        sViewsWithIds.put(2131363483, 4);
        sViewsWithIds.put(2131363359, 5);
        sViewsWithIds.put(2131363356, 6);
        sViewsWithIds.put(2131363357, 7);
        sViewsWithIds.put(2131362036, 8);
        sViewsWithIds.put(2131362038, 9);
    }
    /**
     * All bits start set, then invalidateAll in the constructor narrows this to 0x1.
     */
    private long dirtyFlags = -1L;

    public RadioQuestionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RadioQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as the ScrollView argument rather than kept in a field
        // here.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[8]
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[6]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        // scrollView is not declared in this class, so it is the inherited field. Its tag is
        // cleared only after super has run.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Comes last, so the scheduled rebind sees the finished binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as every write.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing is rebound on change.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Only resets the flag; hasPendingBindings then returns false.
                dirtyFlags = 0L;
        }
    }

}
