package com.belvarex.glp1.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.belvarex.clinic.di.SequenceSingleton
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Water
import com.belvarex.glp1.nutrition.model.NutritionData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Steps through the GLP-1 onboarding: INTRO, OVERVIEW, TARGET, POINTS, then CLINIC for members
 * whose clinic tab is enabled. The overview's rings show an example day, filled in by
 * updateNutritionAnimation.
 */
class Glp1OnboardingViewModel(isClinicEnabled: Boolean) : ViewModel() {

    private val steps = OnboardingStep.entries.filter { it != OnboardingStep.CLINIC || isClinicEnabled }

    private val _currentStep = MutableStateFlow(steps.first())
    val currentStep: StateFlow<OnboardingStep> = _currentStep.asStateFlow()

    private val _canGoBack = MutableStateFlow(false)
    val canGoBack: StateFlow<Boolean> = _canGoBack.asStateFlow()

    val isClinicEnabled: StateFlow<Boolean> = MutableStateFlow(isClinicEnabled).asStateFlow()

    /** The example day of the overview: part of each daily target reached. */
    val nutritionData: StateFlow<NutritionData> = MutableStateFlow(
        NutritionData(protein = Protein(50), produce = Produce(3), water = Water(6))
    ).asStateFlow()

    private val _nutritionDataAnimated = MutableStateFlow(NutritionData())
    val nutritionDataAnimated: StateFlow<NutritionData> = _nutritionDataAnimated.asStateFlow()

    suspend fun updateNutritionAnimation() {
        _nutritionDataAnimated.emit(nutritionData.value)
    }

    /** Moves to the next step; false when the current step is the last one (the onboarding ends). */
    suspend fun handleNext(): Boolean {
        val next = steps.getOrNull(steps.indexOf(_currentStep.value) + 1) ?: return false
        moveTo(next)
        return true
    }

    /** Moves back one step; false on the first step. */
    suspend fun handleBack(): Boolean {
        val previous = steps.getOrNull(steps.indexOf(_currentStep.value) - 1) ?: return false
        moveTo(previous)
        return true
    }

    private suspend fun moveTo(step: OnboardingStep) {
        _currentStep.emit(step)
        _canGoBack.emit(step != steps.first())
    }

    object Factory : ViewModelProvider.Factory by viewModelFactory({
        initializer {
            val application = this[APPLICATION_KEY]!!
            Glp1OnboardingViewModel(
                isClinicEnabled = SequenceSingleton.getComponent(application).clinicFeatureHelper.isClinicEnabled
            )
        }
    })
}
