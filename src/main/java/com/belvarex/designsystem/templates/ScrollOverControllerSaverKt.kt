/*
 * Creates a controller that is kept across recomposition and saved-state restore, using
 * ScrollOverControllerSaver.
 */
@file:JvmName("ScrollOverControllerSaverKt")

package com.belvarex.designsystem.templates

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
public fun rememberScrollOverController(): ScrollOverController =
    rememberSaveable(saver = ScrollOverControllerSaver) { ScrollOverController() }
