package com.dorviza.patientapp.receiver;

/**
 * Empty final class with no fields or methods, so it carries no behaviour.
 */
public final class ReceiverMarkerQ {
}
