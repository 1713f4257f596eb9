package com.belvarex.foundation.ui

import android.content.Intent

/**
 * Observer for receiving Activity result callbacks.
 */
interface OnActivityResultObserver {
    /**
     * Receives results forwarded by the host; data may be null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
