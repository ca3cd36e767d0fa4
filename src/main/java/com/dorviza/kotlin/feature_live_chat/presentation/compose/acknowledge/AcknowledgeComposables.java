/*
 * Holds one composable lambda that draws SteppersKt.AcknowledgeSteps with a fixed brand. The
 * static initializer wraps the stateless AcknowledgeContent singleton through
 * ComposableLambdaKt.composableLambdaInstance, and getContent returns that stored lambda. When
 * Compose calls it through Function2.invoke, the composer and change flags are unpacked and handed
 * to Content, which either skips or draws.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorviza.kotlin.core.compose.Brand;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AcknowledgeComposables {
   @NonNull
   public static final AcknowledgeComposables INSTANCE = new AcknowledgeComposables();
   @NonNull
   public static Function2<Composer, Integer, Unit> content;

   static {
      // The number is the lambda's key and false its tracked flag. The double cast converts the
      // raw Function2 to the typed field.
      content = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(703177987, false, AcknowledgeContent.INSTANCE);
   }

   @NonNull
   public final Function2<Composer, Integer, Unit> getContent() {
      return content;
   }

   static final class AcknowledgeContent implements Function2 {
      public static final AcknowledgeContent INSTANCE = new AcknowledgeContent();

      @Composable
      @ComposableTarget(
         applier = "androidx.compose.ui.UiComposable"
      )
      public final void Content(Composer $composer, int $changed) {
         // Skip recomposition when nothing changed and the composer allows skipping.
         if (($changed & 11) == 2 && $composer.getSkipping()) {
            // Reached when $changed & 11 equals 2. For example, $changed = 2 gives 2 & 11 = 2 and
            // allows skipping, while $changed = 3 gives 3 and always draws.
            $composer.skipToGroupEnd();
         } else {
            // Every argument is a constant, so a rerun can only differ through composition state.
            SteppersKt.AcknowledgeSteps(Brand.HUMIRA, null, false, $composer, 6, 6);
         }
      }

      @Override
      public Object invoke(Object composer, Object changed) {
         // Unboxes through Number, so any numeric box is accepted. A null throws
         // NullPointerException at intValue, and a non-Number throws ClassCastException.
         this.Content((Composer) composer, ((Number) changed).intValue());
         // Function2 must return an object while Content returns void, so Unit is returned
         // instead.
         return Unit.INSTANCE;
      }
   }
}
