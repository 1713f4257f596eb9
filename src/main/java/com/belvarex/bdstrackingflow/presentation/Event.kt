/*
 * Sealed event type; its only case signals a back press.
 */
package com.belvarex.bdstrackingflow.presentation

sealed class Event {
    data object OnBackPressed : Event()
}
