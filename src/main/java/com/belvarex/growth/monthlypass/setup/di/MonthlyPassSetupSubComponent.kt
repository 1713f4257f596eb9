/*
 * Dagger subcomponent that exposes an AuthFacade and the monthly pass setup use case from its
 * graph; its nested module declares no bindings of its own.
 */
package com.belvarex.growth.monthlypass.setup.di

import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.growth.monthlypass.setup.domain.MonthlyPassSetupUsecase
import dagger.Module
import dagger.Subcomponent

@Subcomponent(modules = [MonthlyPassSetupSubComponent.MonthlyPassSetupModule::class])
interface MonthlyPassSetupSubComponent {

    fun authFacade(): AuthFacade
    fun monthlyPassSetupUseCase(): MonthlyPassSetupUsecase

    @Module
    class MonthlyPassSetupModule
}
