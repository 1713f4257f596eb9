/*
 * Declares an empty utility class with no fields or methods.
 */
package com.zalnovex.expertconnect.util;

public class SpannableUtils {
}
