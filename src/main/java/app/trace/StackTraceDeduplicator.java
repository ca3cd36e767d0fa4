/*
 * Shortens stack traces by collapsing runs of frames that repeat back to back. transform runs
 * collapseRepeats, which tests each candidate run with isRepeatingPattern, and hands back the
 * original array when nothing was removed.
 */
package app.trace;

import java.util.HashMap;
import java.util.Map;

public class StackTraceDeduplicator implements StackTraceTransformer {

    /**
     * Counts copies of a run including the first; the no-arg constructor's 1 keeps only the first
     * copy, and 0 behaves the same.
     */
    private final int maxRepeats;

    public StackTraceDeduplicator() {
        this(1);
    }

    /**
     * Checks that the frames from previous up to current repeat immediately starting at current;
     * returns false if that second copy would run past the end.
     */
    private static boolean isRepeatingPattern(StackTraceElement[] elements, int previous, int current) {
        final int patternLength = current - previous;
        if (current + patternLength > elements.length) {
            return false;
        }
        for (int offset = 0; offset < patternLength; offset++) {
            if (!elements[previous + offset].equals(elements[current + offset])) {
                return false;
            }
        }
        return true;
    }

    // Keeps at most maxRepeats copies of each directly repeated run of frames
    private static StackTraceElement[] collapseRepeats(StackTraceElement[] input, int maxRepeats) {
        final Map<StackTraceElement, Integer> lastIndex = new HashMap<>();
        final StackTraceElement[] output = new StackTraceElement[input.length];
        int outputIndex = 0;
        int repeats = 1;
        int lastHandledIndex;
        for (int inputIndex = 0; inputIndex < input.length; inputIndex = lastHandledIndex + 1) {
            final StackTraceElement element = input[inputIndex];
            final Integer previousIndex = lastIndex.get(element);
            // Example with maxRepeats 1: for A,B,A,B,A,B,C, index 2 finds A at 0 and the run A,B
            // repeats, so it is skipped, as is the run at 4, giving A,B,C; with maxRepeats 2 the
            // run at 2 is copied, giving A,B,A,B,C.
            if (previousIndex != null && isRepeatingPattern(input, previousIndex, inputIndex)) {
                final int length = inputIndex - previousIndex;
                if (repeats < maxRepeats) {
                    System.arraycopy(input, inputIndex, output, outputIndex, length);
                    outputIndex += length;
                    repeats += 1;
                }
                // The next loop step starts right after the whole run, whether or not it was
                // copied.
                lastHandledIndex = inputIndex + length - 1;
            } else {
                output[outputIndex] = input[inputIndex];
                outputIndex++;
                repeats = 1;
                lastHandledIndex = inputIndex;
            }
            lastIndex.put(element, inputIndex);
        }
        // output was sized for the case of nothing removed, so it is trimmed to the frames
        // actually written.
        final StackTraceElement[] result = new StackTraceElement[outputIndex];
        System.arraycopy(output, 0, result, 0, outputIndex);
        return result;
    }

    @Override
    public StackTraceElement[] transform(StackTraceElement[] elements) {
        final StackTraceElement[] newElements = collapseRepeats(elements, maxRepeats);
        return newElements.length < elements.length ? newElements : elements;
    }

    public StackTraceDeduplicator(final int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }
}
