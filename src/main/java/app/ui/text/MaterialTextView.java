/*
 * Text view that adds line-height handling to AppCompatTextView. Construction first wraps the
 * context in a theme overlay. Then, if the theme's line-height switch is on, it applies the text
 * appearance's line height, unless the view's own attributes already give one. Later
 * setTextAppearance calls apply the new appearance's line height without that view-level check.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import material.R;
import themeoverlay.ThemeOverlays;

public class MaterialTextView extends AppCompatTextView {
   public MaterialTextView(@NonNull Context context) {
      // Chains with null attrs, so only the theme and the default style supply values.
      this(context, null);
   }

   private void applyLineHeight(@NonNull Theme theme, int appearanceResId) {
      TypedArray attributes = theme.obtainStyledAttributes(appearanceResId, R.styleable.LineHeightAppearance);
      int lineHeight = getFirstDimensionValue(this.getContext(), attributes, new int[]{R.styleable.LineHeightAppearance_lineHeight, R.styleable.LineHeightAppearance_lineHeightAlt});
      // The TypedArray goes back to a shared pool here, so it must not be read again.
      attributes.recycle();
      // A negative result means neither attribute gave a size, so the current line height is kept.
      if (lineHeight >= 0) {
         this.setLineHeight(lineHeight);
      }

   }

   private static boolean isLineHeightEnabled(Context context) {
      // Falls back to true when the theme does not define the switch.
      return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
   }

   private static int getLineHeightStyleResId(@NonNull Theme theme, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.LineHeightTextView, defStyleAttr, defStyleRes);
      // -1 means no textAppearance is set, and the caller checks for it before applying.
      int resourceId = attributes.getResourceId(R.styleable.LineHeightTextView_textAppearance, -1);
      attributes.recycle();
      return resourceId;
   }

   private void applyLineHeightAttributes(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // This is the themed context given to super, so overlay values are seen.
      Context context = this.getContext();
      if (isLineHeightEnabled(context)) {
         Theme theme = context.getTheme();
         // A line height set on the view itself wins over the one from its text appearance.
         if (!hasLineHeightStyle(context, theme, attrs, defStyleAttr, defStyleRes)) {
            int appearanceResId = getLineHeightStyleResId(theme, attrs, defStyleAttr, defStyleRes);
            if (appearanceResId != -1) {
               this.applyLineHeight(theme, appearanceResId);
            }

         }
      }
   }

   // Reads the given indices in order until one yields a non-negative dimension.
   private static int getFirstDimensionValue(@NonNull Context context, @NonNull TypedArray attributes, @NonNull @StyleableRes int... indices) {
      int index = 0;

      int value;
      // Example: index 0 unset gives -1, and index 1 at 24px sets value to 24, which ends the
      // loop. With no indices the method returns -1.
      for(value = -1; index < indices.length && value < 0; ++index) {
         value = MaterialResources.getDimensionPixelSize(context, attributes, indices[index], -1);
      }

      return value;
   }

   private static boolean hasLineHeightStyle(@NonNull Context context, @NonNull Theme theme, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.LineHeightTextView, defStyleAttr, defStyleRes);
      int lineHeight = getFirstDimensionValue(context, attributes, new int[]{R.styleable.LineHeightTextView_lineHeight, R.styleable.LineHeightTextView_lineHeightAlt});
      attributes.recycle();
      // Only -1, the fallback passed for missing attributes, counts as no line height.
      return lineHeight != -1;
   }

   @Override
   public void setTextAppearance(@NonNull Context context, int resId) {
      // Super applies the appearance first, then the line height from the same resource is set on
      // top.
      super.setTextAppearance(context, resId);
      if (isLineHeightEnabled(context)) {
         this.applyLineHeight(context.getTheme(), resId);
      }

   }

   public MaterialTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 16842884);
   }

   public MaterialTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      // The overlay must wrap the context before super stores it. defStyleRes is 0 on this path.
      super(ThemeOverlays.createThemedContext(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
      this.applyLineHeightAttributes(attrs, defStyleAttr, 0);
   }

   @Deprecated
   public MaterialTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // defStyleRes feeds the overlay and the line-height lookups, but super gets only the
      // three-argument form.
      super(ThemeOverlays.createThemedContext(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
      this.applyLineHeightAttributes(attrs, defStyleAttr, defStyleRes);
   }
}
