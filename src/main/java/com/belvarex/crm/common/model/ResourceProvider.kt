/*
 * Reads string resources from the Context given at construction.
 */
package com.belvarex.crm.common.model

import android.content.Context

class ResourceProvider(context: Context) : IResourceProvider {

    private val resources = context.resources

    override fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    override fun getString(resId: Int, vararg formatArgs: Any): String {
        // The spread operator passes formatArgs as separate arguments rather than as one array.
        return resources.getString(resId, *formatArgs)
    }
}
