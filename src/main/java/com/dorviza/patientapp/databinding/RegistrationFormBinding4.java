/*
 * Binds a FrameLayout-rooted form to InfusionDetailsBinding's fields: three AppButtons, three
 * ValidatedEditTexts, an ImageView, a LinearLayout, a RelativeLayout, a RisaScrollView and two
 * AppTextViews. mapBindings places each id-bearing view into one of 13 slots via sViewsWithIds.
 * The private constructor passes slots 1 to 12 to the parent and keeps the root from slot 0 as
 * mboundView0. dirtyFlags is the only state, since no data is bound.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RegistrationFormBinding4 extends InfusionDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot values 1 to 12 index the bindings array; the root fills slot 0.
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362679, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131362487, 6);
        sViewsWithIds.put(2131362479, 7);
        sViewsWithIds.put(2131362480, 8);
        sViewsWithIds.put(2131362139, 9);
        sViewsWithIds.put(2131362117, 10);
        sViewsWithIds.put(2131362114, 11);
        sViewsWithIds.put(2131362967, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * The initial -1 means a rebind is pending until executeBindings first clears it.
     */
    private long dirtyFlags = -1L;

    public RegistrationFormBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RegistrationFormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent's parameters, not the slots: buttons in slots 11, 10 and 9
        // come first, then the edit texts from slots 7, 8 and 6.
        super(bindingComponent, root, 0, (com.dorviza.patientapp.customview.AppButton) bindings[11]
            , (com.dorviza.patientapp.customview.AppButton) bindings[10]
            , (com.dorviza.patientapp.customview.AppButton) bindings[9]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[7]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[8]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.dorviza.risa.customview.RisaScrollView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            dirtyFlags = 0x1L;

        }
        // Queues executeBindings; it is called after the lock is released.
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
        boolean variableSet = true;
        // Reports success for every id without keeping the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here.
            dirtyFlags = 0x0L;
        }
    }

}
