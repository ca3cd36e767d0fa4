/*
 * Titled panel listing text options as tappable rows, with at most one selected and "NA" standing
 * for none. setOptions stores the options and current value and builds the rows; a tap logs an
 * analytics event picked by this panel's view id, toggles the selection, rebuilds all rows and
 * passes the new value to the listener. Each row gets a spoken description saying whether it is
 * selected.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.NotificationBinding;
import com.dorviza.patientapp.utils.AnalyticsTracker;

public class ExpandedView extends LinearLayout {
   private NotificationBinding binding;
   private String[] items;
   /**
    * Compared case-insensitively with option text; null, empty and "NA" all mean nothing is
    * selected.
    */
   private String selectedValue = "";
   private SelectionListener listener;

   public ExpandedView(Context context) {
      super(context);
      inflateBinding();
   }

   @SuppressLint("InflateParams")
   private void refreshOptions() {
      // Rows are rebuilt from scratch on every call, so setOptions must have set items first;
      // items is null until then.
      binding.containerLayout.removeAllViews();
      for(String option : items) {
         // Inflated without a parent, so layout params on the row's root are not applied and
         // addView gives it the container's defaults.
         View view = LayoutInflater.from(getContext()).inflate(2131558743, null);
         AppTextView textView = view.findViewById(R.id.tv_title);
         ImageView imageView = view.findViewById(R.id.iv_tick_mark);
         textView.setText(option);
         if(selectedValue != null && !selectedValue.isEmpty() && !selectedValue.equalsIgnoreCase("NA")
               && selectedValue.equalsIgnoreCase(option)) {
            imageView.setVisibility(VISIBLE);
            AccessibilityHelper.announceDescription(view, option + getContext().getString(2131953709));
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
         }
         else {
            // Turns a null or empty selection into "NA" so later taps can compare against it; this
            // only happens when at least one row is built.
            if(selectedValue == null || selectedValue.isEmpty() || selectedValue.equalsIgnoreCase("NA")) {
               selectedValue = "NA";
            }
            AccessibilityHelper.announceDescription(view, option + getContext().getString(2131952734));
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
         }
         // The tag holds the option text, which onOptionClicked reads back as the new selection.
         view.setTag(option);
         AccessibilityHelper.markAsButton(view);
         view.setOnClickListener(v -> ExpandedView.this.onOptionClicked(view, option,v));
         binding.containerLayout.addView(view);
         view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
   }

   private void inflateBinding() {
      // Every constructor calls this, so binding is set before any public method runs.
      binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131558728, this, true);
   }

   private void onOptionClicked(View v,String option,View view) {
      // The analytics label depends on which of four panels this is, found by its own view id; any
      // other id logs nothing.
      if(R.id.option1 == getId()) {
         AnalyticsTracker.trackLinkInteraction("app notifications", "resources",  "app notifications", "",  "reminder for next dose");
      } else if(R.id.option2 == getId()) {
         AnalyticsTracker.trackLinkInteraction("app notifications", "resources",  "app notifications", "",  "when its time to inject");
      }else if(R.id.option3 == getId()) {
         AnalyticsTracker.trackLinkInteraction("app notifications", "resources",  "app notifications", "",  "when you miss a dose");
      }else if(R.id.option4 == getId()) {
         AnalyticsTracker.trackLinkInteraction("app notifications", "resources",  "app notifications", "",  "call your specialty pharmacy");
      }
      // Clicking the selected option again clears the selection
      if(selectedValue.equalsIgnoreCase((String) view.getTag())) {
         setSelectedValue("NA");
         AccessibilityHelper.announceDescription(v,option + getContext().getString(2131952734));
         v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
      else {
         setSelectedValue((String) view.getTag());
         AccessibilityHelper.announceDescription(v,option + getContext().getString(2131953709));
         v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }

      // Rebuilding moves the tick mark, then the listener gets the new value: with "Weekly"
      // selected, tapping "Weekly" reports "NA" and tapping "Daily" reports "Daily".
      refreshOptions();
      if(listener != null) {
         listener.onValueSelected(getSelectedValue());
      }
   }

   private void setSelectedValue(String selectedValue) {
      this.selectedValue = selectedValue;
   }

   /**
    * Replaces both options and selection and redraws at once; a null or empty value shows no tick.
    */
   public void setOptions(final String[] options, String selectedValue) {
      items = options;
      this.selectedValue = selectedValue;
      refreshOptions();
   }

   public String getSelectedValue() {
      return selectedValue;
   }

   public void setListener(SelectionListener mListener) {
      this.listener = mListener;
   }

   public void setTextHeading(final String text){
      binding.titleText.setText(text);
   }

   public interface SelectionListener {
      void onValueSelected(String value);
   }

   public ExpandedView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      inflateBinding();
   }

   public ExpandedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      inflateBinding();
   }

   public ExpandedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      inflateBinding();
   }
}
