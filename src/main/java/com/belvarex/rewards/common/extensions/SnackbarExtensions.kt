/*
 * Sets a Snackbar's background colour and returns the same Snackbar so calls can chain.
 */
package com.belvarex.rewards.common.extensions

import androidx.annotation.ColorInt

import com.google.android.material.snackbar.Snackbar

fun Snackbar.setBackgroundColor(@ColorInt color: Int): Snackbar =
    apply { view.setBackgroundColor(color) }
