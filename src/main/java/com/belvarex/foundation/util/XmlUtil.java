/*
 * Declares a regex that captures the digits following an <Int64> tag.
 */
package com.belvarex.foundation.util;

import java.util.regex.Pattern;

public class XmlUtil {

    /**
     * DOTALL lets the leading and trailing .* cross line breaks.
     */
    private static final Pattern idPattern = Pattern.compile(".*<Int64>(\\d+).*", Pattern.DOTALL);
}
