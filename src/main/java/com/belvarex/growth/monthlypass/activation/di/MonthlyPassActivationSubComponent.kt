/*
 * Exposes the activation use case through a component interface; the nested module class declares
 * no members.
 */
package com.belvarex.growth.monthlypass.activation.di

import com.belvarex.growth.monthlypass.activation.domain.MonthlyPassActivationUsecase

interface MonthlyPassActivationSubComponent {

    class MonthlyPassActivationModule

    fun monthlyPassActivationUsecase(): MonthlyPassActivationUsecase
}
