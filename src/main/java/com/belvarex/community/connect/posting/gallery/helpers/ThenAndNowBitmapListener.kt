/*
 * Receives the combined then-and-now image file, or null when no file was produced.
 */
package com.belvarex.community.connect.posting.gallery.helpers

import java.io.File

internal interface ThenAndNowBitmapListener {
    fun onThenNowBitmapCreated(file: File?)
}
