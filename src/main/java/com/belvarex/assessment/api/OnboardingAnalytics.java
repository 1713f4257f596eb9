/*
 * Empty class that declares no fields or methods and adds no behaviour.
 */
package com.belvarex.assessment.api;

public class OnboardingAnalytics {
}
