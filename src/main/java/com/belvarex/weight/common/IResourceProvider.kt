/*
 * Abstracts lookup of strings, colors, drawables and booleans by resource id, plus drawables by
 * name.
 */
package com.belvarex.weight.common

import android.graphics.drawable.Drawable

interface IResourceProvider {
    fun getString(id: Int): String
    fun getColor(id: Int): Int
    fun getDrawable(id: Int): Drawable?
    fun getBool(id: Int): Boolean
    fun getDrawableFromDrawableName(name: String): Drawable?
}
