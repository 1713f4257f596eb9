/*
 * Declares lookup of Android resources by id, so callers can fetch strings, colors, drawables and
 * dimensions without holding a Context.
 */
package com.belvarex.rewards.common

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface IResourceProvider {
    fun getString(@StringRes id: Int): String
    fun getColor(@ColorRes id: Int): Int
    /**
     * The result is nullable because ResourceProvider returns null for an id of -1.
     */
    fun getDrawable(@DrawableRes id: Int): Drawable?
    fun getDimen(@DimenRes id: Int): Float
}
