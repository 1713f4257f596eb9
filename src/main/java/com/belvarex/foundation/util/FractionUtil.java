/*
 * Converts between float amounts and an ordered table of ten entries: a blank key for zero, then
 * the eighths, quarters, thirds and half symbols. Every value is rounded to three decimals before
 * it is stored or looked up, so computed floats compare equal to the table entries.
 * getDisplayString splits a value into its whole part and fractional symbol.
 */
package com.belvarex.foundation.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

public class FractionUtil
{

    private static Map<String, Float> FRACTION_VALUES;

    static
    {
        // Define the possible fraction values:
        String[] fractionSymbols = new String[]{" ", "⅛", "¼", "⅓", "⅜", "½", "⅝", "⅔", "¾", "⅞"};
        Float[] decimalValues = new Float[]{0.0F, calculate("1/8"), calculate("1/4"),
                calculate("1/3"), calculate("3/8"), calculate("1/2"), calculate("5/8"), calculate("2/3"),
                calculate("3/4"), calculate("7/8")};

        // LinkedHashMap keeps insertion order, so the index-based lookups in getServingString,
        // getServingFloat and indexOf line up with the array positions.
        FRACTION_VALUES = new LinkedHashMap<String, Float>(fractionSymbols.length);
        for (int index = 0; index < fractionSymbols.length; index++)
        {
            FRACTION_VALUES.put(fractionSymbols[index], decimalValues[index]);
        }
    }

    public static Float calculate(String fraction)
    {
        // Expects the form "a/b". Without a slash, parts[1] throws ArrayIndexOutOfBoundsException.
        String[] parts = fraction.split("/");
        float numerator = Float.parseFloat(parts[0]);
        float denominator = Float.parseFloat(parts[1]);

        return roundFraction(numerator / denominator);
    }

    public static float get(String key)
    {
        Float value = FRACTION_VALUES.get(key);
        // A key that is not in the table is parsed as a plain number. An unparseable key is logged
        // and yields 0.
        if (value == null)
        {
            try
            {
                return Float.parseFloat(key);
            } catch (NumberFormatException nfe)
            {
                Timber.e(nfe);
            }
        }

        return value != null ? value : 0;
    }

    public static String get(float value)
    {
        int index = indexOf(value);
        if (index >= 0)
        {
            return getServingString(index);
        } else
        {
            return String.valueOf(value);
        }
    }

    public static String getDisplayString(float value)
    {
        // Example: 2.5 splits into 2 and 0.5, which maps to ½ and gives "2 ½". 3.0 maps 0 to the
        // blank key and gives "3". 2.3 matches no symbol and gives "2.30".
        int roundVal = (int)value;
        // remove whole number and get factional value
        String result = get(value - roundVal);
        StringBuilder sb = new StringBuilder();
        if (" ".equals(result))
        {
            result = sb.append(roundVal).toString();
        } else if (FRACTION_VALUES.containsKey(result) && roundVal > 0)
        {
            result = sb.append(roundVal + " ").append(result).toString();
        }else if(roundVal >  0 )
        {
            result = sb.append(new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()).toString();
        }

        return (result.trim());
    }

    public static float getServingFloat(int index)
    {
        ArrayList<Float> values = new ArrayList<Float>(FRACTION_VALUES.values());
        return values.get(index);
    }

    public static String getServingString(int index)
    {
        ArrayList<String> keys = new ArrayList<String>(FRACTION_VALUES.keySet());
        return keys.get(index);
    }

    public static String[] getServingStringArray()
    {
        return FRACTION_VALUES.keySet().toArray(new String[size()]);
    }

    public static int indexOf(float value)
    {
        ArrayList<Float> list = new ArrayList<Float>(FRACTION_VALUES.values());
        // Boxed Float equality is exact, so rounding makes 1/3 computed here match the stored
        // 0.333.
        return list.indexOf(roundFraction(value));
    }

    public static float roundFraction(float value)
    {
        double d = Math.pow(10, 3);
        // Adding .5 and then truncating rounds to three decimals. For example, 1/3 gives 333.33 +
        // .5, which truncates to 333, so 0.333. For negative values, the int cast truncates toward
        // zero.
        int temp = (int) ((value * d) + .5);
        return (float) (temp / d);
    }

    public static int size()
    {
        return FRACTION_VALUES.size();
    }
}
