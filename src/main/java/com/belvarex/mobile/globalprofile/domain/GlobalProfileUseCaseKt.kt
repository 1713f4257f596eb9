/*
 * Emits only while the subscriber is undisposed, so helper callbacks that arrive after disposal
 * are dropped.
 */
@file:JvmName("GlobalProfileUseCaseKt")

package com.belvarex.mobile.globalprofile.domain

import io.reactivex.SingleEmitter

internal fun <T : Any> SingleEmitter<T>.emitSuccess(t: T) {
    if (!isDisposed) onSuccess(t)
}

internal fun <T> SingleEmitter<T>.emitError(error: Exception) {
    if (!isDisposed) onError(error)
}
