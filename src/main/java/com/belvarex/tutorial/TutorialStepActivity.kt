/*
 * Marks a tutorial step activity that exposes an optional integer result.
 */
package com.belvarex.tutorial

internal interface TutorialStepActivity {
    val result: Int?
}
