/*
 * Renders dietary tags as a selectable list, marking a tag selected when its id appears in
 * currentSelections. Each pick from the container is wrapped in a DietaryTagsAnswer together with
 * answerKey and an exclusive-tag flag.
 */
package com.belvarex.onboarding.compose.ui.view

import androidx.compose.runtime.Composable
import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.community.feed.userprofile.views.compose.OnboardingMemberTagSelectionContainer
import com.belvarex.functional.isNotNull
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer

@Composable
fun DietaryTagsInputView(
    uiModel: List<MemberTagUiModel>,
    currentSelections: List<MemberTagUiModel> = emptyList(),
    answerKey: ProfileAnswerAssociationAttribute,
    onAnswerSelected: (ProfileQuestionAnswer) -> Unit) {

    val selectedTags = currentSelections.map { it.id }
    // Only this lookup's presence is used: the flag is true when any tag is exclusive, whether or
    // not that tag is selected.
    val noneOfTheAboveTag = uiModel.find { it.isExclusive }
    // Selections whose id is absent from uiModel are silently dropped.
    val modifiedModels = uiModel.map {
        it.copy(selected = selectedTags.contains(it.id))
    }
    OnboardingMemberTagSelectionContainer(tags = modifiedModels,
        onSelect = {
        onAnswerSelected(
            ProfileQuestionAnswer.DietaryTagsAnswer(
                selectedTags = it,
                noneOfTheAboveTag.isNotNull(), answerKey))
    })
}
