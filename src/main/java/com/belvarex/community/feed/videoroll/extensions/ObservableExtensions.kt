/*
 * Adapts a Kotlin lambda to a data-binding property callback. The propertyId is dropped, so the
 * lambda fires on every property change of the Observable and receives only the sender.
 */
package com.belvarex.community.feed.videoroll.extensions

import androidx.databinding.Observable

fun Observable.addPropertyChangedCallback(callback: (sender: Observable) -> Unit) {

    val listener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            callback(sender)
        }
    }

    addOnPropertyChangedCallback(listener)
}
