/*
 * Wires a FrameLayout-rooted view tree into the LogInjectionBinding view fields. The public
 * constructor has mapBindings walk the root and fill a 33-slot array, placing each view at the
 * index viewIds gives it and the root at slot 0. The private constructor then casts the slots to
 * the types the superclass constructor expects. Binding state is a single dirty flag guarded by
 * the instance lock: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. No variables or observable fields are tracked, so a rebind writes
 * nothing to the views.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DoseSetupBinding extends LogInjectionBinding  {

    /**
     * This binding declares no included layouts, so mapBindings gets null here and fills slots
     * only from viewIds and the root.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Index 0 is absent on purpose because mapBindings puts the root there, so entries run from 1
     * to 32 to fit the array of 33.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // view id to its index in the bindings array
    static {
        viewIds.put(2131363856, 1);
        viewIds.put(2131363561, 2);
        viewIds.put(2131363602, 3);
        viewIds.put(2131362679, 4);
        viewIds.put(2131364455, 5);
        viewIds.put(2131364047, 6);
        viewIds.put(2131364138, 7);
        viewIds.put(2131362754, 8);
        viewIds.put(2131364137, 9);
        viewIds.put(2131363943, 10);
        viewIds.put(2131363944, 11);
        viewIds.put(2131364134, 12);
        viewIds.put(2131363942, 13);
        viewIds.put(2131362738, 14);
        viewIds.put(2131364447, 15);
        viewIds.put(2131362122, 16);
        viewIds.put(2131362150, 17);
        viewIds.put(2131362126, 18);
        viewIds.put(2131362117, 19);
        viewIds.put(2131362148, 20);
        viewIds.put(2131362137, 21);
        viewIds.put(2131363612, 22);
        viewIds.put(2131363030, 23);
        viewIds.put(2131362507, 24);
        viewIds.put(2131363875, 25);
        viewIds.put(2131364692, 26);
        viewIds.put(2131363559, 27);
        viewIds.put(2131362047, 28);
        viewIds.put(2131361974, 29);
        viewIds.put(2131362967, 30);
        viewIds.put(2131362681, 31);
        viewIds.put(2131364461, 32);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the single bit this
     * class uses, and it stays non-zero until executeBindings runs.
     */
    private long dirtyFlags = -1L;
    public DoseSetupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 33 must be at least one more than the largest index in viewIds (32), since slot
        // 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includes, viewIds));
    }
    private DoseSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindingsArray) {
        // Slots are passed in the superclass constructor's parameter order, not index order, and
        // the local field count is 0 because nothing is observed. Moving a cast here would hand a
        // view to the wrong field, or throw ClassCastException if the types differ.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindingsArray[29]
            , (com.dorviza.patientapp.customview.AppButton) bindingsArray[28]
            , (com.dorviza.patientapp.customview.AppButton) bindingsArray[19]
            , (com.dorviza.patientapp.customview.AppButton) bindingsArray[16]
            , (com.dorviza.patientapp.customview.AppButton) bindingsArray[18]
            , (com.dorviza.patientapp.customview.AppButton) bindingsArray[21]
            , (com.dorviza.patientapp.customview.AppButton) bindingsArray[20]
            , (com.dorviza.patientapp.customview.AppButton) bindingsArray[17]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindingsArray[24]
            , (ImageView) bindingsArray[4]
            , (ImageView) bindingsArray[31]
            , (android.widget.ImageView) bindingsArray[14]
            , (android.widget.ImageView) bindingsArray[8]
            , (android.widget.LinearLayout) bindingsArray[30]
            , (android.widget.LinearLayout) bindingsArray[23]
            , (android.widget.RelativeLayout) bindingsArray[27]
            , (android.widget.RelativeLayout) bindingsArray[2]
            , (android.widget.RelativeLayout) bindingsArray[3]
            , (android.widget.RelativeLayout) bindingsArray[22]
            , (com.dorviza.risa.customview.RisaScrollView) bindingsArray[1]
            , (com.google.android.material.tabs.TabLayout) bindingsArray[25]
            , (android.widget.LinearLayout) bindingsArray[13]
            , (ImageView) bindingsArray[11]
            , (LinearLayout) bindingsArray[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[6]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[9]
            , (android.widget.LinearLayout) bindingsArray[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[15]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindingsArray[32]
            , (com.dorviza.risa.customview.RisaActivityViewPager) bindingsArray[26]);
        // Slot 0 is the root the tree was mapped from; it is kept here because the superclass
        // receives only the inner views.
        this.rootLayout = (FrameLayout) bindingsArray[0];
        // The plain tag is cleared first, then setRootTag records this binding on root so the
        // binding can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must run last, after every field is set, because it schedules a rebind that may touch
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is under the lock; requestRebind is called after the lock is
        // released.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked; there are no child bindings to ask, since
            // includes is null.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
