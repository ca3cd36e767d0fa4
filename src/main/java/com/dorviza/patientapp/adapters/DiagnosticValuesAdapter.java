/*
 * Shows a list of CodeValue conditions as data-bound rows and reacts when one is tapped. A tap
 * passes the item's code value id to the shared session from ViewState. It then rebinds every row
 * and adjusts the host registration screen through its binding: the register button background
 * changes, the selection error is hidden and, when the session's days supply is positive, the top
 * banner is removed. Last, it sends an analytics form event carrying the lowercased condition
 * value. Whether the session is linked picks the guardian or patient wording used in both tracking
 * calls.
 */
package com.dorviza.patientapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TreatmentRegistrationBinding;
import com.dorviza.patientapp.utils.AppUtils;
import app.util3.Logger;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import report.model.CodeValue;

/**
 * This class is responsible for binding the data item value with the UI elements of the
 * diagnostic disease list.This is a custom adapter class which extends the recycler view list
 * adapter and have a view holder to hold the reference of the UI component.
 */
public class DiagnosticValuesAdapter extends RecyclerView.Adapter<DiagnosticValuesAdapter.DiagnosticViewHolder>
{
    private final Context context;
    private final List<CodeValue> diagnosticValues;
    /**
     * Binding of the host registration screen; row taps reach into it directly to change the
     * register button, the error text and the banner container.
     */
    private final TreatmentRegistrationBinding rootBinding;

    public DiagnosticValuesAdapter(final Context context, final List<CodeValue> diagnosticVals,
                                   final TreatmentRegistrationBinding registrationBinding) {
        this.diagnosticValues = diagnosticVals;
        this.context = context;
        this.rootBinding = registrationBinding;
    }

    @Override public void onBindViewHolder(DiagnosticViewHolder viewholder, int position) {
        viewholder.bind(diagnosticValues.get(position));
    }

    @Override
    @NonNull
    public DiagnosticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate
                (LayoutInflater.from(parent.getContext()), R.layout.item_header_secondary_middle_option,
                 parent, false);
        return new DiagnosticViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed in, with no copy, so any outside change to that list
        // needs a notify call before the view sees it.
        return diagnosticValues.size();
    }

    class DiagnosticViewHolder extends RecyclerView.ViewHolder
    {
        private final ViewDataBinding binding;

        public DiagnosticViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Null-checks the singleton and its session before reading isLinked, so a missing session
         * falls back to the patient wording instead of throwing.
         */
        private String getScreenName() {
            boolean isLegalGuardian = ViewState.getInstance() != null &&
                    ViewState.getInstance().getAppSession() != null &&
                    ViewState.getInstance().getAppSession().isLinked();
            return TrackingFacade.buildFullScreenName(Brand.HUMIRA,
            isLegalGuardian ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3",
                            "registration",
                                        "",
                                    "");

        }

        /**
         * Order matters: the session is updated first, and then notifyDataSetChanged rebinds every
         * row so each row's accessibility text is rebuilt from the new state. A failure while
         * setting the session is only logged, and the UI update and tracking still run.
         */
        private void onConditionClicked(Object o, View v) {
            try {
                ViewState.getInstance().getAppSession().setMaxRefills(((CodeValue) o).getCodeValueId());
            } catch (Exception ex) {
                Logger.log(ex.getMessage());
            }

            DiagnosticValuesAdapter.this.notifyDataSetChanged();

            updateSelectionUi();

            String conditionName = ((CodeValue) o).getValue();
            // Fails with NullPointerException before tracking when the item has no value text, so
            // no event is sent with a null label.
            Objects.requireNonNull(conditionName);
            trackDiagnosticCondition(conditionName.toLowerCase(Locale.getDefault()));
        }

        private void trackDiagnosticCondition(String value) {
            boolean isLegalGuardian = ViewState.getInstance() != null &&
                    ViewState.getInstance().getAppSession() != null &&
                    ViewState.getInstance().getAppSession().isLinked();
            TrackingFacade.trackFormSubmit(Brand.HUMIRA, getScreenName(),
                                                isLegalGuardian ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3",
                                      "humira - " + (isLegalGuardian ? "registration (legal guardian)" : "registration (patient)"),
                                    "step 3",
                                       "form-interaction",
                                    "registration",
                    "please select a second condition",
                                          value,
                                             "",
                                            "",
                                            "",
                                            "",
                                     "registration",
                                        "sign up");
        }

        /**
         * The register button background is switched and the error text hidden on every tap; the
         * banner is removed only when a session exists and its days supply is above zero.
         */
        private void updateSelectionUi() {
            rootBinding.btnRegister.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_oval_enabled));
            rootBinding.textDiagnosisSelectionError.setVisibility(View.GONE);

            if (ViewState.getInstance() != null &&
                ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().getDaysSupply() > 0) {
                AppUtils.removeTopBannerView(rootBinding.rlParent);
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        void bind(final Object o) {
            binding.setVariable(7, o);
            // Runs the pending bindings right away, so the title and description views read next
            // hold this item's text and not the text of whatever item the recycled holder showed
            // before.
            binding.executePendingBindings();

            // The row layout must use AppTextView for both ids, or these casts throw
            // ClassCastException.
            AppCompatTextView titleTextView = (AppTextView)binding.getRoot().findViewById(R.id.txtViewTitle);
            AppCompatTextView detailTextView = (AppTextView)binding.getRoot().findViewById(R.id.txtViewDescription);
            // Builds the spoken text as title, a period, then detail. For example, a title "A" and
            // detail "B" give "A.B" followed by the checked or not-selected string.
            String accessibility = titleTextView.getText().toString() + '.' +
                    detailTextView.getText().toString();

            // Selection state is read back from the ivChecked visibility that the binding just
            // set, not from the session.
            if (binding.getRoot().findViewById(R.id.ivChecked).getVisibility() == View.VISIBLE) {
                AccessibilityHelper.setDescription(binding.getRoot(),accessibility +
                        context.getString(R.string.accessibility_menu_check));
            } else {
                AccessibilityHelper.setDescription(binding.getRoot(),accessibility +
                        context.getString(R.string.not_selected));
            }

            // A fresh listener is set on each bind so a recycled row always reports the item it
            // currently shows.
            binding.getRoot().setOnClickListener(v -> onConditionClicked(o, v));
        }
    }
}
