/*
 * Binds the goal edit layout to StartDateBinding. The layout has a RelativeLayout root holding a
 * LinearLayout, and that LinearLayout includes a nested overlay layout. Besides finding twelve
 * views by id, this binding owns the overlay's child binding: it registers itself as the overlay's
 * container and passes on the lifecycle owner, invalidation and execution to it, and it counts the
 * overlay's pending work as its own. An overlay change reported on local field 0 sets bit 0x1 and
 * asks for a rebind. executeBindings clears the flags and then runs the overlay's pending
 * bindings.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorviza.patientapp.R;

public class GoalEditBinding4 extends StartDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits inside slot 1, the content LinearLayout, and its binding lands in slot
        // 2. That leaves slots 3 to 14 for the plain views below, making 15 slots in all.
        sIncludes.setIncludes(1, new String[]{"upadac_edit_goal_text_overlay"}
            , new int[]{2}
            , new int[]{R.layout.upadac_edit_goal_text_overlay});
        sViewsWithIds.put(R.id.image_separator_line, 3);
        sViewsWithIds.put(R.id.image_right_separator_line, 4);
        sViewsWithIds.put(R.id.progress_icon, 5);
        sViewsWithIds.put(R.id.view_goal_setting, 6);
        sViewsWithIds.put(R.id.view_space, 7);
        sViewsWithIds.put(R.id.image_var, 8);
        sViewsWithIds.put(R.id.id_linear_layout_countView, 9);
        sViewsWithIds.put(R.id.spinner_image, 10);
        sViewsWithIds.put(R.id.spinner_arrow, 11);
        sViewsWithIds.put(R.id.header_view, 12);
        sViewsWithIds.put(R.id.note_text, 13);
        sViewsWithIds.put(R.id.suggest_other_text, 14);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    @NonNull
    private final LinearLayout mContentLayout;

    public GoalEditBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private GoalEditBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the count of local observable fields; the one field is watched as
        // local id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (GoalEditOverlayBinding) bindings[2]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[14]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            );
        // setContainedBinding records this binding as the overlay's container, so rebinds the
        // overlay requests are routed through this parent and its schedule.
        setContainedBinding(this.llGoalEditOverlay);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down so the overlay's observations follow this binding's
        // lifecycle.
        this.llGoalEditOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the overlay counts as pending here, because executeBindings runs the
        // overlay too.
        if (llGoalEditOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, which lies above the overlay's 0x1 bit, to mark this layout dirty. The
            // overlay is invalidated separately on the next line.
            mDirtyFlags = 0x2L;
        }
        llGoalEditOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the overlay binding. Any other local id is not observed and
                // returns false.
                return onLlGoalEditOverlayChanged((GoalEditOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLlGoalEditOverlayChanged(GoalEditOverlayBinding llGoalEditOverlay, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1, the overlay bit in the flag mapping below, and returning
            // true makes ViewDataBinding request a rebind. Other field ids are ignored.
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // Runs after the flags are cleared, so a change raised while the overlay executes sets a
        // fresh bit and leaves work pending.
        ViewDataBinding.executeBindingsOn(llGoalEditOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llGoalEditOverlay
    flag mapping end*/
}
