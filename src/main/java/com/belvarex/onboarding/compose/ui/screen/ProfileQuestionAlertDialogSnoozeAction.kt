/*
 * Zero-argument callback for dismissing the confirmation prompt. It marks the answer
 * UNCONFIRMED_SNOOZED and logs a cancel event, using the view model, context and attribute
 * captured at construction, and unlike the confirm action it does not advance.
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

/** Cancel action of ProfileQuestionAlertDialog: snoozes the confirmation and tracks it */
internal class ProfileQuestionAlertDialogSnoozeAction(
    private val viewModel: ProfileCreationScreenViewModel,
    private val context: Context,
    private val answerAttribute: ProfileAnswerAssociationAttribute
    ) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Only the confirmation status is dispatched, and nextCtaClick is not called here.
        viewModel.dispatch(Action.SetConfirmation(RequiresConfirmation.UNCONFIRMED_SNOOZED))
        // The label lookup matches the confirm action: the mapped name if there is one, otherwise
        // the generic screen name.
        ProfileCreationTemplateAnalytics.trackCancelAction(
            context.getAppComponent().analytics(),
            attributeToSkipAnalyticsMap[answerAttribute] ?: "onboarding_profile_creation_screen"
        )
    }
}
