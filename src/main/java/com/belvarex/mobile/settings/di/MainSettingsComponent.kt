/*
 * Declares what the settings component hands out: purchase and billing use cases, the notification
 * manager, geolocation, tokens, user and auth access, and the menopause setting repository.
 * MainSettingsSingleton builds the implementation from the app component and keeps it until
 * logout, so callers reach these objects through getMainComponent(context).
 */
package com.belvarex.mobile.settings.di

import androidx.core.app.NotificationManagerCompat
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.iapbilling.domain.BillingClientUseCase
import com.belvarex.mobile.settings.geolocation.GeoLocationUseCase
import com.belvarex.mobile.settings.menopause.business.MenopauseSettingRepository
import com.belvarex.signup.common.usecase.QueryPurchaseUseCase

interface MainSettingsComponent {
    fun queryPurchaseUseCase(): QueryPurchaseUseCase
    fun notificationManager(): NotificationManagerCompat
    fun billingClientUseCase(): BillingClientUseCase
    fun geoLocationUseCase(): GeoLocationUseCase
    fun tokensManager(): TokensManager
    fun userManager(): UserManager
    fun authFacade(): AuthFacade
    fun menopauseSettingRepository(): MenopauseSettingRepository
}
