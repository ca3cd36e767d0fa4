/*
 * Binds a LinearLayout-rooted layout of images, relative layouts and text views to seventeen view
 * references for data binding. There are no variables or expressions. The constructor fills the
 * PainLocationBinding fields from the mapped slots, clears the root's tag and calls invalidateAll.
 * After that, invalidateAll, hasPendingBindings and executeBindings share only mDirtyFlags, under
 * the instance lock.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class ResourceListBinding extends PainLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Sixteen ids fill slots 1 to 16. The root, slot 0, is not listed and reaches the
        // superclass as the eighth argument, a LinearLayout.
        viewsWithIds.put(R.id.img_axial_pain_percentage, 1);
        viewsWithIds.put(R.id.img_body, 2);
        viewsWithIds.put(R.id.labels_container, 3);
        viewsWithIds.put(R.id.llPatternFiveList, 4);
        viewsWithIds.put(R.id.minimalComparisonLayout, 5);
        viewsWithIds.put(R.id.clComparedPatternsToggle, 6);
        viewsWithIds.put(R.id.tvComparePatternsHeader, 7);
        viewsWithIds.put(R.id.dayJournalDescriptionView, 8);
        viewsWithIds.put(R.id.comparePattern, 9);
        viewsWithIds.put(R.id.tvComparePatterns, 10);
        viewsWithIds.put(R.id.llPatternDates, 11);
        viewsWithIds.put(R.id.patternsLoader, 12);
        viewsWithIds.put(R.id.llComparedPatternNights, 13);
        viewsWithIds.put(R.id.resultsTextView, 14);
        viewsWithIds.put(R.id.reload, 15);
        viewsWithIds.put(R.id.footerRootText, 16);
    }

    public ResourceListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: sixteen ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private ResourceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are listed by superclass parameter order, not by slot. For example, slot 15
        // (R.id.reload) is the third ImageView. Every view must match the type it is cast to.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[8]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
        );
        // Clears the tag that mapBindings used to find this view.
        this.painContainer.setTag(null);
        // Records this binding on the root view's tag for later lookup.
        setRootTag(root);
        // The first pass is scheduled here so hasPendingBindings reports true from construction
        // until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag; the next executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so any id returns true with nothing stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, a pass only resets the flags to zero.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
