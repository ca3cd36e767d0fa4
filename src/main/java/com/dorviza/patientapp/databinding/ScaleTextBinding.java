/*
 * Fills in SmsOptSuccessBinding for a layout without bound variables. Four id'd views and a
 * RelativeLayout root are resolved once in the constructor, and the binding cycle only raises and
 * clears a single dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public class ScaleTextBinding extends SmsOptSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 1 to 4 of the mapBindings array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362822, 1);
        sViewsWithIds.put(2131364186, 2);
        sViewsWithIds.put(2131364435, 3);
        sViewsWithIds.put(2131361994, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags;

    public ScaleTextBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 5 slots: the four id'd views plus the root.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ScaleTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The button in slot 4 goes first because arguments follow the superclass's parameter
        // order; 0 means no observable fields.
        super(dataBindingComponent, view, 0, (AppButton) bindings[4], (ImageView) bindings[1], (AppTextView) bindings[2], (AutoScaleTextView) bindings[3]);

        // All bits stay set until invalidateAll reduces the flags to 1.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's layout tag once mapping is done, then attaches this binding to the root
        // via setRootTag.
        rootLayout.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so running the bindings only resets the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }
}
