/*
 * Holds input state for a picker: two field values, a height, answer type, unit system and answer
 * attribute.
 */
package com.belvarex.onboarding.compose.ui.model

import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileAnswerType

/**
 * The second field and height default to an empty string and zero.
 */
public data class TextInputUiModel(
    public val firstTextFieldValue: String,
    public val secondTextFieldValue: String = "",
    public val height: Float = 0f,
    public val type: ProfileAnswerType,
    public val units: PreferredHeightWeightUnits,
    public val answerKey: ProfileAnswerAssociationAttribute
)
