/*
 * Declares the eight domain objects the weight reflection feature exposes.
 * WeightReflectionSubcomponent extends this interface, so each property here becomes a provision
 * method that Dagger must satisfy from the component's bindings.
 */
package com.belvarex.weight.weightreflection.di

import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.DeleteWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.DetermineIfWeightInHealthyRangeUseCase
import com.belvarex.weight.weightreflection.domain.GetPreviousWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.SetWeightItemUIDefaultsUseCase
import com.belvarex.weight.weightreflection.domain.UpdateSinceLastAndSinceStartUseCase
import com.belvarex.weight.weightreflection.domain.UpdateWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager

/**
 * Holds only abstract vals, so any implementation, whether a Dagger component or a hand-built test
 * double, must supply all eight.
 */
interface WeightReflectionDependencies {

    val createWeightEntryUseCase: CreateWeightEntryUseCase
    val deleteWeightEntryUseCase: DeleteWeightEntryUseCase
    val updateWeightEntryUseCase: UpdateWeightEntryUseCase
    val setWeightItemUIDefaultsUseCase: SetWeightItemUIDefaultsUseCase
    val updateSinceLastAndSinceStartUseCase: UpdateSinceLastAndSinceStartUseCase
    val getPreviousWeightEntryUseCase: GetPreviousWeightEntryUseCase
    /**
     * The property name differs from its type name, so callers reach it as
     * weightInHealthyRangeUseCase.
     */
    val weightInHealthyRangeUseCase: DetermineIfWeightInHealthyRangeUseCase
    val weightLossModeModalManager: WeightLossModeModalManager
}
