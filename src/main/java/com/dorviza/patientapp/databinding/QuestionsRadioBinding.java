/*
 * Binds a radio-question layout whose views take no data expressions. Thirteen id-keyed views,
 * among them five radio buttons and a radio group, fill slots 1 to 13 of a fourteen-slot array and
 * go to the superclass, while the root layout stays in a private field. One variable id is
 * accepted and stored, and the rebind pass only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.assessment2.AssessmentQuestion;

public class QuestionsRadioBinding extends FeedbackOptionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is absent from the map because it holds the root, which is cast to LinearLayout
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363355, 1);
        sViewsWithIds.put(2131363434, 2);
        sViewsWithIds.put(2131363480, 3);
        sViewsWithIds.put(2131363350, 4);
        sViewsWithIds.put(2131363351, 5);
        sViewsWithIds.put(2131363352, 6);
        sViewsWithIds.put(2131363353, 7);
        sViewsWithIds.put(2131363354, 8);
        sViewsWithIds.put(2131363586, 9);
        sViewsWithIds.put(2131364202, 10);
        sViewsWithIds.put(2131364192, 11);
        sViewsWithIds.put(2131364080, 12);
        sViewsWithIds.put(2131363023, 13);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public QuestionsRadioBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private QuestionsRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, so the container in slot 13 comes first and the
        // five radio buttons follow as slots 4 to 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[4]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[5]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[6]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[8]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full invalidation. executeBindings clears the flags without
                // testing any bit, and hasPendingBindings only checks for a nonzero value.
                mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Id 44 is the only accepted variable; any other id returns false.
        if (44 == variableId) {
            setFeedback((AssessmentQuestion) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedback(@Nullable AssessmentQuestion Questions) {
        // Stores the question in the inherited feedback field without marking the binding dirty.
        this.feedback = Questions;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so property notifications never lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
