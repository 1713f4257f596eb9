/*
 * Gives the rebrand announcement tutorial, fixed at id 206, a single lazily built Activity step.
 */
package com.belvarex.onboarding.tutorial.plugin

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.onboarding.R
import com.belvarex.tutorial.model.TutorialStep

abstract class AbstractRebrandAnnouncementTutorialPlugin(context: Context) : OnboardingPlugin(context, 206) {

    val partialStep by lazy {
        // Its title takes the current user's first name, fetched by a blocking call, or null when
        // there is no user; the back button is intercepted.
        TutorialStep.Activity.Partial(
            icon = R.drawable.ico_welcome,
            titleRes = R.string.tutorial_rebrand_announcement_title,
            messageRes = R.string.tutorial_rebrand_announcement_message,
            actionRes = R.string.tutorial_rebrand_announcement_cta,
            convertTitle = { c, r -> c.getString(r, c.appComponent().userManager().getUserBlocking()?.firstName) },
            interceptBackButton = true
        )
    }
}
