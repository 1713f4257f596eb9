/*
 * Sends a prebuilt request body through the CRM API client's sendEmail and exposes the raw
 * ResponseBody it emits. Because of defer, sendEmail is called only once the result is subscribed
 * to, and it is called again on each new subscription.
 */
package com.belvarex.crm.contact.issue.usecase

import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.crm.contact.issue.model.SengridRequestBody
import com.belvarex.foundation.networking.util.UseCaseRx
import okhttp3.ResponseBody
import rx.Observable
import rx.Scheduler

class SendEmailUseCase(threadExecutor: Scheduler, postExecutionThread: Scheduler, private val crmApiClient: ICRMApiClient) :
        UseCaseRx<SendEmailUseCase.RequestValues, ResponseBody>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(requestValues: RequestValues): Observable<ResponseBody> {
        return Observable.defer { crmApiClient.sendEmail(requestValues.requestBody) }
    }

    class RequestValues(val requestBody: SengridRequestBody) : UseCaseRx.RequestValues()
}
