/*
 * Binds a view tree rooted at a LinearLayout to SymptomCheckBinding's ten view parameters: three
 * AppCheckBoxes, three LinearLayouts and four AppTextViews taken from slots 1 to 10 of the array
 * mapBindings fills. There are no variables or observed fields, so the only state is a dirty mask.
 * invalidateAll sets the mask and executeBindings clears it, and neither method changes a view
 * after construction.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;

public class CheckboxGroupBinding extends SymptomCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten resource ids, each paired with the array slot that mapBindings should fill; the root
        // keeps slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364405, 1);
        sViewsWithIds.put(2131363075, 2);
        sViewsWithIds.put(2131362201, 3);
        sViewsWithIds.put(2131364400, 4);
        sViewsWithIds.put(2131363084, 5);
        sViewsWithIds.put(2131362202, 6);
        sViewsWithIds.put(2131364401, 7);
        sViewsWithIds.put(2131363000, 8);
        sViewsWithIds.put(2131362197, 9);
        sViewsWithIds.put(2131364402, 10);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;
    public CheckboxGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 11 is the ten mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CheckboxGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Views are passed in the superclass
        // constructor's order rather than slot order, so slot 9 comes first; each cast throws
        // ClassCastException if the view at that id has another type.
        super(bindingComponent, root, 0
            , (AppCheckBox) bindings[9]
            , (AppCheckBox) bindings[3]
            , (AppCheckBox) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (AppTextView) bindings[4]
            , (AppTextView) bindings[7]
            , (AppTextView) bindings[10]
            , (AppTextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root so
        // it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x1 and requests the first rebind.
        invalidateAll();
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
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    /**
     * Nothing is registered for observation, and the false result asks for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
