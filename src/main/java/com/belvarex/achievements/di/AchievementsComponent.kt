/*
 * Declares the PerApp-scoped Dagger graph for achievements. It is built on the bindings that
 * AppComponent exposes plus the two achievements modules. Fragments receive fields through the
 * inject methods, and the provide methods expose use cases and the user manager to callers that
 * hold the component.
 */
package com.belvarex.achievements.di

import com.belvarex.achievements.badgeslibrary.domain.usecase.BadgesUseCase
import com.belvarex.achievements.badgeslibrary.ui.BaseSwipeListFragment
import com.belvarex.achievements.plugin.inapp.badge.usecase.BadgeEarnedPluginUseCase
import com.belvarex.achievements.sharebadge.domain.SaveImageToDiskUseCase
import com.belvarex.achievements.sharebadge.domain.SubmitPostUseCase
import com.belvarex.achievements.sharebadge.ui.ShareBadgeFragment
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.di.AppComponent
import dagger.Component

/**
 * A component whose lifetime is the life of the application.
 */

@PerApp
@Component(dependencies = [AppComponent::class], modules = [AchievementsConnectModule::class, AchievementsModule::class])
interface AchievementsComponent {

    /**
     * Dagger injects by the declared type, so a subclass passed here gets only the fields declared
     * on BaseSwipeListFragment.
     */
    fun inject(fragment: BaseSwipeListFragment)

    fun inject(fragment: ShareBadgeFragment)

    // provide auth
    fun provideUserManager(): UserManager

    fun provideSubmitPostUseCase(): SubmitPostUseCase

    fun provideSaveImageToDiskUseCase(): SaveImageToDiskUseCase

    fun provideBadgesUseCase(): BadgesUseCase

    fun provideBadgeEarnedPluginUseCase(): BadgeEarnedPluginUseCase

}
