/*
 * Marker type for states a BaseViewModel publishes through LiveData.
 */
package com.belvarex.foundation.mvi

@Deprecated("use Kotlin Coroutines code instead")
interface BaseState
