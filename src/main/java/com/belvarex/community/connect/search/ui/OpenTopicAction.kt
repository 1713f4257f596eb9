/*
 * Tag click callback that forwards the possibly null topic to the activity's openTopicActivity.
 */
package com.belvarex.community.connect.search.ui

internal class OpenTopicAction(private val activity: ConnectSearchActivity) : (String?) -> Unit {
    override fun invoke(topic: String?) {
        activity.openTopicActivity(topic)
    }
}
