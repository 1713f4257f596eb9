package com.belvarex.foundation_util

import androidx.lifecycle.MutableLiveData

/**
 * Sets value as [MutableLiveData.setValue] would (synchronously) if value differs from
 * the current data value.
 *
 * @return whether given data has actually changed, i.e. new value differs from current data value.
 */
fun <T> MutableLiveData<T>.setIfNew(value: T): Boolean {
    // Returns true only when the value differed and setValue ran; an equal value leaves observers
    // unnotified.
    return ifNew(this, value, ::setValue)
}

/**
 * Invokes [action] with [value] if it differs from the current data value.
 */
private fun <T> ifNew(liveData: MutableLiveData<T>, value: T, action: (T) -> Unit): Boolean {
    var result = false
    // Compares with equals, so a new instance equal to the current one counts as unchanged; null
    // against null is also unchanged.
    if (liveData.value != value) {
        action.invoke(value)
        result = true
    }
    return result
}
