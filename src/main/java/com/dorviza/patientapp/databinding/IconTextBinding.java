/*
 * Maps a LinearLayout-rooted tree of six views into the ReportListItemBinding5 fields, using a
 * 7-slot array where slot 0 is the root, kept privately. A single dirty flag is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings; no variables or
 * observed fields exist, so passes change no views.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IconTextBinding extends ReportListItemBinding5  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    // view id to its index in the bindings array
    static {
        // Indices 1 to 6 fill the array of size 7 sized in the constructor, so a new view needs
        // the next index and a larger size.
        viewIds.put(2131362401, 1);
        viewIds.put(2131363609, 2);
        viewIds.put(2131362798, 3);
        viewIds.put(2131364157, 4);
        viewIds.put(2131362393, 5);
        viewIds.put(2131363079, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public IconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is one more than the largest index in viewIds, leaving slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindingsArray) {
        // The casts follow the superclass parameter order, so slot 5 goes first and slot 1 second.
        // The two plain View slots share a type, so swapping them compiles but fills the wrong
        // fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindingsArray[5]
            , (android.view.View) bindingsArray[1]
            , (android.widget.ImageView) bindingsArray[3]
            , (android.widget.LinearLayout) bindingsArray[6]
            , (android.widget.RelativeLayout) bindingsArray[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindingsArray[4]);
        this.rootLayout = (LinearLayout) bindingsArray[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
