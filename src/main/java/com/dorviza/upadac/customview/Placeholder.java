/*
 * Declares an empty final class with no members or behaviour.
 */
package com.dorviza.upadac.customview;

public final class Placeholder {
}
