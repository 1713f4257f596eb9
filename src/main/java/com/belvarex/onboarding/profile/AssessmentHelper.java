/*
 * Reads, writes and counts answers on an Assessment, treating the first Part of each question as
 * the place its answers live. Question numbers count from 1 and are turned into list indexes as
 * questionNumber - 1. A number of 0, or one past the list end, gives an index outside the question
 * list.
 */
package com.belvarex.onboarding.profile;

import com.belvarex.onboarding.assessment.personal.model.Assessment;
import com.belvarex.onboarding.assessment.personal.model.Part;
import com.belvarex.onboarding.assessment.personal.model.Question;

import java.util.ArrayList;
import java.util.List;

public class AssessmentHelper {

    public static String getAnswer(Assessment assessment, int questionNumber) {
        if (assessment == null) {
            // A null assessment yields an empty string. A question whose first part has no answers
            // yields null instead, so callers see two different "no answer" results.
            return "";
        } else {
            Question question1 = assessment.getQuestions().get(questionNumber - 1);
            Part part1 = question1.getParts().get(0);
            List<String> answers = part1.getAnswers();

            String answerString = null;

            // Only the first answer string is returned, even when the part holds several.
            if (answers != null && answers.size() > 0) {
                answerString = part1.getAnswers().get(0);
            }

            return answerString;
        }
    }

    /**
     * No null check, so a null assessment fails on the first call.
     */
    public static void setAnswer(Assessment assessment, int questionNumber, int answerInt) {
        Question question = assessment.getQuestions().get(questionNumber - 1);
        Part part = question.getParts().get(0);

        // Replaces the part's whole answer list with a single entry, e.g. answerInt 3 becomes the
        // list ["3"].
        String answerString = String.valueOf(answerInt);
        List<String> answers = new ArrayList<>();
        answers.add(answerString);

        part.setAnswers(answers);
    }

    /**
     * Counts Parts with a non-empty answer list, not questions. A question with two answered parts
     * adds 2, and one with no parts adds 0.
     */
    public static int countOfQuestionsAnswered(Assessment assessment) {
        int questionsAnswered = 0;
        List<Question> questions = assessment.getQuestions();
        if (questions != null && assessment.getQuestions().size() > 0) {
            for (Question questionLoop : assessment.getQuestions()) {
                if (questionLoop.getParts() != null && questionLoop.getParts().size() > 0) {
                    for (Part partLoop : questionLoop.getParts()) {
                        if (partLoop.getAnswers() != null && partLoop.getAnswers().size() > 0) {
                            questionsAnswered++;
                        }
                    }
                }
            }
        }

        return questionsAnswered;
    }
}
