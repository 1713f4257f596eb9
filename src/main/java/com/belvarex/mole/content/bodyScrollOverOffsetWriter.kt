/*
 * Adapts an int state into a setter lambda that overwrites its value.
 */
package com.belvarex.mole.content

import androidx.compose.runtime.MutableIntState

private val MutableIntState.bodyScrollOverOffsetWriter: (Int) -> Unit
    get() = { intValue = it }
