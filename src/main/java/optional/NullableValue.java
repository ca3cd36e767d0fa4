/*
 * Null means absent: get throws NoSuchElementException for null, while ifPresent, isPresent and
 * orElse branch on null.
 */
package optional;

import java.util.NoSuchElementException;

/**
 * An Optional-like holder of a possibly null value.
 *
 * @param <T> the type of the value
 */
public class NullableValue<T> {

    /**
     * Built through of(null), so empty() and of(null) behave the same though they are different
     * instances.
     */
    private final static NullableValue EMPTY_INSTANCE =  NullableValue.of(null);

    private final T value;

    private NullableValue(T value) {
        this.value = value;
    }

    public static <T> NullableValue<T> empty() {
        // The unchecked cast holds for any T because the shared instance holds no value.
        return (NullableValue<T>)EMPTY_INSTANCE;
    }

    public static <T> NullableValue<T> of(T value) {
        return new NullableValue<>(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("Optional is empty");
        }
        return value;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public boolean isPresent() {
        return value != null;
    }

    public T orElse(T alternative) {
        return value == null ? alternative : value;
    }
}
