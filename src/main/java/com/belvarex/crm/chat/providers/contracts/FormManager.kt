/*
 * Contract: a Completable signalling form completion, and a generic API setter.
 */
package com.belvarex.crm.chat.providers.contracts

import rx.Completable

interface FormManager {
    fun createFormFinishedCompletable(): Completable
    fun <T> setApi(api: T)
}
