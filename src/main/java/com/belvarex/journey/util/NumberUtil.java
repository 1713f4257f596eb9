/*
 * Parses numeric text using the device locale's grouping and decimal separators. Text that cannot
 * be parsed is logged and returned as 0.0.
 */
package com.belvarex.journey.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Pattern;

import timber.log.Timber;

public class NumberUtil {
    private static final Pattern AGG_COUNT_PATTERN = Pattern.compile("([\\d\\.]+)K.*");

    public static Double parseDouble(String s)  {
        Double value;
        try {
            // parse stops at the first character it cannot read, so 3.5kg gives 3.5 under an
            // English locale.
            Number number = NumberFormat.getInstance().parse(s);
            value = number.doubleValue();
        }catch (ParseException e){
            Timber.e(e,e.getMessage());
            value = 0.0;
        }
        return value;
    }


}
