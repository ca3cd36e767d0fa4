/*
 * Binds a LinearLayout-rooted layout to the view fields of AccommodationListBinding2, with no
 * variables or expressions. mapBindings fills four slots: slot 0 is the root and slots 1–3 come
 * from the id table. The constructor casts them in slot order. Afterwards only a dirty flag is
 * kept, set by invalidateAll and cleared by executeBindings, and no view is written.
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

public class TwoTextLayoutBindingImpl extends AccommodationListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot where mapBindings stores the matching view.
        sViewsWithIds.put(R.id.two_text_layout, 1);
        sViewsWithIds.put(R.id.text_pair_field, 2);
        sViewsWithIds.put(R.id.text_pair_value, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public TwoTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    private TwoTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Slot 1 is cast only to View, so two_text_layout may be any view type. Slots 2 and 3 must
        // be AppTextView or construction throws ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[1], (AppTextView) bindings[2], (AppTextView) bindings[3]);

        // All bits start set, then invalidateAll replaces them with 0x1.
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
        // Any id returns true, though nothing is stored.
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
        // Zeroing under the shared lock makes hasPendingBindings return false until invalidateAll
        // sets 0x1 again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
