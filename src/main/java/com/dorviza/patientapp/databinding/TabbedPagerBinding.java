/*
 * Builds a binding with no variables for a layout holding a tab bar, a pager, a header list and an
 * empty-history text. mapBindings collects eight views, and all of them go to the
 * TrackHistoryBinding constructor, with the root LinearLayout in slot 0. The dirty flags only
 * track whether a pass is pending; executeBindings clears them without touching any view.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class TabbedPagerBinding extends TrackHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPagerTcoActivity, 1);
        sViewsWithIds.put(R.id.cvTabLayoutContent, 2);
        sViewsWithIds.put(R.id.clHeader, 3);
        sViewsWithIds.put(R.id.no_history, 4);
        sViewsWithIds.put(R.id.tab_layout_track_now, 5);
        sViewsWithIds.put(R.id.metrics, 6);
        sViewsWithIds.put(R.id.track_pager, 7);
    }
    /**
     * All bits are set at first so hasPendingBindings is true until executeBindings runs;
     * invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public TabbedPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0, which has no id entry above, and seven id-mapped views
        // in slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.upadac.customview.UpaActivityViewPager) bindings[7]
            );
        // The root's tag is cleared once captured; setRootTag then tags the root with this binding
        // so later lookups on that view return it.
        this.llBaseActivity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable is declared, yet every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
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
}
