/*
 * Display model for one notification preference, built directly or from a NotificationPreference
 * plus a section and enabled flag chosen by the caller.
 */
package com.belvarex.notifications.ui

import com.belvarex.notifications.api.service.model.NotificationPreference

/**
 * UI model for a notification preference (display purposes)
 */
data class NotificationUiModel(
    val id: Int,
    val isChecked: Boolean,
    val isEnabled: Boolean,
    val title: String,
    val description: String,
    val section: NotificationSection
) {
    /**
     * A null title or description becomes an empty string. isChecked comes from
     * preference.enabled, while isEnabled comes from the caller.
     */
    constructor(
        preference: NotificationPreference,
        section: NotificationSection,
        isEnabled: Boolean
    ) : this(
        id = preference.id,
        isChecked = preference.enabled,
        isEnabled = isEnabled,
        title = preference.title ?: "",
        description = preference.description ?: "",
        section = section
    )
}
