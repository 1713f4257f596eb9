/*
 * Exposes the tutorial screen spec that pairs a ComponentActivity host with MyDayMoleFoodFragment,
 * building a new Spec on each read.
 */
package com.belvarex.myday.plugin

import androidx.activity.ComponentActivity
import com.belvarex.myday.ui.MyDayMoleFoodFragment
import com.belvarex.tutorial.model.TutorialScreen

val myDayFoodScreenSpec: TutorialScreen.Spec<ComponentActivity, MyDayMoleFoodFragment>
    get() = TutorialScreen.Spec(ComponentActivity::class.java, MyDayMoleFoodFragment::class.java)
