/*
 * Validates a three-question assessment, then posts it through AssessmentService and emits the
 * service's response body. The check runs inside a deferred observable that emits nothing, so it
 * happens at subscription time rather than when the observable is built. Concat subscribes to the
 * post only after the check completes. A failed check therefore ends the stream with an error, and
 * the post observable is never subscribed.
 */
package com.belvarex.onboarding.profile.usecase;

import com.google.auto.value.AutoValue;
import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.onboarding.assessment.personal.api.AssessmentService;
import com.belvarex.onboarding.assessment.personal.model.Assessment;
import com.belvarex.onboarding.profile.AssessmentHelper;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;
import rx.exceptions.Exceptions;

public class PostAssessmentResult extends UseCaseRx<PostAssessmentResult.RequestValues, ResponseBody> {

    private AssessmentService assessmentService;

    public PostAssessmentResult(Scheduler executingScheduler, Scheduler postingScheduler, AssessmentService assessmentService) {
        super(executingScheduler, postingScheduler);
        this.assessmentService = assessmentService;
    }

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable(RequestValues requestValues) {
        final Assessment assessment = requestValues.assessment();
        return Observable.concat(
                Observable.defer(() -> {
                    try {
                        checkRequest(assessment);
                    } catch(Throwable error) {
                        // Exceptions.propagate rethrows the error as unchecked, so inside defer it
                        // reaches the subscriber as onError.
                        Exceptions.propagate(error);
                    }
                    return Observable.empty();
                })
                , assessmentService.postAssessmentResult(assessment));
    }

    /**
     * Mutates the assessment in place before it is posted. For example, days "0" with the other
     * two answers unset becomes 0 minutes and intensity 1, so the three-answer count passes. A
     * non-numeric days answer makes parseInt throw NumberFormatException.
     */
    private void checkRequest(Assessment assessment) {
        if(assessment.getQuestions().size() != 3) throw new IllegalArgumentException("incorrect number of questions");

        // With zero active days (1), fill in default length (2) and intensity (3) answers
        String daysPerWeekResult = AssessmentHelper.getAnswer(assessment, 1);
        if(daysPerWeekResult != null) {
            if (Integer.parseInt(daysPerWeekResult) == 0) {
                AssessmentHelper.setAnswer(assessment, 2, 0);
                AssessmentHelper.setAnswer(assessment, 3, 1);
            }
        }

        if(AssessmentHelper.countOfQuestionsAnswered(assessment) != 3) throw new IllegalArgumentException("incorrect number of answers");
    }


    @AutoValue
    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        public static RequestValues create(Assessment assessment) {
            return new AutoValue_PostAssessmentResult_RequestValues(assessment);
        }

        abstract Assessment assessment();
    }
}
