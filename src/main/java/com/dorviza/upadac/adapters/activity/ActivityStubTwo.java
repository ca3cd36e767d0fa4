/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.dorviza.upadac.adapters.activity;

public final class ActivityStubTwo {
}
