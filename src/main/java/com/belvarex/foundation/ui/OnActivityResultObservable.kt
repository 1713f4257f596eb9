/*
 * Lets observers register and unregister for activity results.
 */
package com.belvarex.foundation.ui

interface OnActivityResultObservable {

    fun addObserver(observer: OnActivityResultObserver)
    fun removeObserver(observer: OnActivityResultObserver)
}
