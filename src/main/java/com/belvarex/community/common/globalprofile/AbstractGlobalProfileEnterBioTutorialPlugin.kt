package com.belvarex.community.common.globalprofile

import android.content.Context

import com.belvarex.community.R
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.TutorialTarget

abstract class AbstractGlobalProfileEnterBioTutorialPlugin(private val context: Context) : TutorialPlugin.Local(
    context,
    "globalProfileEnterBioTutorialCompleted",
    skipTag = "globalProfileEnterBioTutorialSkipped"
) {

    /**
     * Highlights the bio field with a rectangular primary showcase; the screen must contain
     * R.id.userBio.
     */
    protected val primaryTarget: TutorialTarget.PrimaryTutorialTarget = TutorialTarget.Builder().view(R.id.userBio)
        .rect()
        .primary()

    protected val partialStep: TutorialStep.Feature.Partial = TutorialStep.Feature.Partial(
        stringRes = R.string.global_profile_enter_bio_coach_mark_message,
        stringFormat = { ctx, id -> if (id == null) "" else ctx.getString(id, "\uD83D\uDE0E") },
        seenCountKey = "globalProfileEnterBioTutorialSeenCount"
    )

    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
        // The tutorial only runs once the stored user has a non-empty name; a missing user or name
        // disables it. Once completed or skipped (Local's keys) it is not offered again.
        return super.isEnabled(screen) && CommunityUserStore(context).readUser()?.name?.isNotEmpty() ?: false
    }
}
