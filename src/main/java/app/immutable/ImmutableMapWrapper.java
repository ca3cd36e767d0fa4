/*
 * Presents an ordinary Map as a read-only ImmutableMap. Each read, plus equals, hashCode and
 * toString, goes straight to the wrapped map. The key, value and entry views are wrapped once at
 * construction and handed out unchanged. Every mutating method declared here throws
 * UnsupportedOperationException. The map is stored by reference, not copied, so changes made to it
 * through another reference show through this wrapper and its views.
 */
package app.immutable;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableCollection;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;
import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import markers.MapMarker;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

@StabilityInferred(
   parameters = 0
)
public final class ImmutableMapWrapper<K, V> implements ImmutableMap<K, V>, Map<K, V>, MapMarker {
   public static final int STABILITY_BITS = 8;
   @NonNull
   private final Map<K, V> map;
   @NonNull
   private final ImmutableSet<K> keys;
   @NonNull
   private final ImmutableCollection<V> values;
   @NonNull
   private final ImmutableSet<Entry<K, V>> entries;

   /**
    * The map stays owned by the caller; this wrapper never writes to it.
    */
   public ImmutableMapWrapper(@NonNull Map<K, ? extends V> map) {
      super();
      // The unchecked cast lets the field use V directly. No value of the wider type can reach the
      // map through this class, because every write method throws.
      this.map = (Map<K, V>) ((Map<K, ?>) map);
      // The views are built once here, so getKeys, getValues and getEntries return the same
      // instance on each call. They wrap the map's live views rather than snapshots.
      this.keys = new ImmutableSetWrapper<>(map.keySet());
      this.values = new ImmutableCollectionWrapper<>(map.values());
      this.entries = new ImmutableSetWrapper<>(map.entrySet());
   }

   @NonNull
   @Override
   public ImmutableSet<K> getKeys() {
      return this.keys;
   }

   @NonNull
   @Override
   public ImmutableSet<Entry<K, V>> getEntries() {
      return this.entries;
   }

   /**
    * The Map-style accessors entrySet, keySet, values and size are final and forward to the
    * property-style getters, so the two forms cannot drift apart.
    */
   @Override
   public final ImmutableSet<Entry<K, V>> entrySet() {
      return this.getEntries();
   }

   public int getSize() {
      return this.map.size();
   }

   @Override
   public final ImmutableSet<K> keySet() {
      return this.getKeys();
   }

   /**
    * This method and every other mutating override below throw without touching the map. That
    * includes the two-argument remove and both replace forms, even when the call would change
    * nothing.
    */
   @Override
   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public V compute(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public V computeIfAbsent(K key, Function<? super K, ? extends V> mappingFunction) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public V computeIfPresent(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean containsKey(Object key) {
      return this.map.containsKey(key);
   }

   @Override
   public boolean containsValue(Object value) {
      return this.map.containsValue(value);
   }

   @Override
   public final ImmutableCollection<V> values() {
      return this.getValues();
   }

   /**
    * Delegating to the wrapped map's equals means this wrapper equals any Map holding the same
    * entries. For example, a wrapper around {a=1} equals a plain HashMap {a=1}, and its hashCode
    * matches that map's.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      return this.map.equals(other);
   }

   @Nullable
   @Override
   public V get(Object key) {
      return this.map.get(key);
   }

   @NonNull
   @Override
   public ImmutableCollection<V> getValues() {
      return this.values;
   }

   @Override
   public int hashCode() {
      return this.map.hashCode();
   }

   @Override
   public boolean isEmpty() {
      return this.map.isEmpty();
   }

   @Override
   public V merge(K key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public V put(K key, V value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void putAll(Map<? extends K, ? extends V> other) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public V putIfAbsent(K key, V value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public V remove(Object key) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public V replace(K key, V value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public void replaceAll(BiFunction<? super K, ? super V, ? extends V> function) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final int size() {
      return this.getSize();
   }

   @NonNull
   @Override
   public String toString() {
      return this.map.toString();
   }

   @Override
   public boolean remove(Object key, Object value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean replace(K key, V oldValue, V newValue) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
