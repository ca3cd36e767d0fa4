/*
 * Shows a list of CodeValue diagnoses in a RecyclerView and handles picking one. Each row binds
 * its item through data binding. Its accessibility description offers "select" or "deselect"
 * depending on whether the row's selection image currently shows the selected icon. A click stores
 * the item's id in the app session, then hides the screen's error text and top banner. It then
 * rebinds every row, calls the listener and sends an analytics form-interaction event. The holders
 * reach the screen binding, the listener and notifyDataSetChanged through the enclosing adapter
 * instance.
 */
package com.dorviza.risa.adapters;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TrackingFacade;
import report.model.CodeValue;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ListItemSelectableBinding;
import com.dorviza.patientapp.databinding.RisaDiagnosisBinding;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.List;
import java.util.Locale;

public class DiagnosisListAdapter extends RecyclerView.Adapter<DiagnosisListAdapter.DiagnosisViewHolder> {

  /**
   * Held by reference and indexed directly by position, so a caller that changes this list must
   * notify the adapter itself.
   */
  private final List<CodeValue> diagnosisLists;
  private final DiagnosisListAdapter.OnItemClickListener listener;
  /**
   * Binding of the enclosing screen, not of a row; click handling uses it to hide the error text
   * and remove the banner from parentLayout.
   */
  private final RisaDiagnosisBinding binding;

  public DiagnosisListAdapter(
      List<CodeValue> diagnosisLists,
      RisaDiagnosisBinding binding,
      DiagnosisListAdapter.OnItemClickListener listener) {

    this.diagnosisLists = diagnosisLists;
    this.binding = binding;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(
      @NonNull DiagnosisListAdapter.DiagnosisViewHolder holder, int position) {

    holder.bind(diagnosisLists.get(position));
  }

  @Override
  public int getItemCount() {
    return diagnosisLists.size();
  }

  @NonNull
  @Override
  public DiagnosisListAdapter.DiagnosisViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {

    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // DataBindingUtil.inflate is generic, so this assignment requires the generated binding for
    // row_adult_indication_skyrizi to be a ListItemSelectableBinding.
    final ListItemSelectableBinding itemSelectableBinding =
        DataBindingUtil.inflate(inflater, R.layout.row_adult_indication_skyrizi, parent, false);

    return new DiagnosisViewHolder(itemSelectableBinding);
  }

  /**
   * Non-static so that clicks can reach the outer adapter's screen binding, listener and
   * notifyDataSetChanged.
   */
  class DiagnosisViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept as the general ViewDataBinding type, so bind sets the item by variable id and finds
     * child views by resource id.
     */
    private final ViewDataBinding binding;

    public DiagnosisViewHolder(ViewDataBinding binding) {

      super(binding.getRoot());

      this.binding = binding;
    }

    /**
     * The id is saved to the session before notifyDataSetChanged, so the rows rebuilt afterwards
     * see the new selection. If there is no session, nothing is stored, but the error text,
     * banner, refresh, listener and tracking steps still run.
     */
    private void onItemClicked(Object object, View view) {
        CodeValue codeValueName = (CodeValue) object;
        int id = codeValueName.getCodeValueId();
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
         ViewState.getInstance().getAppSession().setQuantityDispensed(id);
        }
        DiagnosisListAdapter.this.binding.diagnosisSelectionErrorText.setVisibility(View.GONE);
        AppUtils.removeTopBannerView(DiagnosisListAdapter.this.binding.parentLayout);
        notifyDataSetChanged();
        if (listener != null) {
         listener.onItemClick(codeValueName);
       }
        // The tracked value is the item's display value lowercased with the device's default
        // locale.
        trackFormInteraction(codeValueName.getValue().toLowerCase(Locale.getDefault()));
    }

    @SuppressLint("NotifyDataSetChanged")
    void bind(final Object obj) {
      // 26 is the generated binding id of the item variable
      binding.setVariable(26, obj);
      // Applies the new item at once, so the drawable and texts read just below belong to this
      // item and not to the row's previous one.
      binding.executePendingBindings();
      ImageView accessibilityImage = binding.getRoot().findViewById(R.id.accessibility_selection_image);
      TextView textView = binding.getRoot().findViewById(R.id.diagnosis_text);
      TextView subTitleView = binding.getRoot().findViewById(R.id.diagnosis_subtitle);
      Drawable selected = ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.selected_image_icon, null);
      // Drawables loaded from the same resource share a constant state, so equality here means the
      // selected icon is shown. The image must already hold a drawable. Both descriptions join the
      // diagnosis label, title, subtitle and hint with no separator.
      if (selected != null && accessibilityImage.getDrawable().getConstantState() == selected.getConstantState()) {
        AccessibilityHelper.setDescription(binding.getRoot(), binding.getRoot().getContext().getResources().getString(R.string.accessibility_diagnosis) + textView.getText().toString() + subTitleView.getText().toString() + binding.getRoot().getContext().getResources().getString(R.string.accessibility_double_tap_deselect));
      } else {
        AccessibilityHelper.setDescription(binding.getRoot(), binding.getRoot().getContext().getResources().getString(R.string.accessibility_diagnosis) + textView.getText().toString() + subTitleView.getText().toString() + binding.getRoot().getContext().getResources().getString(R.string.accessibility_double_tap_select));
      }
      // The lambda captures obj, so a click reports the item bound at this moment even after the
      // holder is recycled.
      binding.getRoot().setOnClickListener(view -> onItemClicked(obj, view));
    }
  }

  public interface OnItemClickListener {
    void onItemClick(final CodeValue codeValueName);
  }
     /**
      * The guardian flag is true only when a session exists and reports isLinked; otherwise the
      * patient labels are sent. The screen name comes from buildScreenName, which repeats the same
      * check, so the two labels agree.
      */
     private void trackFormInteraction(String valueTracking) {
       String lang = "skyrizi";
       boolean isLegalGuardian = ViewState.getInstance() != null
                    && ViewState.getInstance().getAppSession() != null
                    && ViewState.getInstance().getAppSession().isLinked();

           TrackingFacade.trackFormSubmit(
                    Brand.SKYRIZI,
                    buildScreenName(),
                    isLegalGuardian
                            ? "registration (legal guardian) > form step #3"
                            : "registration (patient) > form step #3",
                    lang + " - " + (isLegalGuardian ? "registration (legal guardian)" : "registration (patient)"),
                    "step 3",
                    "form-interaction",
                    "registration",
                    "what condition is " + lang + " treating",
            valueTracking,
                    "",
                    "",
                    "",
                    "",
                    "registration",
                    "sign up"
                    );
    }

    /**
     * Builds the screen name with the same step label that trackFormInteraction sends, choosing
     * guardian or patient wording by the same session check.
     */
    private String buildScreenName(){

        boolean isLegalGuardian = ViewState.getInstance() != null
                && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
           return TrackingFacade.buildFullScreenName(
                    Brand.SKYRIZI,
                    isLegalGuardian
                            ? "registration (legal guardian) > form step #3"
                            : "registration (patient) > form step #3",
                    "registration",
                    "",
                    ""
            );
    }
}
