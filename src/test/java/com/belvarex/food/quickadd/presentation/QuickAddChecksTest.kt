package com.belvarex.food.quickadd.presentation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Quick add's check before an entry can be tracked: its points must be given and not below zero. */
class QuickAddChecksTest {

    @Test
    fun pointsMustBeGivenAndNotNegative() {
        assertFalse(State(name = "Snack", point = "").requiredFieldsFilled)
        assertFalse(State(name = "Snack", point = " ").requiredFieldsFilled)
        assertFalse(State(name = "Snack", point = "-2").requiredFieldsFilled)
        assertTrue(State(point = "0").requiredFieldsFilled)
        assertTrue(State(name = "Snack", point = "4").requiredFieldsFilled)
    }
}
