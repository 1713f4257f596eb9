/*
 * Routes deep links whose path starts with the activity-setting string resource to an activity
 * settings screen. shouldRoute decides by a prefix match, and getIntents then loads the current
 * user to choose one of two settings screens, optionally preceded by the main activity intent.
 */
package com.belvarex.activity.plugins

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.settings.presentation.ui.ActivitySettingsActivity
import com.belvarex.activity.settingsbds.presentation.ui.mainsettings.ActivitySettingsActivityBDS
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin

object ActivitySettingDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * A URI with no path never routes, and the prefix match ignores letter case.
     */
    override fun shouldRoute(context: Context, intentData: Uri): Boolean {
        val intent = intentData.path
        if (intent != null) {
            val setting = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_activity_setting)
            return intent.startsWith(setting, true)
        }
        return false
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // blockingGet holds the calling thread until the user is loaded.
        val user = getAppComponent(context).userManager().getUser().blockingGet()
        val hasMenopause = user.additionalFields?.settings?.health?.hasMenopause ?: false

        // The BDS screen is chosen when macro guidelines are enabled, or when the user has
        // menopause set and that feature is enabled; a missing settings chain counts as no
        // menopause.
        val activityIntent: Intent =
            if (isEnabled(TrackerFeatures.MACRO_GUIDELINES) || (hasMenopause && isEnabled(TrackerFeatures.MENOPAUSE)))  {
                // bds
                ActivitySettingsActivityBDS.getIntent(context)
            } else {
                ActivitySettingsActivity.newIntent(context)
            }

        return if (isBeforeMainActivity) {
            arrayOf(
                getMainActivityIntent(context),
                activityIntent
            )
        } else {
            arrayOf(activityIntent)
        }
    }
}
