/*
 * Five text granularities, listed from the whole document down to a single character.
 */
package app.text;

public enum TextUnit {
    Document,
    Paragraph,
    Line,
    Word,
    Character
}
