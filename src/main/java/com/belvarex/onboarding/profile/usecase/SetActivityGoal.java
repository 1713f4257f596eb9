/*
 * Turns the fitness answers in an assessment into a saved weekly activity goal using two server
 * calls. It reads days per week, minutes per day and intensity from the assessment and asks
 * AssessmentService for an initial goal. Through flatMap it then saves a WeeklyActivityGoal built
 * from the goal's weekly points. The save starts only after the calculated goal arrives, and the
 * save's response body is what subscribers receive.
 */
package com.belvarex.onboarding.profile.usecase;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.onboarding.assessment.fitness.model.WeeklyActivityGoal;
import com.belvarex.onboarding.assessment.personal.api.AssessmentService;
import com.belvarex.onboarding.assessment.personal.model.Assessment;
import com.belvarex.onboarding.assessment.util.AssessmentUtil;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;
import rx.exceptions.Exceptions;

public class SetActivityGoal extends UseCaseRx<SetActivityGoal.RequestValues, ResponseBody> {

    private AssessmentService assessmentService;

    public SetActivityGoal(Scheduler executingScheduler, Scheduler postingScheduler, AssessmentService assessmentService) {
        super(executingScheduler, postingScheduler);
        this.assessmentService = assessmentService;
    }


    @Override
    protected Observable<ResponseBody> buildUseCaseObservable(RequestValues requestValues) {
        final Assessment assessment = requestValues.assessment();
        try {
            // construct request for activity goal
            final AssessmentUtil.FitnessAnswers fitnessAnswers = constructActivityGoalRequest(assessment);
            // If days or minutes are missing, constructActivityGoalRequest throws before any
            // request is built. Exceptions.propagate rethrows that error, so it surfaces
            // synchronously from buildUseCaseObservable instead of as onError.
            return assessmentService.calculateInitialActivityGoal(
                    fitnessAnswers.getDaysPerWeekActive(),
                    fitnessAnswers.getMinutesPerDayActive(),
                    fitnessAnswers.getActivityIntensity())
                    .flatMap(activityGoal -> {
                        // Weekly points have a floor of 7: a calculated 5 is saved as 7, while 12
                        // stays 12.
                        Integer points = Math.max(activityGoal.getWeeklyPoints(), 7);
                        WeeklyActivityGoal weeklyGoal = new WeeklyActivityGoal(points);
                        return assessmentService.saveActivityPointsWeeklyGoal(weeklyGoal);
            });
        } catch(Throwable error) {
            Exceptions.propagate(error);
            return Observable.empty();
        }
    }

    /**
     * Only days and minutes are checked here, so whatever intensity the assessment holds is passed
     * to the calculation request unchanged.
     */
    private AssessmentUtil.FitnessAnswers constructActivityGoalRequest(@NonNull Assessment assessment) {
        final AssessmentUtil.FitnessAnswers fitnessAnswers = AssessmentUtil.getFitnessAssessmentAnswers(assessment);
        if(fitnessAnswers.getDaysPerWeekActive() == null) {
            throw new IllegalArgumentException("active days per week cannot be null");
        }
        if(fitnessAnswers.getMinutesPerDayActive() == null) {
            throw new IllegalArgumentException("active minutes per day cannot be null");
        }
        return fitnessAnswers;
    }

    @AutoValue
    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        public static RequestValues create(Assessment assessment) {
            return new AutoValue_SetActivityGoal_RequestValues(assessment);
        }

        abstract Assessment assessment();
    }
}
