/*
 * Holds a large text input's current text, placeholder, label, optional character limit, private
 * answer type and answer key.
 */
package com.belvarex.onboarding.compose.ui.model

import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileAnswerType

data class LargeTextInputUiModel(
    val textFieldValue: String,
    val placeholderText: String,
    val label: String,
    val characterLimit: Int?,
    private val type: ProfileAnswerType,
    val answerKey: ProfileAnswerAssociationAttribute
)
