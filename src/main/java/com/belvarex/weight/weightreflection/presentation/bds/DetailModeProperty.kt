package com.belvarex.weight.weightreflection.presentation.bds

import com.belvarex.weight.weightreflection.common.DetailMode
import kotlin.reflect.KProperty1

// Reference to the detail mode property of the sheet state
public val detailModeProperty: KProperty1<State, DetailMode> = State::detailMode
