package com.belvarex.experts.utils;

import android.text.Html;

/**
 * Text from the coaching service: decodeString turns its HTML entities into characters, unescape
 * its backslash escapes (\n, \t, \", \\); get gives the result ("" for none).
 */
public class StringUnescapeWrapper {

    private String value;

    public StringUnescapeWrapper(String value) {
        this.value = value == null ? "" : value;
    }

    public StringUnescapeWrapper decodeString() {
        value = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString();
        return this;
    }

    public StringUnescapeWrapper unescape() {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                switch (next) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    default: out.append(next);
                }
            } else {
                out.append(c);
            }
        }
        value = out.toString();
        return this;
    }

    public String get() {
        return value;
    }
}
