/*
 * Declares an empty final class with no members and no behaviour.
 */
package com.dorviza.risa.ui.fragments.more;

public final class EmptyMarker
{

}
