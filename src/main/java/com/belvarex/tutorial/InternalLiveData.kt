/*
 * Wraps LiveData so code in this module can set values, or skip a set when the value is unchanged.
 */
package com.belvarex.tutorial

import androidx.lifecycle.LiveData

class InternalLiveData<T> : LiveData<T> {
    constructor(initialValue: T) : super() {
        set(initialValue)
    }
    constructor() : super()

    internal fun set(value: T) = setValue(value)

    internal fun setIfNew(value: T) {
        // Uses equals, so an equal but distinct object does not trigger observers.
        if (this.value != value) {
            set(value)
        }
    }
}
