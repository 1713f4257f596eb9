/*
 * Fetches one assessment by name, version and locale from AssessmentService as an Observable, with
 * the two schedulers handed to UseCaseRx.
 */
package com.belvarex.onboarding.profile.usecase;

import androidx.annotation.NonNull;

import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.onboarding.assessment.personal.api.AssessmentService;
import com.belvarex.onboarding.assessment.personal.model.Assessment;

import rx.Observable;
import rx.Scheduler;

public class GetSingleAssessment extends UseCaseRx<GetSingleAssessment.RequestValues, Assessment> {

    private AssessmentService assessmentService;

    public GetSingleAssessment(Scheduler subscribeScheduler, Scheduler observeScheduler, AssessmentService assessmentService) {
        super(subscribeScheduler, observeScheduler);
        this.assessmentService = assessmentService;
    }

    @Override
    protected Observable<Assessment> buildUseCaseObservable(RequestValues requestValues) {
        // The three request strings pass through unchanged in name, version, locale order; what
        // the service Observable emits is returned as is.
        return assessmentService.getSingleAssessment(requestValues.name(), requestValues.version(), requestValues.locale());
    }

    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        /**
         * All three arguments must be non-null, or the value class throws NullPointerException;
         * two requests with equal strings are equal.
         */
        public static RequestValues create(@NonNull String name, @NonNull String version, @NonNull String locale) {
            return new AutoValue_GetSingleAssessment_RequestValues(name, version, locale);
        }

        abstract String name();

        abstract String version();

        abstract String locale();
    }
}
