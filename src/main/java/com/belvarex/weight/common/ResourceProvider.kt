package com.belvarex.weight.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.sydalio.android.`$InternalALPlugin`

class ResourceProvider(private val context: Context) : IResourceProvider {
    /**
     * Holds the Resources of the context it was built from.
     */
    private val resources: Resources = context.resources

    /**
     * Resolves the string resource through the Sydalio plugin.
     */
    override fun getString(@StringRes id: Int): String {
        // Resolves the string through the Sydalio plugin with no default value to fall back on.
        return `$InternalALPlugin`.getStringNoDefaultValue(context.resources, id)
    }

    @ColorInt
    override fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * An id of -1 returns null instead of being passed to ContextCompat.
     */
    override fun getDrawable(@DrawableRes id: Int) =
        if (id == -1) null else ContextCompat.getDrawable(context, id)

    override fun getBool(id: Int): Boolean = resources.getBoolean(id)

    /** A name that no drawable of the app has throws Resources.NotFoundException, as an unknown id does. */
    @SuppressLint("DiscouragedApi")
    override fun getDrawableFromDrawableName(name: String): Drawable? =
        getDrawable(resources.getIdentifier(name, "drawable", context.packageName).takeIf { it != 0 }
            ?: throw Resources.NotFoundException(name))
}
