/*
 * Rebuilds a parent-activity Intent from the class name stored in the "parent_activity" extra. A
 * missing extra gives null, and an unknown class name returns the given intent itself.
 */
package com.belvarex.foundation_util

import android.content.Context
import android.content.Intent

object NavigationUtil {

    fun getParentFromIntentExtra(context: Context?, parentIntent: Intent): Intent? {
        val parentActivityClassName = parentIntent.getStringExtra("parent_activity")

        return parentActivityClassName?.let {
            try {
                Intent(context, Class.forName(it))
            } catch (exception: ClassNotFoundException) {
                exception.printStackTrace()
                parentIntent
            }
        }
    }
}
