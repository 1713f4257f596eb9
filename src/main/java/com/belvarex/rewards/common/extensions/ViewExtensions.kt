/*
 * Resolves string resources, plain or formatted, through the view's application context rather
 * than its own context; failures are not caught here.
 */
package com.belvarex.rewards.common.extensions

import android.view.View
import com.sydalio.android.`$InternalALPlugin`

fun View.getString(resId: Int): String {
    return `$InternalALPlugin`.getStringNoDefaultValue(this.context.applicationContext, resId)
}

fun View.getString(resId: Int, vararg formatArgs: Any): String {
    return `$InternalALPlugin`.getStringNoDefaultValue(
        this.context.applicationContext,
        resId,
        *formatArgs
    )
}
