package com.belvarex.rewards.common.extensions

import com.belvarex.foundation.analytics.AbstractAnalytics

/**
 * Both the action and the label go through cleanKey, so a value like "get reward" is sent as
 * "get_reward".
 */
fun AbstractAnalytics.trackActionWithLabel(action: String, label: String) {
    val actionKey = action.cleanKey()
    trackAction(
        actionKey,
        mapOf(
            "event_category" to "rewards",
            "event_action" to actionKey,
            "event_label" to label.cleanKey()
        )
    )
}

/**
 * Replaces every character that is not a letter, digit or underscore with an underscore.
 */
private fun String.cleanKey(): String =
    if (isNotEmpty()) replace("[^\\w\\d_]".toRegex(), "_") else ""
