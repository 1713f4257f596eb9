/*
 * Implements IResourceProvider on a held Context, resolving strings and dimensions through its
 * resources, and colors and drawables through ContextCompat.
 */
package com.belvarex.rewards.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class ResourceProvider(private val context: Context) : IResourceProvider {
    override fun getString(id: Int) = context.resources.getString(id)

    override fun getColor(id: Int) = ContextCompat.getColor(context, id)

    /**
     * An id of -1 means no drawable, so it yields null and skips the lookup.
     */
    override fun getDrawable(id: Int) =
        if (id != -1) ContextCompat.getDrawable(context, id) else null

    override fun getDimen(id: Int) = context.resources.getDimension(id)

}
