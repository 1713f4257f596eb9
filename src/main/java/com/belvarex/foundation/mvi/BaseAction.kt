/*
 * Marker type for actions a BaseViewModel accepts through dispatch.
 */
package com.belvarex.foundation.mvi

@Deprecated("use Kotlin Coroutines code instead")
interface BaseAction
