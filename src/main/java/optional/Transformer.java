package optional;

/**
 * A simple interface similar to Function<T, R>.
 */
public interface Transformer<T, S> {

    /**
     * Maps one input to a result; null handling is left to implementations.
     */
    S apply(T input);
}
