/*
 * Returns the decimal separator character for the locale that the inherited getLocale resolves
 * from the given Android context.
 */
package com.belvarex.food.common.localization;

import android.content.Context;

import com.belvarex.foundation.localization.LocaleUtil;

import java.text.DecimalFormatSymbols;

public class FoodLocaleUtil extends LocaleUtil {
    public static char getDecimalSeparator(Context context) {
        return new DecimalFormatSymbols(getLocale(context)).getDecimalSeparator();
    }
}
