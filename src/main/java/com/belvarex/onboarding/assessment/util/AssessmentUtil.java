/*
 * Turns an Assessment's text answers into FitnessAnswers. AssessmentHelper reads each answer by
 * question number, each answer is parsed to an Integer, and the intensity is mapped onto
 * ActivityIntensity's order. A missing or unparsable answer becomes null instead of an error, so
 * callers must check every field.
 */
package com.belvarex.onboarding.assessment.util;

import com.belvarex.onboarding.assessment.fitness.model.ActivityIntensity;
import com.belvarex.onboarding.assessment.personal.model.Assessment;
import com.belvarex.onboarding.profile.AssessmentHelper;

/**
 * Reads the fitness assessment's answers: active days a week (question 1), minutes a day (2)
 * and the intensity (3, one-based).
 */
public class AssessmentUtil {

    public static FitnessAnswers getFitnessAssessmentAnswers(Assessment assessment) {
        String intensity = AssessmentHelper.getAnswer(assessment, 3);
        Integer intensityIndex = toInteger(intensity);
        // The answer is a one-based position in ActivityIntensity's declaration order. With three
        // constants, "3" gives values()[2], while "0", "-1" or "4" give null.
        ActivityIntensity activityIntensity = intensityIndex == null || intensityIndex < 1
                || intensityIndex > ActivityIntensity.values().length
                ? null : ActivityIntensity.values()[intensityIndex - 1];
        return new FitnessAnswers(toInteger(AssessmentHelper.getAnswer(assessment, 1)),
                toInteger(AssessmentHelper.getAnswer(assessment, 2)), activityIntensity);
    }

    private static Integer toInteger(String answer) {
        // Null or empty input returns null without parsing. Text such as "abc" or "2.5" throws
        // NumberFormatException, which is also turned into null.
        if (answer == null || answer.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(answer);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Its constructor is package-private, so instances come from this package, here from
     * getFitnessAssessmentAnswers; any field may be null.
     */
    public static class FitnessAnswers {
        private final Integer daysPerWeekActive;
        private final Integer minutesPerDayActive;
        private final ActivityIntensity activityIntensity;

        FitnessAnswers(Integer daysPerWeekActive, Integer minutesPerDayActive, ActivityIntensity activityIntensity) {
            this.daysPerWeekActive = daysPerWeekActive;
            this.minutesPerDayActive = minutesPerDayActive;
            this.activityIntensity = activityIntensity;
        }

        public Integer getDaysPerWeekActive() {
            return daysPerWeekActive;
        }

        public Integer getMinutesPerDayActive() {
            return minutesPerDayActive;
        }

        public ActivityIntensity getActivityIntensity() {
            return activityIntensity;
        }
    }
}
