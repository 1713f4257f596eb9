package com.belvarex.foundation.ui

import android.app.Activity

/**
 * Implemented by a fragment to display any title in the parent activity toolbar
 *
 */
interface HasActivityTitle {

    /**
     * The returned string is shown in the parent activity's toolbar.
     */
    fun getTitle(activity: Activity): String

}
