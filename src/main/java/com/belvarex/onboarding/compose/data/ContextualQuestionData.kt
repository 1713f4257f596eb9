/*
 * Optional unit preference and height for contextual questions, both null by default.
 */
package com.belvarex.onboarding.compose.data

import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits

data class ContextualQuestionData(
    val units: PreferredHeightWeightUnits? = null,
    val height: Float? = null
)
