/*
 * Fetches a Plan from PlanService for four ids taken from a Csp, and passes the two schedulers to
 * the UseCaseRx base. Callers build RequestValues with create, and buildUseCaseObservable hands
 * those ids to getPlan in the same order.
 */
package com.belvarex.growth.signup.plan.usecase

import com.google.auto.value.AutoValue
import com.belvarex.foundation.networking.util.UseCaseRx
import com.belvarex.growth.signup.plan.api.PlanService
import com.belvarex.growth.signup.plan.model.Csp
import com.belvarex.growth.signup.plan.model.Plan
import rx.Observable
import rx.Scheduler

class GetPlanData(
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler,
    private val planService: PlanService
) : UseCaseRx<GetPlanData.RequestValues, Plan>(threadExecutor, postExecutionThread) {

    /**
     * Ids, below, is the only concrete subclass, so create is the one way to build these values
     * outside the class.
     */
    @AutoValue
    abstract class RequestValues : UseCaseRx.RequestValues() {
        /**
         * Each id is read as a plain Int and passed to getPlan unchanged.
         */
        internal abstract val channelId: Int
        internal abstract val sponsorId: Int
        internal abstract val promotionId: Int
        internal abstract val uniqueId: Int

        companion object {
            /**
             * Copies the four ids straight from the Csp with no validation; the data class supplies
             * equals and hashCode over these fields.
             */
            fun create(csp: Csp): RequestValues {
                return Ids(csp.channelId,
                           csp.sponsorId,
                           csp.promotionId,
                           csp.uniqueId)
            }
        }
    }

    private data class Ids(override val channelId: Int,
                           override val sponsorId: Int,
                           override val promotionId: Int,
                           override val uniqueId: Int) : RequestValues()

    /**
     * The argument order must match getPlan's parameters: all four are Int, so a swap would still
     * compile but request a different plan.
     */
    override fun buildUseCaseObservable(requestValues: RequestValues): Observable<Plan> {
        return planService.getPlan(requestValues.channelId,
                                   requestValues.sponsorId,
                                   requestValues.promotionId,
                                   requestValues.uniqueId)
    }

}
