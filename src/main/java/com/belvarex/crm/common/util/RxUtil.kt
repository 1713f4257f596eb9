/*
 * Bridges data-binding fields into RxJava 1 streams: each subscription registers its own
 * property-change callback and removes it when that subscriber unsubscribes.
 */
package com.belvarex.crm.common.util

import androidx.databinding.ObservableField
import rx.Observable
import rx.subscriptions.Subscriptions

/**
 * Converts an [ObservableField] into an [Observable] that emits the current value on subscription
 * and every later change of the field.
 */
object RxUtil {
    @JvmStatic
    fun <T> toObservable(observableField: ObservableField<T>): Observable<T> =
        Observable.unsafeCreate { subscriber ->
            if (!subscriber.isUnsubscribed) subscriber.onNext(observableField.get())
            val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                    // Emits only when the sender is this exact field instance, compared by
                    // reference.
                    if ((sender as? ObservableField<*>) === observableField) {
                        subscriber.onNext(observableField.get())
                    }
                }
            }
            observableField.addOnPropertyChangedCallback(callback)
            // Without this removal, the field would keep the callback and the subscriber reachable
            // after unsubscribe.
            subscriber.add(Subscriptions.create { observableField.removeOnPropertyChangedCallback(callback) })
        }

}
