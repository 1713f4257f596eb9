/*
 * Parcelable search query that pairs optional text with a position.
 */
package com.belvarex.activity.track.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExerciseSearchQuery(val text: String?, val position: Int) : Parcelable {
}
