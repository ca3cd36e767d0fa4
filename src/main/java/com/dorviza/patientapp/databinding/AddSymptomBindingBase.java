/*
 * Holds the views of a symptom logging layout for a subclass, with no bind logic here. The
 * constructor takes the base class arguments plus seven view references and stores each in a
 * public final field. Callers then reach the log button, the logged symptom row, two relative
 * layouts and three text views directly.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AddSymptomBindingBase extends ViewDataBinding {

  @NonNull
  public final com.dorviza.patientapp.customview.AppButton btnLogSymptom;

  @NonNull
  public final com.dorviza.patientapp.customview.ListItemSmallWithInfo lvLoggedSymptom;

  @NonNull
  public final android.widget.RelativeLayout calendarPager;

  @NonNull
  public final android.widget.RelativeLayout barChartLayout;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView tvNormalPercentage;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView tvWorsePercentage;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView scrollView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The views are assigned by position, so
   * a subclass must pass them in exactly this parameter order; three share the AppTextView type
   * and would still compile if swapped.
   */
  protected AddSymptomBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.dorviza.patientapp.customview.AppButton btnLogSymptom,
      com.dorviza.patientapp.customview.ListItemSmallWithInfo lvLoggedSymptom,
      android.widget.RelativeLayout calendarPager,
      android.widget.RelativeLayout barChartLayout,
      com.dorviza.patientapp.customview.AppTextView tvNormalPercentage,
      com.dorviza.patientapp.customview.AppTextView tvWorsePercentage,
      com.dorviza.patientapp.customview.AppTextView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogSymptom = btnLogSymptom;
    this.lvLoggedSymptom = lvLoggedSymptom;
    this.calendarPager = calendarPager;
    this.barChartLayout = barChartLayout;
    this.tvNormalPercentage = tvNormalPercentage;
    this.tvWorsePercentage = tvWorsePercentage;
    this.scrollView = scrollView;
  }
}
