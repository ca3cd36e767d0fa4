package optional;

/**
 * A simple interface similar to Consumer<T>: receives the value of NullableValue or WeakValue when it is
 * present.
 */
public interface Consumer<T> {

    /**
     * Called only with a non-null value.
     */
    void accept(T value);
}
