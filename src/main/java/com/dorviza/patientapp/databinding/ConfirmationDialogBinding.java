/*
 * Gives typed access to the views of a confirmation dialog layout: a negative and a positive
 * button, a close icon, and title and message texts. It declares no bindable variables, so callers
 * set text and listeners directly on the exposed fields. Instances come from bind, for an existing
 * view, or from the inflate family. The shorter overloads supply DataBindingUtil's default
 * component, and in the case of inflate they also supply a null parent that is not attached.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class ConfirmationDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppButton negativeButton;

  @NonNull
  public final AppButton positiveButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppTextView messageText;

  @NonNull
  public final AppTextView titleText;

  /**
   * Fields are final and set once here: buttonNegative becomes negativeButton, imClose becomes
   * closeIcon and tvMessage becomes messageText, after the base class receives the component, root
   * and local field count.
   */
  protected ConfirmationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonNegative, AppButton buttonPositive, ImageView imClose,
      AppTextView tvMessage, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = buttonNegative;
    this.positiveButton = buttonPositive;
    this.closeIcon = imClose;
    this.messageText = tvMessage;
    this.titleText = tvTitle;
  }

  public static ConfirmationDialogBinding bind(@NonNull View view) {
    // Routes through bindWithComponent so that the cast and the layout constant live in one place.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link bind(view)} instead.
  */
  @Deprecated
  public static ConfirmationDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The constant here must stay equal to the one in both inflateInternal calls, or the bind and
    // inflate paths would refer to different layouts.
    return (ConfirmationDialogBinding)bind(component, view, 2131558764);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmationDialogBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false with a non-null root only borrows its
    // layout parameters.
    return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflateWithRoot(inflater, root, attachToRoot)} instead.
  */
  @Deprecated
  @NonNull
  public static ConfirmationDialogBinding inflateWithRootComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ConfirmationDialogBinding)inflateInternal(inflater, 2131558764, root, attachToRoot, component);
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflate(inflater)} instead.
  */
  @Deprecated
  @NonNull
  public static ConfirmationDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller receives a detached root view and
    // must place it itself.
    return (ConfirmationDialogBinding)inflateInternal(inflater, 2131558764, null, false, component);
  }
}
