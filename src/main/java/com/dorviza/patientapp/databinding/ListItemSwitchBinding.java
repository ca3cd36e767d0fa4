/*
 * Connects a view tree rooted at a ScrollView to the view fields declared by
 * FingerprintSettingsBinding, with no variables or observables to bind. mapBindings fills a 7-slot
 * array, slot 0 being the root and slots 1 to 6 taken from the id table below. The private
 * constructor passes those slots to the superclass, tags the root with this binding and marks it
 * dirty; executeBindings then has nothing to write and only clears the flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;

public class ListItemSwitchBinding extends FingerprintSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers 1 to 6 per layout id; together with slot 0 for the root they make up the 7
     * passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.editPinItem, 1);
        viewIdMap.put(R.id.logoutItem, 2);
        viewIdMap.put(R.id.fingerprint_fragment_switch_btn, 3);
        viewIdMap.put(R.id.sign_out_btn, 4);
        viewIdMap.put(R.id.fp_check_on_login_tv, 5);
        viewIdMap.put(R.id.fp_bg_view, 6);
    }

    @NonNull
    private final ScrollView rootScrollView;

    private long dirtyFlags = -1;

    public ListItemSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x1 is the only flag this binding has, and any nonzero
            // value makes hasPendingBindings true.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private ListItemSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameters take slots out of numeric order, e.g. slot 6 (fp_bg_view) first as
        // a View and slot 1 (editPinItem) second as ListItemSmall; a cast that disagrees with the
        // layout throws when the binding is built.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (ListItemSmall) bindings[1]
                , (RelativeLayout) bindings[3]
                , (ListItemSmall) bindings[2]
                , (SwitchCompat) bindings[4]
                , (AppTextView) bindings[5]
        );
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);

        setRootTag(root);

        // invalidate ui-bound observables
        invalidateAll();
    }

}
