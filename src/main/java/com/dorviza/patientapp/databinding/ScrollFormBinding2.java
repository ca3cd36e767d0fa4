/*
 * Completes InfoScreenBinding for a scrolling layout with no bound variables. The constructor
 * resolves thirty-two id'd views and a ScrollView root in one mapBindings pass and hands the views
 * to the superclass. After that, invalidateAll and executeBindings only set and clear a single
 * dirty flag, so this class changes no view content.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public class ScrollFormBinding2 extends InfoScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to one slot from 1 to 32 of the mapBindings array, and slot 0 is reserved
     * for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362962, 1);
        sViewsWithIds.put(2131363967, 2);
        sViewsWithIds.put(2131363389, 3);
        sViewsWithIds.put(2131364217, 4);
        sViewsWithIds.put(2131363994, 5);
        sViewsWithIds.put(2131364218, 6);
        sViewsWithIds.put(2131364219, 7);
        sViewsWithIds.put(2131363168, 8);
        sViewsWithIds.put(2131364321, 9);
        sViewsWithIds.put(2131364095, 10);
        sViewsWithIds.put(2131364330, 11);
        sViewsWithIds.put(2131363979, 12);
        sViewsWithIds.put(2131364086, 13);
        sViewsWithIds.put(2131364494, 14);
        sViewsWithIds.put(2131364298, 15);
        sViewsWithIds.put(2131364147, 16);
        sViewsWithIds.put(2131364148, 17);
        sViewsWithIds.put(2131364149, 18);
        sViewsWithIds.put(2131364150, 19);
        sViewsWithIds.put(2131364364, 20);
        sViewsWithIds.put(2131364372, 21);
        sViewsWithIds.put(2131364369, 22);
        sViewsWithIds.put(2131364370, 23);
        sViewsWithIds.put(2131364363, 24);
        sViewsWithIds.put(2131364368, 25);
        sViewsWithIds.put(2131364327, 26);
        sViewsWithIds.put(2131364367, 27);
        sViewsWithIds.put(2131364436, 28);
        sViewsWithIds.put(2131364437, 29);
        sViewsWithIds.put(2131364365, 30);
        sViewsWithIds.put(2131364337, 31);
        sViewsWithIds.put(2131364338, 32);
    }

    @NonNull
    private final ScrollView rootScrollView;

    private long dirtyFlags;

    public ScrollFormBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 33 is the 32 id slots plus the root slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 33, sIncludes, sViewsWithIds));
    }

    private ScrollFormBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass's parameter order: two LinearLayouts, then text views.
        // Each slot from 1 to 32 appears exactly once; for example, slot 8 is the second argument
        // and slot 14 the last.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[8], (AppTextView) bindings[3], (AppTextView) bindings[2], (AppTextView) bindings[12], (AppTextView) bindings[5], (AppTextView) bindings[13], (AppTextView) bindings[10], (AppTextView) bindings[16], (AppTextView) bindings[17], (AppTextView) bindings[18], (AppTextView) bindings[19], (AppTextView) bindings[4], (AppTextView) bindings[6], (AppTextView) bindings[7], (AppTextView) bindings[15], (AppTextView) bindings[9], (AppTextView) bindings[26], (AppTextView) bindings[11], (AppTextView) bindings[31], (AppTextView) bindings[32], (AppTextView) bindings[24], (AppTextView) bindings[20], (AppTextView) bindings[30], (AppTextView) bindings[27], (AppTextView) bindings[25], (AppTextView) bindings[22], (AppTextView) bindings[23], (AppTextView) bindings[21], (AppTextView) bindings[28], (AppTextView) bindings[29], (AppTextView) bindings[14]);

        // -1 dirties every bit; invalidateAll below resets it to 1 and schedules the first pass.
        dirtyFlags = -1;
        rootScrollView = (ScrollView) bindings[0];
        // Clears the root's layout tag left from mapping, then stores this binding on the root
        // view with setRootTag.
        rootScrollView.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, each pass only clears the flag; the lock pairs with
        // invalidateAll's write.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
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
        // Any variable id is reported as handled, and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        // Field changes never trigger a rebind here, since no local fields are registered.
        return false;
    }
}
