/*
 * Binds a scrolling video list-item layout to TrainingVideoBinding2's eleven view fields, among
 * them a media player view, a web view that reports its measured height, a progress bar, a play
 * button and several text views. The root ScrollView is not a superclass field, so this class
 * holds it in mboundView0. No data flows through the binding: every pass only clears the pending
 * flag that invalidateAll sets, and setVariable and onFieldChange keep no state.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemVideoBinding extends TrainingVideoBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        // Eleven ids fill slots 1 through 11; slot 0 is the root, giving the 12 passed to
        // mapBindings.
        sViewsWithIds.put(2131363687, 1);
        sViewsWithIds.put(2131364672, 2);
        sViewsWithIds.put(2131363396, 3);
        sViewsWithIds.put(2131363422, 4);
        sViewsWithIds.put(2131363122, 5);
        sViewsWithIds.put(2131364455, 6);
        sViewsWithIds.put(2131364047, 7);
        sViewsWithIds.put(2131364723, 8);
        sViewsWithIds.put(2131364477, 9);
        sViewsWithIds.put(2131364644, 10);
        sViewsWithIds.put(2131361814, 11);
    }

    /**
     * Starts as -1, so hasPendingBindings is true until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Keeps the root ScrollView from slot 0, since the superclass constructor only takes the child
     * views.
     */
    @NonNull

    private final ScrollView mboundView0;

    public ListItemVideoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {

        // Reads the flag under the lock that invalidateAll and executeBindings take to write it.
        synchronized(this) {

            if (mDirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override

    protected void executeBindings(){

        // A pass has no expressions to evaluate, so it only resets the flag.
        synchronized(this){

            mDirtyFlags = 0;
        }
    }

    @Override

    public void invalidateAll(){

        synchronized(this){

            // Marks a pass as pending; requestRebind schedules it, and executeBindings sets the
            // flag back to 0.
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Nothing is observed, so no field change ever triggers a rebind.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Any variable id is accepted and ignored.
        boolean variableSet = true;

        return variableSet;
    }

    private ListItemVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The slot order does not follow field order: slot 11 comes first and slot 0, the root, is
        // absent. Each index must match the id table above, or the casts fail or the wrong view
        // lands in a field.
        super(bindingComponent, root, 0

                , (com.dorviza.patientapp.customview.ListItemSmall) bindings[11]

                , (android.widget.LinearLayout) bindings[5]

                , (android.widget.ImageButton) bindings[3]

                , (android.widget.ProgressBar) bindings[4]

                , (android.widget.RelativeLayout) bindings[1]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[7]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[6]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[9]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[10]

                , (androidx.media3.ui.PlayerView) bindings[2]

                , (com.dorviza.risa.utils.MeasuredHeightWebView) bindings[8]

        );

        this.mboundView0 = (android.widget.ScrollView) bindings[0];

        // Only the root's tag is cleared; the other views were found by id.
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();

    }
}
