package com.belvarex.weight.weightreflection.presentation.bds

import kotlin.reflect.KProperty1

// Reference to the UI model property of the sheet state
public val bdsWeightReflectionUiModelProperty: KProperty1<State, BdsWeightReflectionUiModel> =
    State::bdsWeightReflectionUiModel
