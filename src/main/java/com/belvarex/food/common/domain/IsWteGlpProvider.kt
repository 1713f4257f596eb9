/*
 * Wraps the Context extension hasGlp so callers need only this object.
 */
package com.belvarex.food.common.domain

import android.content.Context
import com.belvarex.food.hasGlp

class IsWteGlpProvider(private val context: Context) {
    fun isGlp(): Boolean = context.hasGlp()
}
