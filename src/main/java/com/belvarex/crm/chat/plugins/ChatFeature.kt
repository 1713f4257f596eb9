/*
 * Lists the chat and self-service feature flags as values of the Feature interface.
 */
package com.belvarex.crm.chat.plugins

import com.belvarex.feature.Feature

enum class ChatFeature : Feature {
    SELF_SERVICE_USER_DATA_ADD_EMAIL_FIELD,
    SELF_SERVICE_BACKGROUND_NEW_CHAT,
    SELF_SERVICE_TIMER_FOR_TESTING,
    SELF_SERVICE_CONTACT_US,
    SELF_SERVICE_CHAT,
    SELF_SERVICE_CHAT_WITH_US,
    SELF_SERVICE_SETTINGS_SUPPORT;
}
