/*
 * Creates a new AutoCanceledJob on every call.
 */
package com.belvarex.food.common.util

fun autoCanceledJob(): AutoCanceledJob {
    return AutoCanceledJob()
}
