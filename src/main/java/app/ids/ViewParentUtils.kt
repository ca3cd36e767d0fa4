package app.ids

import android.view.View
import android.view.ViewParent

// Returns the view's parent, or the parent stored in its tag when it has none
fun View.getViewParent(): ViewParent? {
    val parent: ViewParent? = this.parent
    return parent
        ?: getTag(Id.viewParentTag) as? ViewParent
}

/**
 * Passing null clears the stored fallback; a real parent still takes precedence.
 */
fun View.setViewParent(parent: ViewParent?) {
    setTag(Id.viewParentTag, parent)
}
