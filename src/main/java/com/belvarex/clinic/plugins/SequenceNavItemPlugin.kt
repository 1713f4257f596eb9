package com.belvarex.clinic.plugins

import android.content.Context
import com.belvarex.clinic.di.SequenceSingleton
import com.belvarex.clinic.helpers.ClinicFeatureHelper
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.foundation_util.getApplication
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.BadgeType
import com.belvarex.mole.appia.plugin.NavItemPlugin
import com.belvarex.mole.appia.toNavItemData
import com.belvarex.plugins.AndroidPlugin

class SequenceNavItemPlugin : NavItemPlugin() {

    override suspend fun invoke(input: AndroidPlugin.Input<List<TabMenuItem>>) {
        syncTabBadge(input.context, input.value)
    }

    /**
     * Updates the clinic tab item with a badge. For clinic users the sequence use case decides whether
     * a badge is shown; a small badge is sent if that check is positive OR badging is enabled (via the
     * feature helper), otherwise no badge. We do nothing if the clinic tab is disabled or missing.
     */
    private suspend fun syncTabBadge(
        context: Context,
        menu: List<TabMenuItem>
    ) {
        val sequenceComponent = SequenceSingleton.getComponent(context)
        val featureHelper = ClinicFeatureHelper(
            context.getApplication() as BaseApplication,
            sequenceComponent.clinicTabVisibilityPreferences()
        )
        // The feature helper is checked before any user lookup, so a disabled tab costs no
        // blocking call and no broadcast.
        if (!featureHelper.isClinicEnabled) return // Clinic tab is disabled

        // With no clinic tab in the menu, nothing is broadcast.
        val tab = menu.firstOrNull { it.tabItem.screenId == ScreenId.clinic } ?: return
        // Any failure in the user lookup or the use case counts as no badge, so a broken check
        // never stops the tab update.
        val showBadge = try {
            // A null user or a non-clinic user skips the sequence use case entirely.
            if (context.getAppComponent().userManager().getUserBlocking()?.isClinicUser == true) {
                sequenceComponent.sequenceUseCase().showTabBadge()
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }

        val isBadgingEnabled = featureHelper.isBadgingEnabled
        // Only one size of badge is sent: Small when either the sequence check or the badging flag
        // is true, None only when both are false.
        sendBroadcast(context, tab.toNavItemData(if (!showBadge && !isBadgingEnabled) BadgeType.None else BadgeType.Small))
    }
}
