/*
 * Small static string helpers for capitalizing the first letter, collapsing repeated newlines,
 * building initials and matching an email pattern.
 */
package co.galtefen.alsma.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class TextUtilsExtend {

    /**
     * Only lowercase letters are allowed after the @ and in the domain parts, so uppercase domains
     * do not match.
     */
    public static String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    public static String firstCharToUp(@Nullable final String input) {
        if(TextUtils.isEmpty(input)) {
            return input;
        }

        char firstChar = Character.toUpperCase(input.charAt(0));
        return firstChar + input.substring(1);
    }

    public static String formatSpaces(String str) {
        if(str==null) {
            return "";
        }
        // Runs of newlines become one, then a single trailing newline is removed: "a\n\n\nb\n\n"
        // gives "a\nb".
        str = str.replaceAll("\n+", "\n");
        int lengthIndex = str.length();
        if(lengthIndex > 0 && str.substring(lengthIndex-1, lengthIndex).equals("\n")) {
            str = str.substring(0, lengthIndex-1);
        }
        return str;
    }

    public static String convertToFirstChars(String text, String delimiter, int max) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        // The delimiter is a regular expression, so characters such as "." or "|" need escaping.
        String[] elements = text.split(delimiter);
        String regex = "";

        // Takes at most max parts: "alpha beta gamma" with " " and max 2 gives "A B"; empty parts
        // are skipped but still count toward max.
        int length = (max >= elements.length) ? elements.length : max;

        for (int i = 0; i < length; i++) {
            if (!elements[i].isEmpty()) {
                regex += elements[i].substring(0, 1).toUpperCase() + " ";
            }
        }
        return regex.trim();
    }

    public static boolean isEmailValid(String emailString) {
        // A null argument throws NullPointerException.
        return emailString.matches(emailPattern);
    }

}
