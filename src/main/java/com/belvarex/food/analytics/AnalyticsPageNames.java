/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.belvarex.food.analytics;

public class AnalyticsPageNames {
}
