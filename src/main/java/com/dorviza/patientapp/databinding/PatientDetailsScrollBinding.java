/*
 * Finds the views of a scroll layout of symptom rows by id and passes them to LogDetailBinding's
 * constructor. It keeps a dirty-flag word but has no variables or observed fields, so
 * executeBindings only clears the flags and pushes no values into views.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class PatientDetailsScrollBinding extends LogDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.rl_content, 1);
        viewsWithIds.put(R.id.section_symptoms_parent, 2);
        viewsWithIds.put(R.id.tv_facial_swelling, 3);
        viewsWithIds.put(R.id.ib_facial_swelling, 4);
        viewsWithIds.put(R.id.ll_facial_swelling, 5);
        viewsWithIds.put(R.id.ib_extreme_fatigue, 6);
        viewsWithIds.put(R.id.ll_extreme_fatigue, 7);
        viewsWithIds.put(R.id.ib_difficult_swallowing, 8);
        viewsWithIds.put(R.id.ll_difficulty_swallowing, 9);
        viewsWithIds.put(R.id.ib_nausea, 10);
    }

    public PatientDetailsScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id ib_nausea lands in bindings[10] and becomes the second
        // view argument to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private PatientDetailsScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the superclass that no observable fields are tracked, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // Tags the root with this binding so a later lookup on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 because field initializers run right after the super call. invalidateAll in the
     * constructor then sets it to 1, marking one pending rebind.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until
            // executeBindings runs.
            dirtyFlags = 1L;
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
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll means hasPendingBindings returns false
            // from here until the next invalidation.
            this.dirtyFlags = 0;
        }
    }
}
