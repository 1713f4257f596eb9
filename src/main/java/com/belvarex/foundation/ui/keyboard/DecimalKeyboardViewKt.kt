/*
 * Key code that the keyboard listener and view treat as next.
 */
package com.belvarex.foundation.ui.keyboard

import android.os.Build

val KEYCODE_NEXT: Int
    get() {
        val sdkInt = Build.VERSION.SDK_INT
        return 261
    }
