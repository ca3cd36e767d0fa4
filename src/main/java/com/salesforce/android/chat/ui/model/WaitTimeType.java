/*
 * Enumerates three wait-time kinds: None, Position and EstimatedWaitTime.
 */
package com.salesforce.android.chat.ui.model;

public enum WaitTimeType {
    None,
    Position,
    EstimatedWaitTime
}
