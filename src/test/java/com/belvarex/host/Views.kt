package com.belvarex.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of every text view in [view]'s tree, in layout order. */
fun viewTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays [activity]'s window out at the display's size and draws it, as a frame would. */
fun drawWindow(activity: Activity) {
    val root = activity.window.decorView
    val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
    val (width, height) = root.resources.displayMetrics.run { widthPixels to heightPixels }
    root.measure(exactly(width), exactly(height))
    root.layout(0, 0, width, height)
    root.draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
}
