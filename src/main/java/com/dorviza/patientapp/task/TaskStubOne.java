/*
 * Declares an empty final class in the task package, with no members.
 */
package com.dorviza.patientapp.task;

public final class TaskStubOne {}
