/*
 * Declares an empty final class with no members or behavior.
 */
package com.dorviza.risa.task;

public final class Placeholder {}
