/*
 * An empty final class with no fields, methods or constructors.
 */
package com.dorviza.upadac.ui.fragments.resources;

public final class ResourcesHolder {
}
