package com.dorviza.patientapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Last row of the upadac activity log: a tap on layoutViewMore shows more rows.
 */
public abstract class ViewMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutViewMore;

  protected ViewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutViewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutViewMore = layoutViewMore;
  }
}
