/*
 * Mavericks state holding the two nullable IaF token responses, plus flags for showing terms and
 * for an error.
 */
package com.belvarex.growth.iaf

import com.airbnb.mvrx.MavericksState
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse

data class IafState(
    val iafResponse: IafResponse? = null,
    val recurlyIafResponse: RecurlyIafResponse? = null,
    val showTerms: Boolean = false,
    val hasIafError: Boolean = false
) : MavericksState
