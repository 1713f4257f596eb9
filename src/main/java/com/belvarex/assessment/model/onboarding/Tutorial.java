/*
 * Pairs a tutorial id with a seen flag in Gson @Expose fields; getSeen boxes the primitive flag,
 * so it never returns null.
 */
package com.belvarex.assessment.model.onboarding;

import com.google.gson.annotations.Expose;

public class Tutorial {
    @Expose
    private int tutorialId;
    @Expose
    private boolean seen;

    public int getTutorialId() {
        return tutorialId;
    }

    public Boolean getSeen() {
        return seen;
    }
}
