package optional;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * A WeakReference with helpers to compare, test and read the referenced object.
 *
 * @param <T> the type of the object being referenced.
 */
public class WeakValue<T> extends WeakReference<T> {

    public WeakValue(T value) {
        super(value);
    }

    /**
     * Clears only when still pointing at this exact object, compared by identity rather than
     * equals.
     */
    public void clearIfSame(T value) {
        if (isSame(value)) {
            clear();
        }
    }

    /**
     * Reads get() once, so the value cannot be collected between the check and the call.
     */
    public void ifPresent(Consumer<? super T> consumer) {
        T value = get();
        if (value != null) {
            consumer.accept(value);
        }
    }

    /**
     * isSame(null) is true once the referent has been collected or cleared.
     */
    public boolean isSame(T value) {
        return value == get();
    }

    public boolean isAlive() {
        return get() != null;
    }

    public T orElse(T alternative) {
        T value = get();
        return value != null ? value : alternative;
    }

    @Nullable
    @Override
    public T get() {
        return super.get();
    }
}
