/*
 * Shows selectable diagnosis values as radio-style rows inside a registration form bound through
 * DiagnosisTreatmentBinding. A tap records the value's id in the session settings, clears the
 * form's selection error and top banner, refreshes every row, notifies the listener and sends an
 * analytics form interaction. After setErrorViewShown(true) and a refresh, rows are bound with an
 * unfilled check icon until the next tap clears the flag. The row layout is chosen by
 * SessionAccess's linked flag, while the analytics labels use the linked flag of ViewState's app
 * session.
 */
package com.dorviza.upadac.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.DiagnosisTreatmentBinding;
import com.dorviza.patientapp.databinding.ListItemTickBinding;
import com.dorviza.patientapp.databinding.TickListItemBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.data.CodeValue;

import java.util.List;
import java.util.Locale;

public class DiagnosticValuesAdapter extends RecyclerView.Adapter<DiagnosticValuesAdapter.DiagnosticViewHolder> {

    private final List<CodeValue> values;
    private final DiagnosisTreatmentBinding rootBinding;
    private final OnValueClickListener listener;
    /**
     * While true, bind forces an unfilled icon on every row. It is set through setErrorViewShown
     * and cleared on each tap.
     */
    private boolean errorViewShown = false;

    public interface OnValueClickListener {
        void onValueClick(final CodeValue value);
    }

    public DiagnosticValuesAdapter(List<CodeValue> values, final DiagnosisTreatmentBinding rootBinding, OnValueClickListener listener) {
        this.values = values;
        this.rootBinding = rootBinding;
        this.listener = listener;
    }

    /**
     * Sends fixed labels for step 3 of registration, worded for guardian or patient according to
     * isLegalGuardian. Only interactionType and value vary between calls.
     */
    private void sendFormInteraction(String interactionType, String value) {
        TrackingFacade.trackFormSubmit(Brand.RINVOQ,
                buildScreenName(),
                isLegalGuardian() ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3",
                "rinvoq - " + (isLegalGuardian() ? "registration (legal guardian)" : "registration (patient)"),
                "step 3",
                "form-interaction",
                "registration",
                interactionType,
                value,
                "",
                "",
                "",
                "",
                "registration",
                "sign up");
    }

    private String buildScreenName() {
        return TrackingFacade.buildFullScreenName(Brand.RINVOQ,
                isLegalGuardian() ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3",
                "registration",
                "",
                "");
    }

    /**
     * Null-guarded: false when ViewState or its app session is missing.
     */
    private static boolean isLegalGuardian() {
        return ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
    }

    class DiagnosticViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;
        ImageView icon;
        AppTextView titleView;
        AppTextView subtitleView;

        DiagnosticViewHolder(ViewDataBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

            icon = binding.getRoot().findViewById(R.id.ivIcon);
            titleView = binding.getRoot().findViewById(R.id.tvTitle);
            subtitleView = binding.getRoot().findViewById(R.id.tvSubText);
        }

        /**
         * Clears the error flag before notifyDataSetChanged, so the rebind does not force unfilled
         * icons again. notifyDataSetChanged only schedules the rebind, so changes the listener
         * makes before the next layout pass appear in the rebound rows.
         */
        private void handleClick(final CodeValue codeValue, View view) {
            int value = codeValue.getCodeValueId();
            // The id is stored only when session settings exist. Without them the tap still
            // updates the form and calls the listener.
            if (SessionAccess.hasSessionSettings()) {
                SessionAccess.getSessionSettings().setLastStatusCode(value);
            }
            rootBinding.diagnosisSelectionError.setVisibility(View.GONE);
            AppUtils.removeTopBannerView(rootBinding.parentLayout);
            AccessibilityHelper.setDescription(rootBinding.treatInfoLayout, binding.getRoot().getContext().getString(R.string.item_choose_diagnosis));
            setErrorViewShown(false);
            notifyDataSetChanged();
            if (listener != null)
                listener.onValueClick(codeValue);
            // The value is lowercased with the default locale before tracking.
            sendFormInteraction("condition", codeValue.getValue().toLowerCase(Locale.getDefault()));
        }

        @SuppressLint("NotifyDataSetChanged")
        void bind(final CodeValue obj) {
            // executePendingBindings applies the binding immediately, so the icon set by the
            // layout's binding is in place before it is overridden or compared below.
            binding.setVariable(BR.indication, obj);
            binding.executePendingBindings();
            if (isErrorViewShown()) {
                icon.setImageResource(R.drawable.ic_check_unfilled);
            }
            AccessibilityHelper.markAsRadioButton(binding.getRoot());
            // Selection is read back from the drawn icon. Either empty-check drawable, matched by
            // constant state, means not selected, and anything else means selected. The
            // description is the title, a space, the subtitle, then the state string.
            if (icon.getDrawable().getConstantState().equals(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_check_empty).getConstantState()) ||
                    (icon.getDrawable().getConstantState().equals(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_check_empty_24).getConstantState())))
                AccessibilityHelper.setDescription(binding.getRoot(), titleView.getText().toString() + " " + subtitleView.getText().toString() + binding.getRoot().getContext().getString(R.string.not_selected));
            else {
                AccessibilityHelper.setDescription(binding.getRoot(), titleView.getText().toString() + " " + subtitleView.getText().toString() + binding.getRoot().getContext().getString(R.string.selected));

            }
            // Each bind installs a listener that captures this row's value, so a recycled holder
            // acts on its current item.
            binding.getRoot().setOnClickListener((view) -> handleClick(obj, view));
        }
    }
    @Override
    @NonNull
    public DiagnosticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()) {
            TickListItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.row_adult_indication_rinvoq_child, parent, false);
            return new DiagnosticViewHolder(binding);
        } else {
            ListItemTickBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.row_adult_indication_rinvoq, parent, false);
            return new DiagnosticViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(DiagnosticViewHolder holder, int position) {
        holder.bind(values.get(position));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    private boolean isErrorViewShown() {
        return errorViewShown;
    }

    /**
     * Only stores the flag; the caller must refresh the rows for the change to show.
     */
    public void setErrorViewShown(boolean errorViewShown) {
        this.errorViewShown = errorViewShown;
    }
}
