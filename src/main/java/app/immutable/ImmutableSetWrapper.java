/*
 * Adapts a Set to ImmutableSet by passing it to ImmutableCollectionWrapper. The raw Collection
 * cast lets a Set of any subtype of E be accepted.
 */
package app.immutable;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;
import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Set;

@StabilityInferred(
   parameters = 2
)
public final class ImmutableSetWrapper<E> extends ImmutableCollectionWrapper<E> implements ImmutableSet<E> {
   public static final int STABILITY_BITS = 0;

   public ImmutableSetWrapper(@NonNull Set<? extends E> set) {
      super((Collection)set);
   }
}
