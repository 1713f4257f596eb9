/*
 * Hooks the lessons module into logout: every invocation ignores the User input and delegates to
 * OnbLessonSingleton.logout.
 */
package com.belvarex.onboarding.lessons.plugins

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.onboarding.lessons.di.OnbLessonSingleton
import com.belvarex.plugins.AndroidPlugin

class OnbLessonLogoutPlugin : LogoutPlugin() {
    override operator fun invoke(input: AndroidPlugin.Input<User>) {
        OnbLessonSingleton.logout()
    }
}
