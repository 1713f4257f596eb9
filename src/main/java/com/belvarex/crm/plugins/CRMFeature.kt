package com.belvarex.crm.plugins

import com.belvarex.feature.Feature

enum class CRMFeature : Feature {
    SELF_SERVICE_CONTACT_US,
    SELF_SERVICE_CHAT,
    SELF_SERVICE_CHAT_WITH_US,
    SELF_SERVICE_CHAT_BACKGROUND,
    SELF_SERVICE_SETTINGS_SUPPORT,
    SELF_SERVICE_NEW_CHAT;

    /**
     * Returns the constant's declared name, so renaming a constant changes the key it reports.
     */
    override fun getName(): String {
        return this.name
    }

}
