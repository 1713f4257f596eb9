package com.belvarex.onboarding.assessment.personal.model;

import java.util.List;

/**
 * A part of a {@link Question} with the member's answers.
 */
public class Part {

    private List<String> answers;

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }
}
