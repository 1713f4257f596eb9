package com.belvarex.onboarding.compose.ui.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation
import com.belvarex.onboarding.compose.data.ProfileQuestionData
import com.belvarex.onboarding.compose.ui.screen.RequiresConfirmation
import java.util.Collections
import java.util.LinkedList
import java.util.Queue

/**
 * UI state of the profile question flow.
 */
data class State(
    val loading: Boolean = false,
    val loaded: Boolean = false,
    val error: Boolean = false,

    // Profile Question Data
    val profileQuestionData: ProfileQuestionData? = null,
    val answers: Map<String, List<ProfileQuestionAnswer>> = emptyMap(),

    // Breadcrumb backstack (last in, first out).
    val questionBreadcrumbs: Queue<String> = Collections.asLifoQueue(LinkedList()),
    val removedBreadcrumb: Boolean = false,

    // Current question fields
    val currentQuestion: ProfileQuestion? = null,
    val currentQuestionNumber: Int = 0,
    val allQuestionsAnswered: Boolean = false,
    val profileCreationComplete: Boolean = false,
    val navigateBackAndExitFlow: Boolean = false,
    val validationSuccessful: Boolean = false,
    private val displayScreenTitle: Boolean = true,

    // To hold format validation result.
    val formatValidationsResult: ProfileQuestionAnswerValidation.FormatValidation =
        ProfileQuestionAnswerValidation.FormatValidation.NEEDS_VALIDATION,

    val requiresConfirmationResult: RequiresConfirmation = RequiresConfirmation.NONE,

    // Represents how questions and answers are associated.
    val answerAssociationAttribute: ProfileAnswerAssociationAttribute =
        ProfileAnswerAssociationAttribute.UNKNOWN,

    // Text to display on the CTA button.
    val ctaTextId: Int = R.string.next,

    private val savedMemberInIdentity: Boolean = false,

    val hasMenopause: Boolean = false,

    val dietaryTagsOptions: List<MemberTagUiModel> = emptyList()
) : MavericksState
