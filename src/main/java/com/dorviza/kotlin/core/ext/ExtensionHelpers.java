/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorviza.kotlin.core.ext;

public final class ExtensionHelpers {
}
