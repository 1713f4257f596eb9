package com.belvarex.onboarding.assessment.personal.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An assessment as the assessments service gives and takes it: its questions, in order.
 */
public class Assessment {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * Gives each question a first part with an answer list, so answers can be read and set.
     */
    public void fixData() {
        if (questions == null) {
            questions = new ArrayList<>();
        }
        for (Question question : questions) {
            if (question.getParts() == null) {
                question.setParts(new ArrayList<>());
            }
            if (question.getParts().isEmpty()) {
                question.getParts().add(new Part());
            }
            for (Part part : question.getParts()) {
                if (part.getAnswers() == null) {
                    part.setAnswers(new ArrayList<>());
                }
            }
        }
    }
}
