/*
 * Pairs a string key with a value of any type. valueAs casts on each read and throws
 * ClassCastException on a type mismatch, while a null value passes for any class.
 */
package app.network3;

public class KeyValue {
    private final Object value;
    private final String key;

    public KeyValue(String key, Object value) {
        this.value = value;
        this.key = key;
    }

    public <T> T valueAs(Class<T> clazz) {
        return clazz.cast(value);
    }

    public String getKey() {
        return key;
    }
}
