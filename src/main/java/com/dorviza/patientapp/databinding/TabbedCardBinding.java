/*
 * Binds a fixed tabbed view tree that has no variables or observed fields. mapBindings gathers 13
 * views by id, and the private constructor passes twelve of them to LogSymptomBinding, keeps the
 * root FrameLayout, and schedules one pass. mDirtyFlags is the only state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpaActivityViewPager;
import com.google.android.material.tabs.TabLayout;

public class TabbedCardBinding extends LogSymptomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout frameLayout;
    private long mDirtyFlags;

    static {
        // These entries fill slots 1 to 12. Slot 0 is the one slot not listed, and it becomes
        // frameLayout.
        viewsWithIds.put(2131362349, 1);
        viewsWithIds.put(2131363785, 2);
        viewsWithIds.put(2131364175, 3);
        viewsWithIds.put(2131363661, 4);
        viewsWithIds.put(2131362784, 5);
        viewsWithIds.put(2131364395, 6);
        viewsWithIds.put(2131364396, 7);
        viewsWithIds.put(2131363876, 8);
        viewsWithIds.put(2131363135, 9);
        viewsWithIds.put(2131364693, 10);
        viewsWithIds.put(2131361972, 11);
        viewsWithIds.put(2131362044, 12);
    }

    public TabbedCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers indexes 0 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, mIncludes, viewsWithIds));
    }


    private TabbedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, which is why onFieldChange returns false for every
        // id. A cast that does not match the view at its slot throws ClassCastException.
        super(bindingComponent, root, 0
              , (AppButton) bindings[11]
              , (AppButton) bindings[12]
              , (CardView) bindings[1]
              , (ImageView) bindings[5]
              , (LinearLayout) bindings[9]
              , (RelativeLayout) bindings[4]
              , (ScrollView) bindings[2]
              , (TabLayout) bindings[8]
              , (AppTextView) bindings[3]
              , (AppTextView) bindings[6]
              , (AppTextView) bindings[7]
              , (UpaActivityViewPager) bindings[10]
            );
        // Every bit is set here, then invalidateAll narrows the flags to 0x1 at the end of this
        // constructor.
        this.mDirtyFlags = -1L;
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings, and setRootTag then tags the root
        // with this binding so the binding can be found from the view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under the same lock that executeBindings and hasPendingBindings
        // take.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        boolean variableSet = true;
    return variableSet;
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so the pass only marks the binding as settled for
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
