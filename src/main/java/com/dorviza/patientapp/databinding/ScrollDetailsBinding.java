/*
 * Binds a scrolling details layout to the fields of DoseHistoryBinding: two RecyclerViews, three
 * LinearLayouts, a RelativeLayout, two AppTextViews and a plain View. The NestedScrollView root is
 * kept in this class. There are no variables or expressions, so a binding pass only clears the
 * single dirty bit set by invalidateAll.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppTextView;

public class ScrollDetailsBinding extends DoseHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 are found by view id. Slots 0 and 1 have no entry and are located by layout
        // tag during mapBindings.
        sViewsWithIds.put(2131362758, 2);
        sViewsWithIds.put(2131363593, 3);
        sViewsWithIds.put(2131363460, 4);
        sViewsWithIds.put(2131363161, 5);
        sViewsWithIds.put(2131364491, 6);
        sViewsWithIds.put(2131363461, 7);
        sViewsWithIds.put(2131363158, 8);
        sViewsWithIds.put(2131364177, 9);
    }

    public ScrollDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ScrollDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The slots go in the base constructor's parameter order,
        // so a mismatched layout type fails at these casts.
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[5],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[7],
                (RelativeLayout) bindings[3],
                (AppTextView) bindings[9],
                (AppTextView) bindings[6]);
        // historyItem is one of the tag-located views, and clearing its tag leaves no binding
        // marker on it.
        this.historyItem.setTag(null);
        // The root NestedScrollView is not given to the base constructor, so this class holds it
        // and clears its tag.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the single pass; until then hasPendingBindings returns true.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, since nothing is bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
