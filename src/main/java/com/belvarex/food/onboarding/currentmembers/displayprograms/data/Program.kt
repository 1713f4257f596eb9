/*
 * Lists the programs, each of which gets its own display page.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.data

enum class Program {
    PURPLE,
    BLUE,
    GREEN
}
