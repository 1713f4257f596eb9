/*
 * Zero-argument callback that keeps the view model, context and answer attribute given at
 * construction. On each invoke it first records confirmation, then logs analytics, then advances
 * through nextCtaClick.
 */
package com.belvarex.onboarding.compose.ui.screen

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.compose.analytics.ProfileCreationTemplateAnalytics
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.attributeToSkipAnalyticsMap
import com.belvarex.onboarding.compose.ui.presentation.Action
import com.belvarex.onboarding.compose.ui.presentation.ProfileCreationScreenViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Confirm action of ProfileQuestionAlertDialog: confirms the answer, tracks it and moves on */
internal class ProfileQuestionAlertDialogConfirmAction(
    private val viewModel: ProfileCreationScreenViewModel,
    private val context: Context,
    private val answerAttribute: ProfileAnswerAssociationAttribute
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // This runs first, so the confirmation is dispatched before nextCtaClick is called for the
        // same attribute.
        viewModel.dispatch(Action.SetConfirmation(RequiresConfirmation.CONFIRMED))
        // The event label comes from attributeToSkipAnalyticsMap, and attributes without an entry
        // fall back to the generic screen name.
        ProfileCreationTemplateAnalytics.trackContinueAction(
            context.getAppComponent().analytics(),
            attributeToSkipAnalyticsMap[answerAttribute] ?: "onboarding_profile_creation_screen"
        )
        nextCtaClick(context, viewModel, answerAttribute = answerAttribute)
    }
}
