/*
 * Shows a streak count as one image: StreaksBitmapCreator draws the count at the requested text
 * size into a bitmap, which is shown as a wrap-content Image inside a Box that carries the
 * caller's modifier.
 */
package com.belvarex.widget.streaks.ui

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.wrapContentSize

import com.belvarex.widget.GlanceUtils
import com.belvarex.widget.streaks.ui.util.StreaksBitmapCreator

@SuppressLint("RestrictedApi")
@Composable
fun StreakWithFlameIcon(
    streakCount: String,
    textSizeSp: TextUnit,
    modifier: GlanceModifier = GlanceModifier,
) {
    val context = LocalContext.current
    // The text size is converted from sp to pixels for the bitmap, and a new bitmap is built on
    // every composition.
    val bitmap =
        StreaksBitmapCreator.createStreakBitmap(
            context,
            streakCount,
            GlanceUtils.spToPx(textSizeSp),
        )

    Box(modifier = modifier) {
        // The count string is also the content description, so screen readers can announce a
        // number that exists only as pixels.
        Image(
            provider = ImageProvider(bitmap),
            contentDescription = streakCount,
            modifier = GlanceModifier.wrapContentSize(),
        )
    }
}
