/*
 * Lets a data-binding Observable take a plain lambda as its property-change listener.
 */
package com.belvarex.community.studio.videoplayer.extensions

import androidx.databinding.Observable

internal inline fun Observable.addPropertyChangedCallback(crossinline callback: (Observable) -> Unit) {
    val clientCallback = object : Observable.OnPropertyChangedCallback() {
        // The property id is dropped, so the lambda runs on every property change and gets only
        // the sender.
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            callback(sender)
        }
    }
    addOnPropertyChangedCallback(clientCallback)
}
