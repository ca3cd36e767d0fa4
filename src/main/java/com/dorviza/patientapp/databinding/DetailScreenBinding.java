/*
 * Connects a scrolling detail layout of 26 views (six buttons, eleven text views, images,
 * containers and a progress view) to the parent binding's fields. It holds no variables or
 * observed fields. mapBindings fills a 27-slot array once, and the private constructor passes
 * those slots to the parent in the parent's parameter order, not in slot order. Binding state is a
 * single dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailScreenBinding extends com.dorviza.patientapp.databinding.FragmentObiDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values run from 1 to 26 in put order, while the constructor below reads the slots in a
        // different order. For example, the id stored at slot 23 becomes the first button
        // argument, and slot 0 (the root) becomes the ScrollView argument.
        sViewsWithIds.put(2131362918, 1);
        sViewsWithIds.put(2131363935, 2);
        sViewsWithIds.put(2131363412, 3);
        sViewsWithIds.put(2131363919, 4);
        sViewsWithIds.put(2131363822, 5);
        sViewsWithIds.put(2131363323, 6);
        sViewsWithIds.put(2131364514, 7);
        sViewsWithIds.put(2131362367, 8);
        sViewsWithIds.put(2131364520, 9);
        sViewsWithIds.put(2131364515, 10);
        sViewsWithIds.put(2131364516, 11);
        sViewsWithIds.put(2131364517, 12);
        sViewsWithIds.put(2131364518, 13);
        sViewsWithIds.put(2131364519, 14);
        sViewsWithIds.put(2131364062, 15);
        sViewsWithIds.put(2131362919, 16);
        sViewsWithIds.put(2131364210, 17);
        sViewsWithIds.put(2131364057, 18);
        sViewsWithIds.put(2131363324, 19);
        sViewsWithIds.put(2131363558, 20);
        sViewsWithIds.put(2131362147, 21);
        sViewsWithIds.put(2131362124, 22);
        sViewsWithIds.put(2131362105, 23);
        sViewsWithIds.put(2131362143, 24);
        sViewsWithIds.put(2131362129, 25);
        sViewsWithIds.put(2131362122, 26);
    }

    public DetailScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one slot for the root plus one for each of the 26 mapped ids. An id added to the
        // table without raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DetailScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the observed-field count. Each cast must match the view type at that
        // slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[23]
            , (com.dorviza.patientapp.customview.AppButton) bindings[26]
            , (com.dorviza.patientapp.customview.AppButton) bindings[22]
            , (com.dorviza.patientapp.customview.AppButton) bindings[25]
            , (com.dorviza.patientapp.customview.AppButton) bindings[24]
            , (com.dorviza.patientapp.customview.AppButton) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (com.dorviza.patientapp.ui.common.ProgressView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[15]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[17]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[14]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            );
        // svCard is slot 0, the root ScrollView. Its tag is cleared here because setRootTag stores
        // this binding on the root next.
        this.svCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 (all bits set) so the binding counts as dirty even before invalidateAll runs in
     * the constructor.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the framework to schedule executeBindings. Because executeBindings only resets the
        // flag, the rebind finishes with no view changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until the next executeBindings clears
            // the flag.
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although this layout declares no variables to set.
        return true;
    }

}
