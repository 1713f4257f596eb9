/*
 * Immutable screen state: loading, error kinds and a pending developer URL.
 */
package com.belvarex.clinic.ui

data class SequenceUIModel(
    val isLoading: Boolean = false,
    val isGenericError: Boolean = false,
    val isAuthError: Boolean = false,
    val devUrl: String? = null,
    val devUrlSubmit: Boolean = false
)
