/*
 * Binds an assessment question layout to the fields of FeedbackRatingBinding2: layouts, five
 * AppRadioButton options in a RadioGroup, a ListItemSmall and three text views. It takes one
 * variable, an AssessmentQuestion under id 44. mapBindings fills 14 slots, with slot 0 as the root
 * feedbackLayout. The question is stored by setFeedbackModel, but executeBindings only clears the
 * flags, so no view is filled from it here.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.assessment2.AssessmentQuestion;

import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;

public class QuestionsBinding extends FeedbackRatingBinding2 {

    /**
     * Null means no included layouts are bound through mapBindings.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 is named for feedbackModel and bit 0x2 is the full-refresh bit. Starts at -1 until
     * the constructor runs invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 1 to 13, including the five radio buttons in slots 4 to 8; slot 0 is the root
        // LinearLayout.
        viewsWithIds.put(2131363355, 1);
        viewsWithIds.put(2131363434, 2);
        viewsWithIds.put(2131363480, 3);
        viewsWithIds.put(2131363350, 4);
        viewsWithIds.put(2131363351, 5);
        viewsWithIds.put(2131363352, 6);
        viewsWithIds.put(2131363353, 7);
        viewsWithIds.put(2131363354, 8);
        viewsWithIds.put(2131363073, 9);
        viewsWithIds.put(2131364202, 10);
        viewsWithIds.put(2131364192, 11);
        viewsWithIds.put(2131364080, 12);
        viewsWithIds.put(2131363023, 13);
    }

    public QuestionsBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // 14 slots: the root plus thirteen listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes,
                viewsWithIds));
    }

    private QuestionsBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // 0 observable fields, so the model is never watched for changes. Casts follow the
        // superclass order, so slots 4 to 8 pass as the five radio buttons.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[9]
                , (AppRadioButton) bindings[4]
                , (AppRadioButton) bindings[5]
                , (AppRadioButton) bindings[6]
                , (AppRadioButton) bindings[7]
                , (AppRadioButton) bindings[8]
                , (ListItemSmall) bindings[1]
                , (LinearLayout) bindings[2]
                , (RadioGroup) bindings[3]
                , (AppTextView) bindings[12]
                , (AppTextView) bindings[11]
                , (AppTextView) bindings[10]
        );
        this.feedbackLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, leaving bit 0x1 for the model.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 44 is accepted. Other ids return false, and a value that is not an
        // AssessmentQuestion fails the cast.
        if (44 == variableId) {
            setFeedbackModel((AssessmentQuestion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedbackModel(@Nullable AssessmentQuestion Questions) {
        // Stores the question only; it does not set bit 0x1 or request a rebind.
        this.feedbackModel = Questions;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags; no view reads feedbackModel during this pass.
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): feedbackModel
        flag 1 (0x2L): null
    flag mapping end*/
}
