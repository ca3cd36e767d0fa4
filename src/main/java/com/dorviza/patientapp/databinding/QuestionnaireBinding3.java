/*
 * Binds a LinearLayout-rooted question layout, with five AppRadioButtons and a RadioGroup, to
 * FeedbackRatingBinding's fields. It accepts one variable, an AssessmentQuestion, through
 * setVariable or setViewModel. mapBindings fills 14 slots from sViewsWithIds, and the private
 * constructor casts them up. The question is only kept in the inherited viewModel field;
 * executeBindings writes no views and just clears dirtyFlags.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assessment2.AssessmentQuestion;

public class QuestionnaireBinding3 extends FeedbackRatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to a slot from 1 to 13; the root takes slot 0.
        sViewsWithIds.put(2131363355, 1);
        sViewsWithIds.put(2131363434, 2);
        sViewsWithIds.put(2131363480, 3);
        sViewsWithIds.put(2131363350, 4);
        sViewsWithIds.put(2131363351, 5);
        sViewsWithIds.put(2131363352, 6);
        sViewsWithIds.put(2131363353, 7);
        sViewsWithIds.put(2131363354, 8);
        sViewsWithIds.put(2131363073, 9);
        sViewsWithIds.put(2131364202, 10);
        sViewsWithIds.put(2131364192, 11);
        sViewsWithIds.put(2131364080, 12);
        sViewsWithIds.put(2131363023, 13);
    }

    private long dirtyFlags = -1L;

    public QuestionnaireBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private QuestionnaireBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed first, and the parent keeps it as llFeedback; the radio
        // buttons sit in slots 4 to 8.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[4]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[5]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[6]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[7]
            , (com.dorviza.patientapp.customview.AppRadioButton) bindings[8]
            , (com.dorviza.patientapp.customview.ListItemSmall) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[11]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            );
        this.llFeedback.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 rather than 0x1; hasPendingBindings only tests for nonzero, so either
                // value marks a rebind as pending.
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Only variable id 44 is handled; any other id returns false, so the caller knows it
            // was not taken. A non-null value of another type makes the cast throw
            // ClassCastException, while null passes the cast.
            if (44 == variableId) {
                setViewModel((AssessmentQuestion) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AssessmentQuestion Questions) {
        // Stores the question, which may be null, in the inherited viewModel field.
        this.viewModel = Questions;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

}
