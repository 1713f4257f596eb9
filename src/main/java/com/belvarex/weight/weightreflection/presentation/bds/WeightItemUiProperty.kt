package com.belvarex.weight.weightreflection.presentation.bds

import com.belvarex.weight.weightreflection.presentation.WeightItemUi
import kotlin.reflect.KProperty1

// Reference to the weight item property of the sheet state
public val weightItemUiProperty: KProperty1<State, WeightItemUi?> = State::weightItemUi
