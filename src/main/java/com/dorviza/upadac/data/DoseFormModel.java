/*
 * Holds a dose form's title, subtitle, description, button label, footer, help text and enabled
 * flag for data binding. The title, subtitle, description and button label setters each notify
 * their own property id and then id 49, which the enabled setter also fires. The footer and help
 * text setters notify nothing, so a bound view is not told when they change.
 */
package com.dorviza.upadac.data;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import androidx.annotation.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class DoseFormModel extends BaseObservable {
   public static final int $stable = 8;
   @Nullable
   private String title;
   @Nullable
   private String subtitle;
   @Nullable
   private String description;
   @Nullable
   private String buttonLabel;
   @Nullable
   private Boolean enabled;
   @Nullable
   private String footer;
   @Nullable
   private String helpText;

   @Bindable
   @Nullable
   public final String getTitle() {
      return this.title;
   }

   @Bindable
   @Nullable
   public final String getSubtitle() {
      return this.subtitle;
   }

   @Bindable
   @Nullable
   public final String getDescription() {
      return this.description;
   }

   @Nullable
   public final String getFooter() {
      return this.footer;
   }

   @Nullable
   public final String getHelpText() {
      return this.helpText;
   }

   @Bindable
   @Nullable
   public final String getButtonLabel() {
      return this.buttonLabel;
   }

   @Nullable
   public final Boolean getEnabled() {
      return this.enabled;
   }

   /**
    * Notifies the property's own id first and then the shared id 49, so an observer listening only
    * on 49 hears about every notifying setter.
    */
   public final void setTitle(@Nullable String title) {
      this.title = title;
      this.notifyPropertyChanged(19);
      this.notifyPropertyChanged(49);
   }

   public final void setSubtitle(@Nullable String subtitle) {
      this.subtitle = subtitle;
      this.notifyPropertyChanged(30);
      this.notifyPropertyChanged(49);
   }

   public final void setDescription(@Nullable String description) {
      this.description = description;
      this.notifyPropertyChanged(17);
      this.notifyPropertyChanged(49);
   }

   /**
    * Stores the value without any notification, so bindings refresh footer only when some other
    * notification makes them re-read it.
    */
   public final void setFooter(@Nullable String footer) {
      this.footer = footer;
   }

   public final void setHelpText(@Nullable String helpText) {
      this.helpText = helpText;
   }

   public final void setButtonLabel(@Nullable String buttonLabel) {
      this.buttonLabel = buttonLabel;
      this.notifyPropertyChanged(41);
      this.notifyPropertyChanged(49);
   }

   public final void setEnabled(@Nullable Boolean enabled) {
      this.enabled = enabled;
      this.notifyPropertyChanged(49);
   }
}
