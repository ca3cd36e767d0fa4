/*
 * Immutable value pairing a span of text offsets with the four edges of its box. The constructor
 * fixes all six ints. copy builds a new instance, and copy$default picks either the given argument
 * or the segment's own value for each field. equals and hashCode both cover all six fields in the
 * same order, so equal segments hash alike. The get…Edge accessors return the same fields as the
 * plain getters.
 */
package app.text;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 1
)
public final class TextSegment {
    public static final int STABILITY_BITS = 0;
    private final int startOffset;
    private final int endOffset;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public TextSegment(int startOffset, int endOffset, int left, int top, int right, int bottom) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Takes the segment's own value for every field whose bit is set in mask, then copies.
    public static TextSegment copy$default(TextSegment segment, int startOffset, int endOffset, int left, int top, int right, int bottom, int mask, Object marker) {
        // Bits map in argument order: 1 startOffset, 2 endOffset, 4 left, 8 top, 16 right, 32
        // bottom. With mask 6, the result keeps the segment's endOffset and left and takes the
        // other four from the arguments.
        if ((mask & 1) != 0) {
            startOffset = segment.startOffset;
        }

        if ((mask & 2) != 0) {
            endOffset = segment.endOffset;
        }

        if ((mask & 4) != 0) {
            left = segment.left;
        }

        if ((mask & 8) != 0) {
            top = segment.top;
        }

        if ((mask & 16) != 0) {
            right = segment.right;
        }

        if ((mask & 32) != 0) {
            bottom = segment.bottom;
        }

        return segment.copy(startOffset, endOffset, left, top, right, bottom);
    }

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final int getEndOffset() {
        return this.endOffset;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once. Null or any other type fails the instanceof
        // check and gives false.
        if (this == other) {
            return true;
        } else if (!(other instanceof TextSegment)) {
            return false;
        } else {
            TextSegment segment = (TextSegment)other;
            if (this.startOffset != segment.startOffset) {
                return false;
            } else if (this.endOffset != segment.endOffset) {
                return false;
            } else if (this.left != segment.left) {
                return false;
            } else if (this.top != segment.top) {
                return false;
            } else if (this.right != segment.right) {
                return false;
            } else {
                return this.bottom == segment.bottom;
            }
        }
    }

    /**
     * Alias of getBottom. The Edge getters below likewise map end, left, right, start and top to
     * the matching fields.
     */
    public final int getBottomEdge() {
        return this.bottom;
    }

    public final int getEndEdge() {
        return this.endOffset;
    }

    public final int getLeftEdge() {
        return this.left;
    }

    public final int getRightEdge() {
        return this.right;
    }

    public final int getStartEdge() {
        return this.startOffset;
    }

    public final int getTopEdge() {
        return this.top;
    }

    @NonNull
    public final TextSegment copy(int startOffset, int endOffset, int left, int top, int right, int bottom) {
        return new TextSegment(startOffset, endOffset, left, top, right, bottom);
    }

    @Override
    public int hashCode() {
        // Base-31 polynomial over the six fields, where int overflow wraps silently. For example,
        // startOffset 1 with the rest 0 gives 31^5 = 28629151, while bottom 1 alone gives 1.
        return ((((this.startOffset * 31 + this.endOffset) * 31 + this.left) * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    @NonNull
    public String toString() {
        // The prefix is Segment, not the class name, e.g. Segment(startOffset=0, endOffset=4,
        // left=0, top=0, right=10, bottom=20).
        String text = "Segment(startOffset=" + this.startOffset + ", endOffset=" + this.endOffset + ", left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ')';
        return text;
    }
}
