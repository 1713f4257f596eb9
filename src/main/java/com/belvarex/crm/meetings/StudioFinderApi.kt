/*
 * Builds an intent that opens the studio finder in CustomWebViewActivity; the URL depends on the
 * user's menopause flag, read at construction, and the GLP flag the caller supplies.
 */
package com.belvarex.crm.meetings

import android.content.Context
import android.content.Intent

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.crm.R
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation_util.getResourcesForRegion

import unnamed.FinderConfig

internal class StudioFinderApi(
    private val context: Context,
    private val isGlpEnabled: Boolean
) {

    /**
     * Blocking user lookup at construction; a missing user or a null setting counts as false.
     */
    private val isMenopauseEnabled =
        context.getBaseApplication().appComponent.userManager().getUserBlocking()?.additionalFields?.settings?.health?.hasMenopause
            ?: false

    /**
     * Declared after isMenopauseEnabled so that flag is initialized before the URL is chosen.
     */
    private val studioFinderUrl = FinderConfig.getStudioFinderUrl(isMenopauseEnabled, isGlpEnabled)

    fun getStudioFinderIntent(): Intent {
        return CustomWebViewActivity.getIntent(
            context,
            `$InternalALPlugin`.getStringNoDefaultValue(
                context.getResourcesForRegion(),
                studioFinderUrl
            ),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.nav_meeting_finder),
                trackPageName = "meeting_finder"
        )
    }
}
