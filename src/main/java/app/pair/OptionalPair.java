/*
 * Immutable pair of two optional values in which UnsetSentinel.INSTANCE marks a side as absent, so
 * null stays a real, present value. The with methods return a new pair with one side replaced and
 * the other kept, whether it is set or not.
 */
package app.pair;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.counter.UnsetSentinel;

@StabilityInferred(
   parameters = 0
)
public final class OptionalPair {
   public static final int STABILITY_BITS = 8;
   @Nullable
   private final Object first;
   @Nullable
   private final Object second;

   public OptionalPair() {
      this(UnsetSentinel.INSTANCE, UnsetSentinel.INSTANCE);
   }

   public OptionalPair(@Nullable Object first) {
      this(first, UnsetSentinel.INSTANCE);
   }

   public OptionalPair(@Nullable Object first, @Nullable Object second) {
      super();
      this.first = first;
      this.second = second;
   }

   /**
    * Checks identity with the sentinel, so null counts as set. For example, new OptionalPair(null)
    * has hasFirst() true and hasSecond() false.
    */
   public final boolean hasSecond() {
      return this.second != UnsetSentinel.INSTANCE;
   }

   public final boolean hasFirst() {
      return this.first != UnsetSentinel.INSTANCE;
   }

   /**
    * Returns the sentinel itself when the second value is unset, so check hasSecond first.
    */
   @Nullable
   public final Object getSecond() {
      return this.second;
   }

   @Nullable
   public final Object getFirst() {
      return this.first;
   }

   @NonNull
   public final OptionalPair withSecond(@Nullable Object second) {
      return new OptionalPair(this.first, second);
   }

   @NonNull
   public final OptionalPair withFirst(@Nullable Object first) {
      return new OptionalPair(first, this.second);
   }
}
