/*
 * A single-method callback that receives a result of type T.
 */
package app.callback;

public interface Callback<T> {

    void call(T result);
}
