/*
 * Member click callback that hands the tapped SearchHit to the activity to open that member's
 * profile.
 */
package com.belvarex.community.connect.search.ui

import com.belvarex.community.connect.search.model.SearchHit

internal class OpenMemberProfileAction(private val activity: ConnectSearchActivity) : (SearchHit) -> Unit {
    override fun invoke(searchHit: SearchHit) {
        activity.openMemberProfile(searchHit)
    }
}
