/*
 * Exposes three dependencies from its graph: the monthly pass use case, the user manager and the
 * region provider.
 */
package com.belvarex.growth.monthlypass.details.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassUsecase
import com.belvarex.networking.Region

interface MonthlyPassDetailsSubComponent {

    fun monthlyPassUseCase(): MonthlyPassUsecase

    fun userManagerProvider(): UserManager

    fun regionProvider(): Region.Provider

}
