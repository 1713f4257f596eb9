/*
 * Defines a local tutorial popup that announces groups, gated on the groups announcement feature
 * flag and on the user being absent or enrolled before the groups cutoff. Its one partial step has
 * a find-groups action and a close action, and each records analytics, as does showing the popup.
 * User lookups block the calling thread.
 */
package com.belvarex.community.groups.plugins.tutorial

import android.app.Application
import android.content.Context
import java.util.Locale

import com.belvarex.community.R
import com.belvarex.community.common.extensions.isGroupsFeatureAnnouncementEnabled
import com.belvarex.community.groups.browsegroups.browse.ui.BrowseGroupsActivity
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.appComponent
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin

abstract class AbstractGroupsAnnouncementTutorialPlugin(private val context: Application)
    : TutorialPlugin.Local(context,
        "groups_announcement_tutorial_completed",
        "groups_announcement_tutorial_completed",
        "groups_announcement_tutorial_completed") {

    /**
     * The find-groups action launches the main screen on the connect tab with browse groups
     * stacked above it, so Back returns to connect.
     */
    val partialStep1 = TutorialStep.Activity.Partial(
            R.drawable.ic_group_announcement,
            R.string.community_groups_announcement_title,
            R.string.community_groups_announcement_subtitle,
            R.string.community_groups_announcement_button1_title,
            R.string.community_groups_announcement_button2_title,
            action = { context ->
                (context.applicationContext as BaseApplication).let {
                    it.analytics.trackAction("connect_groups_popup_findgroup")
                    context.startActivities(arrayOf(it.getMainActivityIntent(context, R.id.nav_connect),
                            BrowseGroupsActivity.newIntent(context)))
                }
                true
            },
            popupCloseAction = { context ->
                (context.applicationContext as BaseApplication).analytics.trackAction("group_popup_exit")
                true
            }
    )

    override fun onShown(context: Context, tutorialStep: TutorialStep) {
        // Runs the base handling before recording the page view.
        super.onShown(context, tutorialStep)

        (context.applicationContext as BaseApplication).let {
            it.analytics.trackPageName("groups_announcement")
        }
    }

    override fun isEnabled(context: Context, screen: TutorialScreen<*, *>): Boolean {
        // Blocks until the user manager reports whether a user is stored; only then is the user
        // fetched, otherwise null.
        val user = if (context.appComponent().userManager().containsUser().blockingGet()) {
            context.appComponent().userManager().user.blockingGet()
        } else {
            null
        }

        // With no stored user the elvis yields true, so only the feature flag decides.
        return context.appComponent().featureManager().isGroupsFeatureAnnouncementEnabled &&
                (user?.getCreatedBeforeGroupsLaunch() ?: true )
    }


    fun userWasCreatedAfterRewardsLaunchOrIsNonUSUser(): Boolean {
        val user = if (context.appComponent().userManager().containsUser().blockingGet()) {
            context.appComponent().userManager().user.blockingGet()
        } else {
            null
        }
        // Elvis binds tighter than ||, so a null user gives false on the left, but then null
        // differs from the US country code and the whole result is true.
        return user?.getCreatedAfterRewardsLaunch() ?: false ||
                user?.locale?.country != Locale.US.country
    }
}
