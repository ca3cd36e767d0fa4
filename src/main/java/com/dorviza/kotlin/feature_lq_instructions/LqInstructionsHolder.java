/*
 * Declares a final class with no fields, methods or body.
 */
package com.dorviza.kotlin.feature_lq_instructions;

public final class LqInstructionsHolder {
}
