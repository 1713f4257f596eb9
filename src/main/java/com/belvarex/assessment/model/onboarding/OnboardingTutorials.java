/*
 * Holds an array of Tutorial entries in a Gson @Expose-marked field.
 */
package com.belvarex.assessment.model.onboarding;

import com.google.gson.annotations.Expose;

public class OnboardingTutorials {
    @Expose
    private Tutorial[] tutorials;

    public Tutorial[] getTutorials() {
        return tutorials;
    }

}
