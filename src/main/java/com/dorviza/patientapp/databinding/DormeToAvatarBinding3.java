/*
 * Binds a layout of three views rooted at a LinearLayout to its superclass fields. The public
 * constructor maps the view tree into a three-slot array. The private constructor then casts slots
 * 2 and 1 to the superclass's view types and keeps slot 0 as the root. No expression writes to any
 * view, so the dirty flag only records whether a binding pass is still pending.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaDormeToAvatarView;

public class DormeToAvatarBinding3 extends SymptomLocationBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots; slot 0 is not listed because it holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364403, 1);
        sViewsWithIds.put(2131363525, 2);
    }


    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The invalidateAll call in the constructor overwrites it with 0x1,
     * and the next executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public DormeToAvatarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array length: the root plus the two ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return  mDirtyFlags != 0 ;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private DormeToAvatarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RisaDormeToAvatarView) bindings[2]
            , (AppTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
