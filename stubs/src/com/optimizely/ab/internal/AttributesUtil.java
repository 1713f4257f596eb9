// Stand-in for the Optimizely SDK's attribute helper (com.optimizely.ab, not served), written from its
// caller MatchType: a valid number is an integral number, or a float or double that is finite.
package com.optimizely.ab.internal;

public final class AttributesUtil {

    private AttributesUtil() {
    }

    public static boolean isValidNumber(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return true;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return !Double.isNaN(number) && !Double.isInfinite(number);
        }
        return false;
    }
}
