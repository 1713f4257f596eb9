package com.belvarex.weight.weightreflection.presentation.bds

import com.belvarex.weight.weightreflection.presentation.Screen
import kotlin.reflect.KProperty1

// Reference to the screen property of the sheet state
public val screenProperty: KProperty1<State, Screen> = State::screen
