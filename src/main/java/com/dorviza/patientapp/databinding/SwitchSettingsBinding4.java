/*
 * Binds a settings layout that has no variables. It locates six id-tagged views plus the root
 * scroll view and hands the six to SecuritySettingsBinding2. Because nothing is observed, the
 * dirty flag only records that an initial pass is due. invalidateAll sets the flag,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class SwitchSettingsBinding4 extends SecuritySettingsBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 6 of the bindings array, and slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.switch_biometric, 1);
        sViewsWithIds.put(R.id.tv_forgot_username, 2);
        sViewsWithIds.put(R.id.rl_change_password_container, 3);
        sViewsWithIds.put(R.id.switch_security_pin, 4);
        sViewsWithIds.put(R.id.tv_user_name_text, 5);
        sViewsWithIds.put(R.id.vs_security_pin, 6);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SwitchSettingsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 sizes the bindings array for slots 0 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SwitchSettingsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed-field slots, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.scrollView.setTag(null);
        // Stores this binding on the root so later lookups of that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because
            // invalidateAll leaves 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view takes its value from data here.
            mDirtyFlags = 0;
        }
    }
}
