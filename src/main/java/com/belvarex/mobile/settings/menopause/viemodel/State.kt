/*
 * Holds the menopause flag, true by default, and the last error.
 */
package com.belvarex.mobile.settings.menopause.viemodel

import com.airbnb.mvrx.MavericksState

internal data class State(
    val hasMenopause: Boolean = true,
    val errorMessage: String? = null
) : MavericksState
