/*
 * Renders one profile question from onboarding. It first resolves the header, body and footer
 * texts. It then wraps everything in a TemplateOutlineView. Inside it, it draws one input view per
 * answer section, chosen by section type. Each input is prefilled from the first matching entry in
 * answers, and every edit is passed back through onAnswerSelected. The outline's alert shows when
 * either of two sources is set: the date picker's remembered flag, or a formatValidationsResult of
 * INVALID.
 */
package com.belvarex.onboarding.compose.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileAnswerType
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation.FormatValidation
import com.belvarex.onboarding.compose.data.formattedAlertText
import com.belvarex.onboarding.compose.data.toSelectionListUiModel
import com.belvarex.onboarding.compose.ui.component.TemplateOutlineView
import com.belvarex.onboarding.compose.ui.component.TemplateOutlineViewConfiguration
import com.belvarex.onboarding.compose.ui.component.stringResourceFromName
import com.belvarex.onboarding.compose.ui.model.LargeTextInputUiModel
import com.belvarex.onboarding.compose.ui.model.OptionsUiModel
import com.belvarex.onboarding.compose.ui.model.TextInputUiModel

@Composable
fun ProfileQuestionView(
    modifier: Modifier = Modifier,
    onPlaceHolderTextClickedListener: () -> Unit = {},
    profileQuestion: ProfileQuestion,
    formatValidationsResult: FormatValidation,
    answers: List<ProfileQuestionAnswer> = emptyList(),
    dietaryTagsOptions: List<MemberTagUiModel> = emptyList(),
    onAnswerSelected: (ProfileQuestionAnswer) -> Unit = {}
) {
    // Remembered across recompositions of this view. Only the DateSelectorView onAlert callback
    // writes it, so it stays true until that callback sends false, whatever
    // formatValidationsResult says.
    val showAlertText = remember { mutableStateOf(false) }
    // headerText is always looked up. The two texts below skip the lookup when blank.
    val header = stringResourceFromName(profileQuestion.headerText)
    // A blank value such as "   " skips stringResourceFromName and gives an empty body copy
    // instead.
    val headerTwo = if (profileQuestion.headerTextTwo.isNotBlank())
        stringResourceFromName(profileQuestion.headerTextTwo)
    else ""
    val footer = if (profileQuestion.footerText.isNotBlank())
        stringResourceFromName(profileQuestion.footerText)
    else ""
    // The alert copy is built on every composition. Whether it is visible depends only on the
    // alert flag passed to the outline.
    val alert = profileQuestion.formattedAlertText()

    // The placeholder tap listener is passed only when infoBodyText is non-empty; otherwise null
    // is passed. The alert flag ORs the local date alert with an INVALID format validation.
    TemplateOutlineView(
        modifier = modifier,
        data = TemplateOutlineViewConfiguration(
            headline = header,
            bodyCopy = headerTwo,
            placeholderText = footer,
            alertCopy = alert
        ),
        alert = showAlertText.value ||
                formatValidationsResult == FormatValidation.INVALID,
        onPlaceHolderTextClickedListener =
        if (profileQuestion.infoBodyText.isNotEmpty()) onPlaceHolderTextClickedListener else null
    ) {
        // Sections are emitted in list order inside the outline's content, so a question with
        // several sections stacks several input views.
        profileQuestion.presentationData.answerSections.forEach { section ->
            when (section.type) {
                // UNKNOWN sections, like the final else branch, emit nothing.
                ProfileAnswerType.UNKNOWN -> {

                }
                ProfileAnswerType.SINGLE_CHOICE -> {
                    // options and association are force-unwrapped, so a SINGLE_CHOICE section
                    // missing either throws NullPointerException during composition. The
                    // association attribute is passed into the list model.
                    val listUiModel = section.options!!.toSelectionListUiModel(section.association!!.attribute)

                    // The selected option is built from the first SingleChoiceAnswer or
                    // WeightUnitsAnswer in answers, with isSelected set to true. Example: answers
                    // [HeightAnswer, SingleChoiceAnswer(a)] selects a. With no such answer, a
                    // default OptionsUiModel() is passed.
                    SingleSelectView(
                        selectionListUiModel = listUiModel,
                        sectionTitleResName = section.sectionText,
                        onAnswerSelected = { onAnswerSelected(it) },
                        selectedAnswer = answers.map { answer ->
                            when (answer) {
                                is ProfileQuestionAnswer.SingleChoiceAnswer -> {
                                    OptionsUiModel(
                                        text = answer.answer.stringUi,
                                        stringId = answer.answer.stringId,
                                        value = answer.answer.value,
                                        isSelected = true
                                    )
                                }
                                is ProfileQuestionAnswer.WeightUnitsAnswer -> {
                                    // A WeightUnitsAnswer maps exactly like a single-choice
                                    // answer, so a stored units choice prefills this list too.
                                    OptionsUiModel(
                                        text = answer.answer.stringUi,
                                        stringId = answer.answer.stringId,
                                        value = answer.answer.value,
                                        isSelected = true
                                    )
                                }
                                else ->  null
                            }
                        }.filterNotNull().firstOrNull() ?: OptionsUiModel()
                    )
                }
                ProfileAnswerType.MULTI_CHOICE -> {
                    val listUiModel = section.options!!.toSelectionListUiModel(section.association!!.attribute)

                    // Unlike the single-choice branch, a null sectionText falls back to a fixed
                    // resource name here.
                    MultiSelectView(
                        selectionListUiModel = listUiModel,
                        sectionTitleResName = section.sectionText ?: "profile_creation_select_all_that_apply",
                        onAnswerSelected = { onAnswerSelected(it) },
                        selectedAnswers = answers.map { answer ->
                            when (answer) {
                                is ProfileQuestionAnswer.MultiChoiceAnswer -> {
                                    // Items from every MultiChoiceAnswer are flattened into one
                                    // list, and isSelected is left at its default. Example: two
                                    // MultiChoiceAnswers with 2 and 1 items give 3 selected
                                    // answers. No such answers give an empty list.
                                    answer.answers.map { item ->
                                        OptionsUiModel(
                                            text = item.stringUi,
                                            stringId = item.stringId,
                                            value = item.value
                                        )
                                    }
                                }
                                else -> {
                                    null
                                }
                            }
                        }.filterNotNull().flatten()
                    )
                }
                ProfileAnswerType.DATE_PICKER -> {
                    // No prior answer is passed here. Its onAlert is the only writer of
                    // showAlertText.
                    DateSelectorView(
                        onAnswerSelected = { onAnswerSelected(it) },
                        onAlert = { showAlertText.value = it }
                    )
                }
                ProfileAnswerType.HEIGHT_PICKER ->{
                    // Both height fields come from the first HeightAnswer, converted with
                    // toString. Example: large value 5 and small value 11 give "5" and "11".
                    // Without a HeightAnswer, both fields start as "".
                    val heightLarge = answers.map { answer ->
                        when (answer) {
                            is ProfileQuestionAnswer.HeightAnswer -> {
                                answer.heightLargeValue.toString()
                            }
                            else -> {
                                null
                            }
                        }
                    }.filterNotNull().firstOrNull() ?: ""

                    val heightSmall = answers.map { answer ->
                        when (answer) {
                            is ProfileQuestionAnswer.HeightAnswer -> {
                                answer.heightSmallValue.toString()
                            }
                            else -> {
                                null
                            }
                        }
                    }.filterNotNull().firstOrNull() ?: ""

                    // prerequisiteData and its units are force-unwrapped, so a height question
                    // without them throws during composition.
                    TextInputView(
                        textInputUiModel = TextInputUiModel(
                            firstTextFieldValue = heightLarge,
                            secondTextFieldValue = heightSmall,
                            type = section.type,
                            units = profileQuestion.prerequisiteData!!.units!!,
                            answerKey = section.association!!.attribute
                        ),
                        onAnswerSelected = { onAnswerSelected(it) }
                    )
                }
                ProfileAnswerType.WEIGHT_PICKER -> {
                    // Same lookup as height, using the first WeightAnswer for both fields. Without
                    // one, both fields start as "".
                    val weightLarge = answers.map { answer ->
                        when (answer) {
                            is ProfileQuestionAnswer.WeightAnswer -> {
                                answer.weightLargeValue.toString()
                            }
                            else -> {
                                null
                            }
                        }
                    }.filterNotNull().firstOrNull() ?: ""

                    val weightSmall = answers.map { answer ->
                        when (answer) {
                            is ProfileQuestionAnswer.WeightAnswer -> {
                                answer.weightSmallValue.toString()
                            }
                            else -> {
                                null
                            }
                        }
                    }.filterNotNull().firstOrNull() ?: ""

                    // As with height, missing prerequisiteData, units or association throws here.
                    TextInputView(
                        textInputUiModel = TextInputUiModel(
                            firstTextFieldValue = weightLarge,
                            secondTextFieldValue = weightSmall,
                            type = section.type,
                            units = profileQuestion.prerequisiteData!!.units!!,
                            answerKey = section.association!!.attribute
                        ),
                        onAnswerSelected = { onAnswerSelected(it) }
                    )
                }
                ProfileAnswerType.GOAL_WEIGHT_PICKER -> {
                    // Goal weight reads the first GoalWeightAnswer, with "" as the fallback for
                    // each field.
                    val goalWeightLarge = answers.map { answer ->
                        when (answer) {
                            is ProfileQuestionAnswer.GoalWeightAnswer -> {
                                answer.goalWeightLargeValue.toString()
                            }
                            else -> {
                                null
                            }
                        }
                    }.filterNotNull().firstOrNull() ?: ""

                    val goalWeightSmall = answers.map { answer ->
                        when (answer) {
                            is ProfileQuestionAnswer.GoalWeightAnswer -> {
                                answer.goalWeightSmallValue.toString()
                            }
                            else -> {
                                null
                            }
                        }
                    }.filterNotNull().firstOrNull() ?: ""

                    // In addition to units, this branch requires prerequisiteData.height to be
                    // non-null. It passes height into the model, which the other pickers do not.
                    TextInputView(
                        textInputUiModel = TextInputUiModel(
                            firstTextFieldValue = goalWeightLarge,
                            secondTextFieldValue = goalWeightSmall,
                            height = profileQuestion.prerequisiteData!!.height!!,
                            type = section.type,
                            units = profileQuestion.prerequisiteData!!.units!!,
                            answerKey = section.association!!.attribute
                        ),
                        onAnswerSelected = { onAnswerSelected(it) }
                    )
                }
                ProfileAnswerType.MEMBER_WHY_ENTRY -> {
                    // The stored text is used as is, without toString, and is empty when there is
                    // no MemberWhyAnswer.
                    val memberWhyText = answers.map { answer ->
                        when (answer) {
                            is ProfileQuestionAnswer.MemberWhyAnswer -> {
                                answer.memberWhyTextValue
                            }
                            else -> {
                                null
                            }
                        }
                    }.filterNotNull().firstOrNull() ?: ""

                    // The 100-character limit and the label resource are fixed here. Only the
                    // placeholder name comes from the question's inputPlaceholderText.
                    LargeTextInputView(
                        uiModel = LargeTextInputUiModel(
                            textFieldValue = memberWhyText,
                            placeholderText = stringResourceFromName(profileQuestion.inputPlaceholderText),
                            label = stringResource(R.string.member_why_my_why_label),
                            characterLimit = 100,
                            type = section.type,
                            answerKey = section.association!!.attribute
                        ),
                        onAnswerSelected = { onAnswerSelected(it) }
                    )
                }
                // Because this call sits directly in the composable body, it runs again on every
                // recomposition of this view. The receiver therefore sees the same TextOnly answer
                // repeatedly. association must be non-null.
                ProfileAnswerType.TEXT_ONLY -> {
                    // Text-only sections take no input, so the answer is reported right away
                    onAnswerSelected(ProfileQuestionAnswer.TextOnly(section.association!!.attribute))
                }
                ProfileAnswerType.DIETARY_TAGS -> {
                    // Prefills from the first DietaryTagsAnswer's selectedTags, or an empty list
                    // when none exists.
                    val dietaryTagsValue = answers.map { answer ->
                        when (answer) {
                            is ProfileQuestionAnswer.DietaryTagsAnswer -> {
                                answer.selectedTags
                            }
                            else -> { null }
                        }
                    }.filterNotNull().firstOrNull() ?: emptyList()

                    // The answer key is a fixed constant, not section.association, so this branch
                    // is the only one that does not need association to be set.
                    val attribute = ProfileAnswerAssociationAttribute.DIETARY_TAGS

                    // The choices come from the dietaryTagsOptions parameter rather than
                    // section.options, so the caller must supply them. With the default empty
                    // list, no tags are offered.
                    DietaryTagsInputView(
                        uiModel = dietaryTagsOptions,
                        currentSelections = dietaryTagsValue,
                        answerKey = attribute,
                        onAnswerSelected = { onAnswerSelected(it) }
                    )
                }
                else -> {

                }
            }
        }
    }
}
