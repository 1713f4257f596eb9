package com.belvarex.crm.plugins

import com.belvarex.feature.Feature

enum class CRMFeature : Feature {
    SELF_SERVICE_CONTACT_US,
    SELF_SERVICE_CHAT,
    SELF_SERVICE_CHAT_WITH_US,
    SELF_SERVICE_CHAT_BACKGROUND,
    SELF_SERVICE_SETTINGS_SUPPORT,
    SELF_SERVICE_NEW_CHAT;


}
