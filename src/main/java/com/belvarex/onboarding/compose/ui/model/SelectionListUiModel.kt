/*
 * Pairs a list of selectable options with the profile answer attribute they belong to.
 */
package com.belvarex.onboarding.compose.ui.model

import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute

public data class SelectionListUiModel(
    public val options: List<OptionsUiModel>,
    public val answersKey: ProfileAnswerAssociationAttribute
)
