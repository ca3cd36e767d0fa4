package com.dorviza.patientapp.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TreatmentRegistrationBinding;
import com.dorviza.patientapp.utils.AppUtils;
import report.model.CodeValue;

import java.util.List;
import java.util.Locale;

/**
 * Adapter for the selectable condition cards of the treatment registration form.
 * it has following functionalities:
 * showing each value's title and its selected/non-selected state
 * adding a click(tap) listener
 * clearing the other selections of the form when an item is selected
 */
public class DiagnosisCardAdapter extends RecyclerView.Adapter<DiagnosisCardAdapter.DiagnosticViewHolder> {
    private final TreatmentRegistrationBinding rootBinding;
    private final List<CodeValue> diagnosticValues;
    private final ValueSelectedListener listener;

    /**
     * Constructor that defaults the data source parameters
     *
     * @param diagnosticValues list of elements that will be displayed.
     * @param rootBinding      binding of the view in which this list is being added.
     * @param listener         onValueSelected listener on item.
     */
    public DiagnosisCardAdapter(final List<CodeValue> diagnosticValues,
                                    final TreatmentRegistrationBinding rootBinding,
                                    final ValueSelectedListener listener) {
        this.diagnosticValues = diagnosticValues;
        this.rootBinding = rootBinding;
        this.listener = listener;
    }

    /**
     * When ViewState, its session, or the legal guardian flag is missing or false, the patient
     * screen name is used.
     */
    private String getScreenName() {
        final boolean isForRepresentative = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        final String registrationStepName = isForRepresentative ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
        return TrackingFacade
                .buildFullScreenName(Brand.HUMIRA, registrationStepName, "registration", "", "");
    }

    /**
     * Every event field is a fixed string except the lower-cased condition value and the legal
     * guardian variant of the names.
     */
    private void trackFieldValue(final String value) {
        final boolean isForRepresentative = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        final String registrationScreenName = isForRepresentative ? "registration (legal guardian)" : "registration (patient)";
        final String registrationStepName = isForRepresentative ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
        TrackingFacade.trackFormSubmit(Brand.HUMIRA, getScreenName(), registrationStepName,
                "humira - " + registrationScreenName, "step 3", "form-interaction", "registration",
                "what condition is humira (adalimumab) treating?", value, "",
                "", "", "", "registration", "sign up");
    }

    /**
     * method for binding each item's data to the view holder
     *
     * @param holder   holder of the item
     * @param position position of item in the list.
     */
    @Override
    public void onBindViewHolder(final DiagnosticViewHolder holder, final int position) {
        holder.bind(diagnosticValues.get(position));
    }

    /**
     * @return the complete size of items that will be displayed in the list.
     */
    @Override
    public int getItemCount() {
        return diagnosticValues.size();
    }

    /**
     * inflates the item layout and wraps it in a ViewHolder
     *
     * @param parent   parent of all items
     * @param viewType type of view
     * @return custom ViewHolder with the item's binding
     */
    @NonNull
    @Override
    public DiagnosticViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_of_rectangular_card_with_text, parent, false);
        return new DiagnosticViewHolder(binding);
    }

    /**
     * viewHolder containing a single selectable item view
     */
    class DiagnosticViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        DiagnosticViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * when an item in the list is selected.
         *
         * @param item selected element.
         * @param v    clicked view.
         */
        private void onItemClick(final Object item, final View v) {

            // bind only passes elements of diagnosticValues, so this cast holds.
            final CodeValue selectedCodeValue = (CodeValue) item;
            final int selectedEntityId = selectedCodeValue.getCodeValueId();

            // saving the selected item's id in the session.
            final ViewState viewState = ViewState.getInstance();
            // With no session the selection is not stored, but the form below is still reset.
            if (viewState.getAppSession() != null) {
                viewState.getAppSession().setDaysSupply(selectedEntityId);
            }

            //clearing the other selections because only 1 selection at a time.
            rootBinding.llTreatmentBegin.setBackground(null);
            rootBinding.textDiagnosisSelectionError.setVisibility(View.GONE);
            rootBinding.rlSecondaryCondition.setBackground(null);
            rootBinding.textDiagnosisSecondarySelectionError.setVisibility(View.GONE);
            // Everything from here to the listener call undoes selections that depended on the
            // previous condition.
            AppUtils.removeTopBannerView(rootBinding.rlParent);
            AccessibilityHelper.setDescription(rootBinding.llTreatmentBegin, binding.getRoot().getContext().getString(R.string.c_accessibility_toggle_button));
            if (viewState.getAppSession() != null) {
                // The medication choice is reset to -1 so it cannot outlive a change of condition.
                viewState.getAppSession().setSelectedMedicationId(-1);
            }
            // These sections are hidden before the listener runs, so anything the listener shows
            // again is not overwritten by this reset.
            rootBinding.rvSecondary.setVisibility(View.GONE);
            rootBinding.lineView2.setVisibility(View.GONE);
            rootBinding.lineViewBottom2.setVisibility(View.GONE);
            // The medication list may not have an adapter yet; when it has one, its rows are
            // redrawn in their cleared state.
            if (rootBinding.rvSecondary.getAdapter() != null) {
                rootBinding.rvSecondary.getAdapter().notifyDataSetChanged();
            }
            rootBinding.secondaryConditionGroup.clearCheck();
            // Redraws every card in this list so that only the current selection appears selected.
            notifyDataSetChanged();

            //further logic of the registration activity for this selection is triggered here.
            if (listener != null) {
                listener.onValueSelected(selectedCodeValue);
            }

            // Track selected value
            final String conditionValue = selectedCodeValue.getValue().toLowerCase(Locale.getDefault());
            trackFieldValue(conditionValue);
        }

        /**
         * binding the item view with its element.
         *
         * @param item individual element linked with the item.
         */
        @SuppressLint("NotifyDataSetChanged")
        void bind(final Object item) {
            // executePendingBindings applies the new item at once, so the text read below belongs
            // to this item and not to the one this view last showed.
            binding.setVariable(BR.codevalue, item);
            binding.executePendingBindings();
            final TextView diagnosisTextView = binding.getRoot().findViewById(R.id.text);
            final ImageView rightArrow = binding.getRoot().findViewById(R.id.right_arrow);
            final RelativeLayout constraintLayout = binding.getRoot().findViewById(R.id.constraint_layout);
            // The arrow's visibility, as the binding sets it, decides which accessibility suffix
            // is announced.
            if (rightArrow.getVisibility() == View.VISIBLE) {
                AccessibilityHelper.setDescription(diagnosisTextView, diagnosisTextView.getText() + binding.getRoot().getContext().getString(R.string.c_accessibility));
            } else {
                AccessibilityHelper.setDescription(diagnosisTextView, diagnosisTextView.getText() + binding.getRoot().getContext().getString(R.string.c_accessibility_toggle));
            }
            AccessibilityHelper.markAsButton(constraintLayout);
            // The click listener is replaced on each bind so that it always refers to the item
            // currently shown.
            binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
        }
    }

    /**
     * this interface is used for doing any logic from registration Activity when something is selected.
     */
    public interface ValueSelectedListener {
        /**
         * interface method for any implementation that should be done on click(selection).
         *
         * @param selectedValue selected element.
         */
        void onValueSelected(final CodeValue selectedValue);
    }
}
