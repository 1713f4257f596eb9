/*
 * Declares an empty class with no fields or methods.
 */
package com.belvarex.assessment.model.onboarding;

public class TutorialStep {
}
