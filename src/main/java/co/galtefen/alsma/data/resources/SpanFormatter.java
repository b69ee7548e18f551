/*
 * Formats a template by finding format specifiers and replacing each in place inside a
 * SpannableStringBuilder, so spans on the template and on Spanned %s arguments survive. Arguments
 * are taken in order unless a specifier gives an explicit n$ position.
 */
package co.galtefen.alsma.data.resources;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String.format for spanned text: a %s (or %n$s) whose argument is a CharSequence is replaced by
 * that text with its spans kept; every other specifier is formatted as String.format does it.
 */
public final class SpanFormatter {

    /**
     * Groups: 1 explicit argument index with its dollar sign, 2 flags, 3 width, 4 precision, 5
     * date/time prefix, 6 conversion character.
     */
    private static final Pattern FORMAT_SPECIFIER =
            Pattern.compile("%(\\d+\\$)?([-#+ 0,(<]*)?(\\d+)?(\\.\\d+)?([tT])?([a-zA-Z%])");

    private SpanFormatter() {
    }

    public static Spanned format(CharSequence format, Object... args) {
        SpannableStringBuilder out = new SpannableStringBuilder(format);
        int position = 0;
        int nextArgument = 0;
        while (position < out.length()) {
            // A new matcher on each pass, because replace changes the builder the previous matcher
            // was reading.
            Matcher matcher = FORMAT_SPECIFIER.matcher(out);
            if (!matcher.find(position)) {
                break;
            }
            int start = matcher.start();
            int end = matcher.end();
            String argIndex = matcher.group(1);
            String conversion = matcher.group(6);

            CharSequence replacement;
            if ("%".equals(conversion)) {
                replacement = "%";
            } else if ("n".equals(conversion)) {
                replacement = "\n";
            } else {
                // Explicit indices are one-based, so "2$" selects args[1]; specifiers without one
                // take args in order, and %% or %n never advance the counter.
                int index = argIndex != null
                        ? Integer.parseInt(argIndex.substring(0, argIndex.length() - 1)) - 1
                        : nextArgument++;
                Object arg = args[index];
                if ("s".equals(conversion) && arg instanceof Spanned) {
                    replacement = (Spanned) arg;
                } else {
                    // Rebuilds the specifier without its n$ part, since only one argument is
                    // passed; e.g. "%2$05d" becomes "%05d", formatted with args[1].
                    String spec = "%" + out.subSequence(start + 1 + (argIndex != null ? argIndex.length() : 0), end);
                    replacement = String.format(Locale.getDefault(), spec, arg);
                }
            }
            out.replace(start, end, replacement);
            // Scanning resumes after the inserted text, so a replacement that itself contains % is
            // never parsed again.
            position = start + replacement.length();
        }
        return new SpannedString(out);
    }
}
