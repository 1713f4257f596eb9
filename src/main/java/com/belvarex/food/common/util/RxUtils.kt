/*
 * Wraps a nullable value in an Observable: null completes empty, and anything else emits once.
 */
package com.belvarex.food.common.util

import io.reactivex.Observable

object RxUtils {
    @JvmStatic
    @Deprecated("No Rx: Return an object/list instead of an observable")
    fun <T> observableOrEmpty(value: T?): Observable<T> {
        return if (value == null) Observable.empty() else Observable.just(value)
    }
}
