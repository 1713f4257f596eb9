package com.belvarex.food.browse.util

import android.content.Context

/**
 * The older browse screens' lookups of their categories' resources.
 */
object BrowseUtil {

    /**
     * The string resource of a browse key ("browse_" + key, e.g. "foods" gives browse_foods), 0 when there is none.
     */
    @JvmStatic
    fun getStringResource(context: Context, key: String?): Int =
        context.resources.getIdentifier("browse_$key", "string", context.packageName)
}
