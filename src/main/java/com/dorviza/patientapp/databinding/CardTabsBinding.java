/*
 * Binds a card layout of tabs, pagers, buttons and text views to typed view fields, with no data
 * variables bound. The public constructor walks the inflated root once through mapBindings, which
 * fills a 29-slot array using the id-to-slot table from the static block. The private constructor
 * then casts each slot to its view type, hands the slots to the superclass in a fixed order and
 * keeps slot 0 as the root card. Since nothing is observed, setVariable and onFieldChange store
 * nothing, and executeBindings only clears the dirty mask that invalidateAll sets.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardTabsBinding extends UpdateSymptomBinding {

    /**
     * Null because no included layouts are expanded, so mapBindings resolves views only through
     * the table below and the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slots 1 to 28 come from this table and
     * slot 0 is the root card.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot here must equal the index the private constructor reads for that view, for
        // example slot 1 is cast to the ScrollView.
        sViewsWithIds.put(2131363785, 1);
        sViewsWithIds.put(2131363686, 2);
        sViewsWithIds.put(2131362812, 3);
        sViewsWithIds.put(2131364395, 4);
        sViewsWithIds.put(2131364411, 5);
        sViewsWithIds.put(2131364412, 6);
        sViewsWithIds.put(2131364681, 7);
        sViewsWithIds.put(2131364207, 8);
        sViewsWithIds.put(2131364208, 9);
        sViewsWithIds.put(2131363156, 10);
        sViewsWithIds.put(2131362824, 11);
        sViewsWithIds.put(2131363131, 12);
        sViewsWithIds.put(2131364175, 13);
        sViewsWithIds.put(2131363685, 14);
        sViewsWithIds.put(2131362784, 15);
        sViewsWithIds.put(2131364485, 16);
        sViewsWithIds.put(2131364486, 17);
        sViewsWithIds.put(2131363878, 18);
        sViewsWithIds.put(2131363136, 19);
        sViewsWithIds.put(2131364695, 20);
        sViewsWithIds.put(2131362069, 21);
        sViewsWithIds.put(2131361979, 22);
        sViewsWithIds.put(2131361992, 23);
        sViewsWithIds.put(2131364696, 24);
        sViewsWithIds.put(2131363575, 25);
        sViewsWithIds.put(2131364043, 26);
        sViewsWithIds.put(2131362081, 27);
        sViewsWithIds.put(2131361972, 28);
    }
    /**
     * Root view of the layout, taken from slot 0 of the bindings array rather than from the id
     * table.
     */
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    public CardTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length, one more than the highest slot, 28, so every mapped view fits.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private CardTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields; the casts must follow the
        // superclass parameter order, since a slot holding another view type fails with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (com.dorviza.patientapp.customview.AppButton) bindings[28]
                , (com.dorviza.patientapp.customview.AppButton) bindings[22]
                , (com.dorviza.patientapp.customview.AppButton) bindings[23]
                , (com.dorviza.patientapp.customview.AppButton) bindings[21]
                , (com.dorviza.patientapp.customview.AppButton) bindings[27]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ScrollView) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[18]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[26]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
                , (android.view.View) bindings[7]
                , (com.dorviza.upadac.customview.UpaActivityViewPager) bindings[20]
                , (com.dorviza.upadac.customview.UpaActivityViewPager) bindings[24]
                );

        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag the root carried for mapping, freeing it once the views are found.
        this.cardView.setTag(null);
        setRootTag(root);


        // Runs last so the first rebind sees every view field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x1 is the only bit this binding uses, so this marks
            // everything dirty.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every id as set although no variable is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields, every change notice returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the mask, which keeps hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
