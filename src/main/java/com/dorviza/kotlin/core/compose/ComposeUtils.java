/*
 * Declares an empty final class with no members.
 */
package com.dorviza.kotlin.core.compose;

public final class ComposeUtils {}
