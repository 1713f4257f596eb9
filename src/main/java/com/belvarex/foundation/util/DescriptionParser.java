/*
 * Sums the whitespace-separated numbers and fraction symbols in a description into one Float.
 */
package com.belvarex.foundation.util;

public class DescriptionParser {
    public DescriptionParser() {
    }

    public static Float parseDescription(String description) {
        String[] split = description.split("\\s+");
        Float amount = null;

        for (String part : split) {
            float partFloat = FractionUtil.get(part);
            // The first token is taken as it is, even if zero; later tokens add only when
            // positive. For example, "2 ½" gives 2 + 0.5 = 2.5.
            if (amount == null) {
                amount = Float.valueOf(partFloat);
            } else if (partFloat > 0.0F) {
                amount = Float.valueOf(amount.floatValue() + partFloat);
            }
        }

        return amount;
    }
}
