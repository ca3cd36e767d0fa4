/*
 * Declares a generic one-method contract that converts a FROM value into a TO value.
 */
package com.dorviza.kotlin.core.ext;

public interface Mapper<FROM, TO> {
    TO map(FROM from);
}
