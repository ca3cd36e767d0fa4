/*
 * Checks how StringUtils round-trips a set of answers through the delimiter-joined string that
 * stores them, and how it capitalises names. Duplicates, the empty string and null input are among
 * the cases covered.
 */
package com.dorviza.patientapp.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void symptomAnswersSurviveTheirStoredForm() {
        // The LinkedHashSet drops the second "Knee" and keeps the insertion order, so only two
        // answers are joined.
        Set<String> answers = new LinkedHashSet<>(Arrays.asList("Knee", "Lower back", "Knee"));
        String stored = StringUtils.joinAnswers(answers);
        assertEquals("Knee__,__Lower back", stored);
        assertEquals(answers, StringUtils.splitAnswers(stored));
        // An empty stored string splits into an empty set, not into a set that holds one empty
        // answer.
        assertEquals(new LinkedHashSet<String>(), StringUtils.splitAnswers(""));
    }

    @Test
    public void namesAreCapitalizedWordByWord() {
        assertEquals("Hello World-X", StringUtils.capitalizeWords("hELLO wORLD-x"));
        assertEquals("Abc", StringUtils.capitalizeFirst("aBC"));
        // Null input yields an empty string instead of throwing.
        assertEquals("", StringUtils.capitalizeFirst(null));
    }
}
