/*
 * The leading icon of a primary header: a plain icon or an avatar URL, plus optional notification
 * and accessibility data.
 */
package com.belvarex.designsystem.navigation.headers

data class PrimaryHeaderLeadingIcon(
    val type: Type,
    val hasNotifications: Boolean = false,
    val notificationLabel: String? = null,
    val contentDescription: String? = null,
) {
    sealed interface Type {
        data object Icon : Type
        data class Avatar(val url: String) : Type
    }
}
