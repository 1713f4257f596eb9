package com.belvarex.foundation.wwchat

import com.belvarex.foundation.BaseApplication

/**
 * Chat Feature module for Dependency Injection of WWChatFeature
 */
class WWChatFeatureModule {
    /**
     * The application is passed on as the Context, so the feature holds an application-wide
     * context rather than a screen's.
     */
    fun provideWWChatFeature(baseApplication: BaseApplication): WWChatFeature =
        WWChatFeature(baseApplication)
}
