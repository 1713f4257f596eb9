/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvarex.onboarding.common;

public class AnalyticsUtil {
}
