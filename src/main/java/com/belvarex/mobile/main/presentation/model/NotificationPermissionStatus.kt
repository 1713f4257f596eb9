package com.belvarex.mobile.main.presentation.model

/**
 * The member's answer to the push notification permission, stored by name (GPCDeviceUseCase);
 * NOT_DETERMINED until the prompt was answered.
 */
enum class NotificationPermissionStatus {
    NOT_DETERMINED,
    GRANTED,
    DENIED,
}
