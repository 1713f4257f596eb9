/*
 * Builds the request body for an issue email from a contact, the sender's address and a message,
 * and emits it once through a deferred Observable. The contact's email becomes the only recipient
 * of a single personalization, and the contact's title becomes the subject. The sender's address
 * becomes the from address, and the message becomes one HTML content entry. A null contact or
 * field is handed on as null to the builders.
 */
package com.belvarex.crm.contact.issue.usecase

import com.belvarex.crm.contact.issue.model.Content
import com.belvarex.crm.contact.issue.model.From
import com.belvarex.crm.contact.issue.model.Personalization
import com.belvarex.crm.contact.issue.model.SengridRequestBody
import com.belvarex.crm.contact.issue.model.To
import com.belvarex.crm.contact.model.Contact
import com.belvarex.foundation.networking.util.UseCaseRx
import rx.Observable
import rx.Scheduler

class GetEmailRequestBodyUseCase(threadExecutor: Scheduler, postExecutionThread: Scheduler) :
        UseCaseRx<GetEmailRequestBodyUseCase.RequestValues, SengridRequestBody>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(requestValues: RequestValues): Observable<SengridRequestBody> {
        // Because of defer, the body is built only at subscription time, and again for each
        // subscriber, so an exception from a builder arrives as onError instead of being thrown
        // when buildUseCaseObservable is called.
        return Observable.defer {
            val sendRequestBody = SengridRequestBody.builder()
                    .setPersonalizations(getPersonalizations(requestValues.contact?.email))
                    .setFrom(getUserEmail(requestValues.userEmail))
                    .setSubject(requestValues.contact?.title)
                    .setContent(getContent(requestValues.message))
                    .build()

            Observable.just(sendRequestBody)
        }
    }

    /**
     * Wraps the one address in a one-element To list inside a one-element Personalization list,
     * even when contactEmail is null.
     */
    private fun getPersonalizations(contactEmail: String?): List<Personalization> {
        val tos = mutableListOf(To
                .builder()
                .setEmail(contactEmail)
                .build())

        return mutableListOf(Personalization
                .builder()
                .to(tos)
                .build())
    }

    private fun getUserEmail(userEmail: String?): From = From
            .builder()
            .setEmail(userEmail)
            .build()

    /**
     * The type is fixed as text/html, so plain text passed as the message is still sent under that
     * type.
     */
    private fun getContent(message: String?): List<Content> = mutableListOf(Content
            .builder()
            .setType("text/html")
            .setValue(message)
            .build())

    /**
     * A null contact leaves both the recipient email and the subject null.
     */
    class RequestValues(internal val contact: Contact?, internal val userEmail: String?,
                        internal val message: String?) : UseCaseRx.RequestValues()
}
