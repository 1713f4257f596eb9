/*
 * Lists the five content color schemes as plain enum constants.
 */
package com.belvarex.mole.appia

enum class MoleContentColorScheme {
    PrimaryDark,
    PrimaryLight,
    Secondary,
    SecondaryPage,
    Tertiary
}
