/*
 * Opens the region's meeting finder page in a web view screen that has no header or footer.
 */
package com.belvarex.coaching

import android.app.Activity
import android.content.Context
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation_util.getResourcesForRegion

class MeetingFinderApi(private val context: Context) {
    /**
     * Resolved once, at construction, from region-specific resources.
     */
    private val meetingFinderUrl = context.getResourcesForRegion().getString(R.string.meeting_finder_meeting_url)

    fun startMeetingFinderActivity() {
        // The context must be an Activity, otherwise this cast throws.
        CustomWebViewActivity.startWithNoHeaderAndFooter(
            context as Activity, R.string.nav_meeting_finder,
            meetingFinderUrl, true, null)
    }
}
