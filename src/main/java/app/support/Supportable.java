/*
 * Contract for any type that reports whether it is supported.
 */
package app.support;

public interface Supportable {

    boolean isSupported();
}
