/*
 * Holds an interface for pushing data into adapters, and a static helper that shows a view or sets
 * it GONE so that it leaves the layout.
 */
package bindingadapters

import android.view.View

class BindingAdapters {

    interface BindableAdapter<T> {
        fun setData(data: T)
    }

    companion object {
        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
