/*
 * Empty final class with no members, in the activity adapters package.
 */
package com.dorviza.upadac.adapters.activity;

public final class ActivityPlaceholderA {
}
