/*
 * Holds the progress-ring section's state: a loading flag, an optional date range, an error flag,
 * its rings and an animation state, each defaulting to empty or unset.
 */
package com.belvarex.trends.presentation.model.progressrings

import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.common.TrendsUiModel
import org.joda.time.LocalDate

data class ProgressSectionUiModel(
    val isLoading: Boolean = false,
    private val startDate: LocalDate? = null,
    override val endDate: LocalDate? = null,
    override val isError: Boolean = false,
    val progressRings: List<ProgressRingUiModel> = emptyList(),
    val itemState: AnimationState = AnimationState.UNSET
) : TrendsUiModel
