/*
 * Binds a symptom-tracker layout whose root ScrollView is itself a superclass field, so no
 * separate root field is needed. Views are found once through mapBindings and cast into
 * SymptomTrackerBinding's fields: four plain views, six LinearLayouts, the scroll view and a title
 * AppTextView. The class binds no data. Its single flag only says whether a pass is pending;
 * invalidateAll sets it and requests a pass, and executeBindings clears it.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollContentBinding3 extends SymptomTrackerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // Eleven ids fill slots 1 through 11; slot 0 holds the root ScrollView, so mapBindings is
        // asked for 12 entries.
        sViewsWithIds.put(2131364035, 1);
        sViewsWithIds.put(2131362979, 2);
        sViewsWithIds.put(2131363087, 3);
        sViewsWithIds.put(2131363022, 4);
        sViewsWithIds.put(2131362400, 5);
        sViewsWithIds.put(2131363019, 6);
        sViewsWithIds.put(2131362396, 7);
        sViewsWithIds.put(2131363020, 8);
        sViewsWithIds.put(2131362397, 9);
        sViewsWithIds.put(2131363046, 10);
        sViewsWithIds.put(2131362398, 11);
    }

    /**
     * Starts nonzero so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ScrollContentBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {

        // Synchronized with invalidateAll and executeBindings, the two methods that write the
        // flag.
        synchronized(this) {

            if (mDirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override

    protected void executeBindings(){

        // No expressions to evaluate; the pass only clears the flag.
        synchronized(this){

            mDirtyFlags = 0;
        }
    }

    @Override

    public void invalidateAll(){

        synchronized(this){

            // Any nonzero value marks the binding pending; requestRebind schedules the clearing
            // pass.
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are tracked, so changes never cause a rebind.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Every variable id is accepted and nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    private ScrollContentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The slot order differs from field order: the four plain views come from slots 7, 9, 11
        // and 5, and the LinearLayouts from slots 2, 6, 8, 4, 10 and 3. Slot 0, the root, becomes
        // the scrollView field.
        super(bindingComponent, root, 0

                , (android.view.View) bindings[7]

                , (android.view.View) bindings[9]

                , (android.view.View) bindings[11]

                , (android.view.View) bindings[5]

                , (android.widget.LinearLayout) bindings[2]

                , (android.widget.LinearLayout) bindings[6]

                , (android.widget.LinearLayout) bindings[8]

                , (android.widget.LinearLayout) bindings[4]

                , (android.widget.LinearLayout) bindings[10]

                , (android.widget.LinearLayout) bindings[3]

                , (android.widget.ScrollView) bindings[0]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[1]

        );
        // scrollView is the root, so clearing its tag here covers the root before setRootTag runs.
        this.scrollView.setTag(null);

        setRootTag(root);

        invalidateAll();

    }
}
