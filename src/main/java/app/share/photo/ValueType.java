/*
 * Two kinds of value, numeric or time, with no data attached to either constant.
 */
package app.share.photo;

public enum ValueType {
    NUMERIC,
    TIME
}
