/*
 * Builds an intent that opens the meeting finder in CustomWebViewActivity, with a URL chosen from
 * the current user's menopause and GLP flags when the object is constructed.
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

internal class MeetingFinderApi(private val context: Context) {

    /**
     * A missing user or any null along the chain yields false; each flag does its own blocking
     * user lookup during construction.
     */
    private val hasMenopauseSetting = context.getBaseApplication().appComponent.userManager().getUserBlocking()?.additionalFields?.settings?.health?.hasMenopause ?: false
    private val hasGlpSetting = context.getBaseApplication().appComponent.userManager().getUserBlocking()?.hasGlp ?: false

    /**
     * Must stay below both flags, since properties initialize in declaration order and an earlier
     * read would see false.
     */
    private val meetingFinderUrl = FinderConfig.getMeetingFinderUrl(hasMenopauseSetting, hasGlpSetting)

    fun getMeetingFinderIntent(): Intent {
        return CustomWebViewActivity.getIntent(context,
                `$InternalALPlugin`.getStringNoDefaultValue(context.getResourcesForRegion(), meetingFinderUrl),
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.nav_meeting_finder),
                trackPageName = "meeting_finder")
    }

    fun startMeetingFinderActivity() {
        val intent = getMeetingFinderIntent()
        context.startActivity(intent)
    }
}
