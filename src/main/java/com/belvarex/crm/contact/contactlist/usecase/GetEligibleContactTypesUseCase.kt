/*
 * Emits the eligible contact types from the CRM client as a single list value.
 */
package com.belvarex.crm.contact.contactlist.usecase

import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.foundation.networking.util.UseCaseRx
import rx.Observable
import rx.Scheduler

class GetEligibleContactTypesUseCase(
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler,
    private val crmApiClient: ICRMApiClient
    ): UseCaseRx<GetEligibleContactTypesUseCase.RequestValues, List<String>>(threadExecutor, postExecutionThread){

    override fun buildUseCaseObservable(requestValues: RequestValues): Observable<List<String>> {
       // defer makes the client call happen on each subscription instead of when the observable is
       // built.
       return Observable.defer {
           Observable.just(crmApiClient.getEligibleContactTypes())
       }
    }

    /**
     * Carries no parameters.
     */
    class RequestValues : UseCaseRx.RequestValues()
}
