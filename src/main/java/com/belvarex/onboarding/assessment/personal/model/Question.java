package com.belvarex.onboarding.assessment.personal.model;

import java.util.List;

/**
 * A question of an {@link Assessment}, in parts.
 */
public class Question {

    private List<Part> parts;

    public List<Part> getParts() {
        return parts;
    }

    public void setParts(List<Part> parts) {
        this.parts = parts;
    }
}
