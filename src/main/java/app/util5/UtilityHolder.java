/*
 * Empty final class whose private constructor blocks instantiation; it declares no members.
 */
package app.util5;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
