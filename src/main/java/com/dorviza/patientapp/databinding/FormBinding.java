/*
 * Connects a FrameLayout-rooted layout to DoctorFormBinding's view references, with no data
 * variables. The public constructor asks mapBindings for a twelve-slot array built from eleven ID
 * entries and the root. The private constructor casts the slots into the parent's parameter order,
 * which does not follow slot order (it starts 10, 9, 8). A dirty flag is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings, which updates no views.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormBinding extends DoctorFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view IDs and values are slots 1 to 11; the root occupies slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363856, 1);
        sViewsWithIds.put(2131363561, 2);
        sViewsWithIds.put(2131362679, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364047, 5);
        sViewsWithIds.put(2131362469, 6);
        sViewsWithIds.put(2131362470, 7);
        sViewsWithIds.put(2131362139, 8);
        sViewsWithIds.put(2131362117, 9);
        sViewsWithIds.put(2131362114, 10);
        sViewsWithIds.put(2131362967, 11);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mRootLayout;

    private long mDirtyFlags = -1;

    public FormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so the count passed up is zero.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[10]
                , (com.dorviza.patientapp.customview.AppButton) bindings[9]
                , (com.dorviza.patientapp.customview.AppButton) bindings[8]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[6]
                , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.dorviza.risa.customview.RisaScrollView) bindings[1]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
        );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then records this binding on the root
        // view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // With no variables, a binding pass only resets the flag, so hasPendingBindings turns
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
