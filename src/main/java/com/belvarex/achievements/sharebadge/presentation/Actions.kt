/*
 * Sealed set of presentation actions, each carrying the arguments for one use case call.
 */
package com.belvarex.achievements.sharebadge.presentation

import android.graphics.Bitmap
import java.io.File

sealed class Actions {
    data class SubmitPost(val content: String, val photoPath: String, val ignoreFirstPost: Boolean) : Actions()
    data class SaveImageToDisk(val badgeBitmap: Bitmap, val file: File) : Actions()
}
