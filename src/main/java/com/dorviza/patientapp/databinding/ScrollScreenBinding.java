/*
 * Binds an inflated scrolling screen layout to the view fields of InfusionCardBinding2: three
 * buttons, an image, a LinearLayout, a RelativeLayout, a RisaScrollView and three text views. It
 * keeps the root FrameLayout in its own field. mapBindings fills 11 slots, with slot 0 as the root
 * and slots 1 to 10 from viewsWithIds. There are no variables, so dirtyFlags only switches between
 * the full-refresh bit and zero.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public class ScrollScreenBinding extends InfusionCardBinding2 {

    /**
     * Null tells mapBindings there are no included sub-layouts.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 and becomes 0x1 in the constructor's invalidateAll; it is read and written only
     * under the instance lock.
     */
    private long dirtyFlags = -1;

    /**
     * Holds slot 0. The superclass constructor has no parameter for the root, so this class keeps
     * it.
     */
    @NonNull
    private final FrameLayout rootFrame;

    static {
        // Slots 1 to 10; slot 1 is the RisaScrollView passed to the superclass.
        viewsWithIds.put(2131363856, 1);
        viewsWithIds.put(2131363561, 2);
        viewsWithIds.put(2131362679, 3);
        viewsWithIds.put(2131364455, 4);
        viewsWithIds.put(2131364052, 5);
        viewsWithIds.put(2131362018, 6);
        viewsWithIds.put(2131362149, 7);
        viewsWithIds.put(2131362112, 8);
        viewsWithIds.put(2131362967, 9);
        viewsWithIds.put(2131364461, 10);
    }

    public ScrollScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root and ten id-bearing views. A listed view missing from the layout stays
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes,
                viewsWithIds));
    }

    private ScrollScreenBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // 0 observable fields. Slot order differs from parameter order, for example slots 6, 8 and
        // 7 fill the three button parameters in that order.
        super(bindingComponent, root, 0
                , (AppButton) bindings[6]
                , (AppButton) bindings[8]
                , (AppButton) bindings[7]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[2]
                , (RisaScrollView) bindings[1]
                , (AppTextView) bindings[5]
                , (AppTextView) bindings[4]
                , (AppTextView) bindings[10]
        );
        // Set after super returns because the field belongs to this class. Its tag is cleared
        // before setRootTag attaches the binding.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, cleared by the next executeBindings pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The rebind has no view work; it only resets the flags.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
