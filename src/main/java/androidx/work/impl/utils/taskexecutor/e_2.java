/*
 * Declares an empty interface, package-private and further restricted to its library group.
 */
package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface e_2 {
}
