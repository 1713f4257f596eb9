/*
 * Carries a clicked SearchExercise together with its integer position.
 */
package com.belvarex.activitysearch.ui.bds

import com.belvarex.activity.search.model.SearchExercise

data class SearchResultClickPayload(
    val searchExercise: SearchExercise,
    val position: Int
)
