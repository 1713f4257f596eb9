package com.belvarex.foundation.util;

import android.text.Html;

import java.util.Arrays;
import java.util.Locale;

public class StringUtil {

    /**
     * True for null and for text of only blanks (characters at or below space).
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || com.belvarex.foundation_util.StringUtil.isEmpty(str.toString());
    }

    /**
     * The text with its first character in upper case; null and empty text come back as given.
     */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase(Locale.getDefault()) + str.substring(1);
    }

    /**
     * The items' strings joined with the separator between them.
     */
    public static String join(Iterable<?> items, CharSequence separator) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(item);
            first = false;
        }
        return builder.toString();
    }

    public static String join(Iterable<?> items, char separator) {
        return join(items, String.valueOf(separator));
    }

    public static String join(Object[] items, char separator) {
        return join(Arrays.asList(items), String.valueOf(separator));
    }

    /**
     * Text as it reads once HTML entities and tags in it are resolved, such as "&amp;" to "&";
     * null gives an empty text.
     */
    public static String correctedText(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
