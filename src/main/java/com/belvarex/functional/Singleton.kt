package com.belvarex.functional

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class Singleton<I, O>(private val creator: (input: I) -> O) {

    companion object {
        operator fun <O> invoke(creator: () -> O): Singleton<Unit, O> {
            return Singleton<Unit, O> { creator() }
        }
    }

    private val _flow = MutableStateFlow<O?>(null)
    val flow: StateFlow<O?> = _flow.asStateFlow()

    fun getInstance(input: I): O {
        // Another caller may win the race; its instance is then returned on the next pass
        while (true) {
            // The value is null only before the first creation and after reset.
            val instance = _flow.value
            if (instance != null) {
                return instance
            }
            // The creator may run more than once under contention; only one result is kept, the
            // others are dropped.
            val newInstance = creator(input)
            if (_flow.compareAndSet(null, newInstance)) {
                return newInstance
            }
        }
    }

    fun reset(): O? {
        // Returns the instance that was held, or null, and the next getInstance creates a new one.
        // Set, not compared-and-set: StateFlow compares with equals, and a Retrofit service never
        // equals itself, so getAndUpdate would loop forever on one.
        return synchronized(this) { _flow.value.also { _flow.value = null } }
    }
}
