/*
 * Appends a TutorialTagElement carrying the tag and clickable flag to the modifier chain.
 */
@file:JvmName("ComposeTargetKt")

package com.belvarex.tutorial.showcase.target

import androidx.compose.ui.Modifier

fun Modifier.tutorialTag(tag: String, isClickable: Boolean = false) =
    this.then(
        TutorialTagElement(tag, isClickable)
    )
