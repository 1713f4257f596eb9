package com.belvarex.notifications.settings

import com.belvarex.notifications.api.service.model.NotificationPreference

/** The preferences shown in the chat section (26: the local chapter's chat). */
internal val CHAT_PREFERENCES_IDS = listOf(26)

/** The preferences that GLP members do not get; the tree names none. */
internal val GLP_EXCLUSION_PREFERENCES_IDS = emptyList<Int>()

/** The ids of [prefs] that GLP members do not get. */
internal fun glpExclusionPrefIDList(prefs: List<NotificationPreference>): List<Int> =
    prefs.map { it.id }.filter { it in GLP_EXCLUSION_PREFERENCES_IDS }
