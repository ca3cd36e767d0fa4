/*
 * Static helpers that change text case, join and split answer sets with the "__,__" delimiter, and
 * check emails, phone numbers and four-character codes.
 */
package com.dorviza.patientapp.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * @param capString
     * @return String
     */
    public static String capitalizeWords(String capString) {
        // Each run of ASCII letters becomes upper-first, lower-rest, and everything else is copied
        // through unchanged. For example, "hELLO o'neil 2nd" becomes "Hello O'Neil 2Nd". Input
        // must not be null.
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * @param s
     * @return String
     */
    public static String capitalizeFirst(String s) {
        // Null or empty input gives ""; otherwise, for example, "mARY" becomes "Mary".
        if (s == null || s.length() <= 0) {
            return "";
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * @param toCheck
     * @return boolean
     */
    private static boolean containsDigit(String toCheck) {
        // matches needs a whole-string match, so .* on both sides finds a digit anywhere.
        return toCheck.matches(".*\\d.*");
    }

    /**
     * @param answerList
     * @return String
     */
    public static String joinAnswers(Set<String> answerList) {
        // Order follows the set's iteration order; {"a","b"} gives "a__,__b". An empty first
        // answer leaves the result empty, so the next answer starts it without a delimiter.
        String joinedAnswers = "";
        for (String answer : answerList) {
            if (joinedAnswers.equals("")) {
                joinedAnswers = answer;
            } else {
                joinedAnswers = joinedAnswers + "__,__" + answer;
            }
        }
        return joinedAnswers;
    }

    /**
     * @param joinedAnswers
     * @return Set<String>
     */
    public static Set<String> splitAnswers(String joinedAnswers) {
        // Null or empty input gives an empty set. Splitting "a__,__b__,__a" gives {a, b}, because
        // duplicates collapse and first-seen order is kept.
        if (joinedAnswers == null || joinedAnswers.length() <= 0) {
            return new LinkedHashSet<>();
        }
        String[] items = joinedAnswers.split("__,__");
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    /**
     * @param target Email or userName
     * @return boolean
     */
    public static boolean isValidEmail(CharSequence target) {
        String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)"
                + "*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*"
                + "(\\.[A-Za-z]{2,})$";
        return target != null && (Pattern.compile(emailPattern).matcher(target).matches());
    }

    /**
     * @param target phone
     * @return boolean
     */
    public static boolean isValidPhone(CharSequence target) {
        // Null is invalid, but empty counts as valid. Anything else must match the platform's
        // Patterns.PHONE.
        if (target == null) {
            return false;
        }
        if (TextUtils.isEmpty(target)) {
            return true;
        }
        return Patterns.PHONE.matcher(target).matches();
    }

    /**
     * @param target four character code
     * @return boolean
     */
    public static boolean isFourDigitCode(CharSequence target) {
        // Requires exactly four characters with at least one digit: "a1b2" passes, while "abcd"
        // and "12345" fail.
        return target != null && containsDigit(target.toString()) && (target.length() == 4);
    }

}
