/*
 * Concrete binding for a TrainingVideoBinding layout with no variables or expressions. The
 * constructor gathers the layout's views into a twelve-slot array through mapBindings and
 * viewIdMap. It hands slots 1 to 11 to the superclass, including a PlayerView and a
 * MeasuredHeightWebView, and keeps slot 0 as the root ScrollView. dirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it under the instance lock.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public class VideoContentBinding extends TrainingVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Eleven view ids map to slots 1 to 11; slot 0 is absent and is used for the root ScrollView.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        viewIdMap.put(2131363688, 1);
        viewIdMap.put(2131364672, 2);
        viewIdMap.put(2131363396, 3);
        viewIdMap.put(2131363422, 4);
        viewIdMap.put(2131363122, 5);
        viewIdMap.put(2131364455, 6);
        viewIdMap.put(2131364047, 7);
        viewIdMap.put(2131364722, 8);
        viewIdMap.put(2131364477, 9);
        viewIdMap.put(2131364644, 10);
        viewIdMap.put(2131364654, 11);
    }
    // views
    @NonNull
    private final ScrollView scrollRoot;

    public VideoContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 is the highest slot, 11, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    /**
     * Views reach the superclass in its parameter order, not slot order: slot 5 goes first as a
     * LinearLayout, then slots 3, 4 and 1. Any cast that does not match the real view type throws
     * ClassCastException.
     */
    private VideoContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageButton) bindings[3]
            , (ProgressBar) bindings[4]
            , (RelativeLayout) bindings[1]
            , (AppTextView) bindings[7]
            , (AppTextView) bindings[6]
            , (AppTextView) bindings[9]
            , (AppTextView) bindings[10]
            , (ListItemSmall) bindings[11]
            , (PlayerView) bindings[2]
            , (MeasuredHeightWebView) bindings[8]
            );
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the root's tag once mapping has located it.
        this.scrollRoot.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Forces an initial rebind pass right after construction.
        invalidateAll();
    }

    /**
     * Nonzero at start, so the binding reports pending work until executeBindings first runs.
     */
    private long dirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit suffices because nothing else can mark the binding dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind only resets the flag.
            dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever schedules a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
