/*
 * Holds a tutorial plugin together with one screen and one step as a single value.
 */
package com.belvarex.tutorial.model

import com.belvarex.tutorial.plugin.TutorialPlugin

data class ActiveTutorial(
    val plugin: TutorialPlugin,
    val screen: TutorialScreen<*, *>,
    val step: TutorialStep,
)
