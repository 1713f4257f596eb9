/*
 * Defines the one action the charity detail screen sends: save a badge bitmap to the given file.
 */
package com.belvarex.rewards.redeemeddetail.presentation.charity

import android.graphics.Bitmap

import com.belvarex.foundation.mvi.BaseAction

import java.io.File

sealed class Action : BaseAction {
  data class SaveImageToDisk(val file: File, val badgeBitmap: Bitmap) : Action()
}
