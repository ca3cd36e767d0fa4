/*
 * Keeps final references to the views of a chat messages layout, so callers reach each one
 * directly instead of looking it up; a subclass hands the binding component, root view and local
 * field count to ViewDataBinding, followed by the eight views in the order the fields are
 * declared.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatMessagesBinding extends ViewDataBinding {

  /**
   * Each view field is final and marked non-null, so it is set once in the constructor and stays
   * the same for the life of the binding.
   */
  @NonNull
  public final com.dorviza.patientapp.customview.AppTopBar appTopBar;

  @NonNull
  public final com.dorviza.kotlin.core.views.DraggableLinearLayout chat;

  @NonNull
  public final android.view.View dividerTop;

  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final android.widget.RelativeLayout rlParent;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView rxEventsTextView;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView rxEventsTextView1;

  @NonNull
  public final android.widget.FrameLayout fbFragmentContainer;

  /**
   * Views are matched to fields only by argument position, so the arguments must follow the field
   * order; swapping the two AppTextView arguments would still compile but bind each text view to
   * the other's field.
   */
  protected ChatMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dorviza.patientapp.customview.AppTopBar appTopBar,
      com.dorviza.kotlin.core.views.DraggableLinearLayout chat,
      android.view.View dividerTop,
      android.view.View emptyView,
      android.widget.RelativeLayout rlParent,
      com.dorviza.patientapp.customview.AppTextView rxEventsTextView,
      com.dorviza.patientapp.customview.AppTextView rxEventsTextView1,
      android.widget.FrameLayout fbFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTopBar = appTopBar;
    this.chat = chat;
    this.dividerTop = dividerTop;
    this.emptyView = emptyView;
    this.rlParent = rlParent;
    this.rxEventsTextView = rxEventsTextView;
    this.rxEventsTextView1 = rxEventsTextView1;
    this.fbFragmentContainer = fbFragmentContainer;
  }
}
