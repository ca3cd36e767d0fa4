/*
 * Empty utility class whose private constructor blocks instantiation.
 */
package app.transport;

public final class TransportUtils {

    private TransportUtils() {
    }
}
