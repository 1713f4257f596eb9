/*
 * Holds the string resource ids for both intro coachmarks, mealtime then plus button.
 * BDSTrackingPlugin uses them when the guidance service migration flag is off.
 */
package com.belvarex.e2etrackingflow.plugin

import com.belvarex.e2etrackingflow.R

data object E2EIntroTutorial: E2ETutorialStringsHelper() {
    val mealTime = E2ETutorialText(
            title = R.string.e2e_track_coachmark_1_title,
            message = R.string.e2e_track_coachmark_1_body,
            cta = R.string.e2e_track_coachmark_next
        )

    /**
     * The last step uses the "got it" CTA, not "next".
     */
    val plusButton = E2ETutorialText(
            title = R.string.e2e_track_coachmark_2_title,
            message = R.string.e2e_track_coachmark_2_body,
            cta = R.string.e2e_track_coachmark_got_it
        )
}
