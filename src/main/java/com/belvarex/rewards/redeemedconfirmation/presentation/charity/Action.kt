/*
 * The single user intent here: save the given badge bitmap into the given file.
 */
package com.belvarex.rewards.redeemedconfirmation.presentation.charity

import android.graphics.Bitmap
import com.belvarex.foundation.mvi.BaseAction
import java.io.File

sealed class Action : BaseAction {
    data class SaveImageToDisk(val file: File, val badgeBitmap: Bitmap) : Action()
}
