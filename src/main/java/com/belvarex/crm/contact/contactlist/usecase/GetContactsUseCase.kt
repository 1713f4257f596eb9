/*
 * Fetches contacts for a country path and emits each one separately, dropping those whose type is
 * not in the allowed list.
 */
package com.belvarex.crm.contact.contactlist.usecase

import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.crm.contact.model.Contact
import com.belvarex.foundation.networking.util.UseCaseRx
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.Scheduler

class GetContactsUseCase(
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler,
    private val crmApiClient: ICRMApiClient
    ) : UseCaseRx<GetContactsUseCase.RequestValues, Contact>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(requestValues: RequestValues): Observable<Contact> {
        // defer postpones the blocking suspend call until subscription, so it runs on the
        // subscribing thread and not when the observable is built.
        return Observable.defer { Observable.from(runBlocking { crmApiClient.getContacts(requestValues.countryPath) })
                 .filter {
                    // An empty allowed list drops every contact.
                    requestValues.contactTypesAllowed.contains(it.type)
                 }}
    }

    class RequestValues(val countryPath: String, val contactTypesAllowed: List<String>) : UseCaseRx.RequestValues()
}
