/*
 * The three screen states: not yet loaded, failed, and loaded.
 */
package com.belvarex.program_guide.presentation

sealed class Screen {
    object Idle : Screen()

    object Error : Screen()

    object Loaded : Screen()

}
