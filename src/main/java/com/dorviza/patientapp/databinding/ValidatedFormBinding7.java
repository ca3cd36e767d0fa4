/*
 * Binding for an email login form, handing slots 1 to 7 of an eight-slot mapped array to
 * RisaLoginEmailBinding. Callers attach a LoginEmailPresenter through setRisaLoginPresenter.
 * executeBindings clears the dirty flag and installs a click listener on nextButton that forwards
 * to the presenter. A rebind must therefore run after the views exist for the click to reach the
 * presenter.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import ui.login.LoginEmailPresenter;

public class ValidatedFormBinding7 extends RisaLoginEmailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public ValidatedFormBinding7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped, and indexes 1 to 7 are cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ValidatedFormBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match RisaLoginEmailBinding's constructor; the three
        // RelativeLayout slots differ only in position.
        super(bindingComponent, root, 0
            , (AppButton) bindings[1]
            , (ValidatedEditText) bindings[2]
            , (View) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (AppTextView) bindings[6]
            , (RelativeLayout) bindings[7]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 where the sibling bindings use 0x1. Any nonzero value makes
                // hasPendingBindings return true until executeBindings clears it.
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
        // Returns false for every id, so a generic setVariable call never sets the presenter;
        // setRisaLoginPresenter is the only path.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    /**
     * Writes the inherited field directly without changing the dirty flag. The click listener
     * reads the field at click time, so a later assignment still takes effect.
     */
    public void setRisaLoginPresenter(@Nullable LoginEmailPresenter risaLoginPresenter) {
        this.risaLoginPresenter = risaLoginPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the listener is installed. Each binding pass replaces the
        // previous listener on nextButton.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The layout binds the next button's click to the presenter, read when the click happens.
        this.nextButton.setOnClickListener(v -> {
            // A click before any presenter is set does nothing.
            if (risaLoginPresenter != null) {
                risaLoginPresenter.onNextClicked();
            }
        });
    }
}
