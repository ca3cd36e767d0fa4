/*
 * Non-instantiable class declaring no members besides its private constructor.
 */
package app.constants;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }

}
