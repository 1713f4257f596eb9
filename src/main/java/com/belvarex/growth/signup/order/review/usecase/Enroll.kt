/*
 * Wraps the enrollment call as an Rx use case. Callers build RequestValues through create, and
 * buildUseCaseObservable hands the wrapped EnrollmentRequest to EnrollmentService.enroll and
 * returns its Observable unchanged. Both schedulers go straight to the UseCaseRx base.
 */
package com.belvarex.growth.signup.order.review.usecase

import com.google.auto.value.AutoValue
import com.belvarex.foundation.networking.util.UseCaseRx
import com.belvarex.growth.signup.order.review.api.EnrollmentService
import com.belvarex.growth.signup.order.review.model.Enrollment
import com.belvarex.growth.signup.order.review.model.EnrollmentRequest

import rx.Observable
import rx.Scheduler

class Enroll(
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler,
        private val enrollmentService: EnrollmentService
) : UseCaseRx<Enroll.RequestValues, Enrollment>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(requestValues: RequestValues): Observable<Enrollment> = enrollmentService
            .enroll(requestValues.enrollmentRequest)

    @AutoValue
    abstract class RequestValues : UseCaseRx.RequestValues() {
        internal abstract val enrollmentRequest: EnrollmentRequest

        companion object {

            @JvmStatic
            fun create(enrollmentRequest: EnrollmentRequest): RequestValues {
                // create returns the private data class Request, the only subclass here, so
                // equality and hashing come from the enrollmentRequest value.
                return Request(enrollmentRequest)
            }
        }
    }

    private data class Request(override val enrollmentRequest: EnrollmentRequest) : RequestValues()
}
