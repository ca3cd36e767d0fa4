/*
 * Connects the views of an inflated dashboard layout to the view fields declared by
 * PinEntryBinding6, and tracks data-binding dirty state for a layout that has no variables. The
 * public constructor has mapBindings walk the view tree into a 25-slot array, using viewsWithIds
 * to choose each view's slot. The private constructor then casts those slots into the superclass
 * fields. No variable is ever stored, so dirtyFlags only ever carries the single bit set by
 * invalidateAll, and executeBindings just clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class DashboardScreenBinding extends PinEntryBinding6 {

    /**
     * A null value tells mapBindings there are no included sub-layouts to resolve into their own
     * bindings.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Maps a view id to its slot in the bindings array; the static block fills it once, before any
     * instance is built.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x1, and every
     * later read or write happens under the instance lock.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 1 to 24 are assigned here. Slot 0 is not listed; the private constructor casts it
        // to the root RelativeLayout.
        viewsWithIds.put(2131362906, 1);
        viewsWithIds.put(2131363581, 2);
        viewsWithIds.put(2131362339, 3);
        viewsWithIds.put(2131362340, 4);
        viewsWithIds.put(2131363632, 5);
        viewsWithIds.put(2131363395, 6);
        viewsWithIds.put(2131362410, 7);
        viewsWithIds.put(2131362411, 8);
        viewsWithIds.put(2131362412, 9);
        viewsWithIds.put(2131362413, 10);
        viewsWithIds.put(2131362414, 11);
        viewsWithIds.put(2131362415, 12);
        viewsWithIds.put(2131363880, 13);
        viewsWithIds.put(2131363314, 14);
        viewsWithIds.put(2131363315, 15);
        viewsWithIds.put(2131363316, 16);
        viewsWithIds.put(2131363317, 17);
        viewsWithIds.put(2131363318, 18);
        viewsWithIds.put(2131363319, 19);
        viewsWithIds.put(2131363320, 20);
        viewsWithIds.put(2131363321, 21);
        viewsWithIds.put(2131363322, 22);
        viewsWithIds.put(2131363313, 23);
        viewsWithIds.put(2131362113, 24);
    }

    public DashboardScreenBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // The size of 25 covers the root slot plus the 24 listed ids. A listed view that is absent
        // from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes,
                viewsWithIds));
    }

    private DashboardScreenBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 0 means no observable fields are registered. The casts follow the superclass
        // parameter order, not slot order; slot 24 goes first. A view of the wrong type fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
                , (AppButton) bindings[24]
                , (AppTextView) bindings[3]
                , (AppTextView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (View) bindings[1]
                , (AppButton) bindings[23]
                , (AppButton) bindings[14]
                , (AppButton) bindings[15]
                , (AppButton) bindings[16]
                , (AppButton) bindings[17]
                , (AppButton) bindings[18]
                , (AppButton) bindings[19]
                , (AppButton) bindings[20]
                , (AppButton) bindings[21]
                , (AppButton) bindings[22]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[5]
                , (TableLayout) bindings[13]
        );
        // Clears the root's binding tag once the mapping is done, and setRootTag then attaches
        // this binding object to the root view.
        this.rlParent.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled rebind sees a fully constructed object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single full-refresh
            // bit before requestRebind schedules executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings has run once.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, but nothing is stored because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only binding work is clearing the flags, which ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered (local field count 0), so there is no field change to react to.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
