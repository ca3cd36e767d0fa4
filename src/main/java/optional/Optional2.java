package optional;

import java.util.NoSuchElementException;

/**
 * An Optional-like holder of a possibly null value.
 *
 * @param <T> the type of the value
 */
public class Optional2<T> {

    /**
     * Built through of(null); empty() hands out this one shared instance, cast to any type.
     */
    private final static Optional2 EMPTY_INSTANCE =  Optional2.of(null);

    private final T value;

    private Optional2(T value) {
        this.value = value;
    }

    public static <T> Optional2<T> empty() {
        return (Optional2<T>)EMPTY_INSTANCE;
    }

    /**
     * of(null) builds a new empty holder, so test emptiness with isPresent rather than comparing
     * to empty().
     */
    public static <T> Optional2<T> of(T value) {
        return new Optional2<>(value);
    }

    /**
     * Throws NoSuchElementException when empty; check isPresent first or use orElse.
     */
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
