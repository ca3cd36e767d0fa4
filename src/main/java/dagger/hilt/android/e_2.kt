package dagger.hilt.android

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.EntryPoints

/** An accessor for `EntryPoint` interfaces. */
object e_2 {
    /**
     * Returns the `EntryPoint` interface associated with the [[Application]] of the given
     * [[Context]]
     */
    @JvmStatic
    fun <T : Any> d(context: Context, entryPoint: Class<T>): T {
        // Always passes the application context rather than the given one, so any Context resolves
        // the same application-level entry point.
        return EntryPoints.get(
            w7.a_2.a(context.applicationContext),
            entryPoint
        )
    }

    /**
     * Returns the `EntryPoint` interface associated with the given [[Activity]].
     */
    @JvmStatic
    fun <T : Any> b(activity: Activity, entryPoint: Class<T>): T {
        return EntryPoints.get(activity, entryPoint)
    }

    /**
     * Returns the `EntryPoint` interface associated with the given [[Fragment]].
     */
    @JvmStatic
    fun <T : Any> f(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.get(fragment, entryPoint)
    }

    /**
     * Returns the `EntryPoint` interface associated with the given [[View]].
     */
    @JvmStatic
    fun <T : Any> h(view: View, entryPoint: Class<T>): T {
        return EntryPoints.get(view, entryPoint)
    }

    /**
     * These inline forms take the class from the reified type argument, e.g. a<Foo>(activity)
     * calls b(activity, Foo::class.java).
     */
    inline fun <reified T : Any> a(activity: Activity): T = b(activity, T::class.java)

    inline fun <reified T : Any> c(context: Context): T = d(context, T::class.java)

    inline fun <reified T : Any> e(fragment: Fragment): T = f(fragment, T::class.java)

    inline fun <reified T : Any> g(view: View): T = h(view, T::class.java)
}
