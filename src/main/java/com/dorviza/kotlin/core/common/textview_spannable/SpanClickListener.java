/*
 * Declares a single callback that receives a non-null SpanItem, so a Java lambda can implement it.
 */
package com.dorviza.kotlin.core.common.textview_spannable;

import org.jetbrains.annotations.NotNull;

public interface SpanClickListener {

    public abstract void onSpanClick(@NotNull SpanItem item);

}
