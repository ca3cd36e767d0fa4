/*
 * Declares an empty final class with no members or behaviour.
 */
package com.dorviza.risa.ui.fragments.resources;

public final class ResourcesStub {
}
