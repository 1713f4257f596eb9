/*
 * Bitmap and resource helpers: drawing a drawable centred over a rounded-corner copy of a bitmap,
 * wrapping an object in a WeakReference, running a block on non-null values, and finding drawables
 * from a dotted name such as "R.drawable.youtube_play".
 */
package com.welrolix.sdkcore.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import java.lang.ref.WeakReference

/**
 * Returns backBpm itself when frontBpm is null; otherwise a new bitmap of backBpm's size with
 * rounded corners of radius 24 and frontBpm centred on top.
 */
fun bitmapOverlay(backBpm: Bitmap, frontBpm: Drawable?) : Bitmap = if (frontBpm != null) {

    // Config falls back to ARGB_8888 when backBpm's config is null.
    val resizedBitmap = Bitmap.createBitmap(Resources.getSystem().displayMetrics,
            backBpm.width,
            backBpm.height,
            backBpm.config ?: Bitmap.Config.ARGB_8888)

    // The drawable is first rendered at its intrinsic size into a bitmap of its own.
    val bitmapOver = Bitmap.createBitmap(frontBpm.intrinsicWidth, frontBpm.intrinsicHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmapOver)
    with (frontBpm ) {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        draw(canvas)
    }

    with (Canvas(resizedBitmap) ) {
        // Centring: a 640x360 back with a 96x96 overlay gives left 272 and top 132; an overlay
        // larger than the back gets negative offsets and is clipped.
        val i = width - bitmapOver.width
        val left = i / 2f
        val j = height - bitmapOver.height
        val top = j / 2f

        // Drawing through a clamped shader lets drawRoundRect paint the picture itself with
        // rounded corners; pixels outside the corners stay as created.
        val shader = BitmapShader(backBpm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val mPaint = Paint().apply {
            isAntiAlias = true
            setShader(shader)
        }

        val rect = RectF(0f, 0f, backBpm.width.toFloat(), backBpm.height.toFloat())

        drawRoundRect(rect, 24f, 24f, mPaint)

        drawBitmap(bitmapOver, left, top, null)
    }
    resizedBitmap
} else backBpm

// Utility function to create WeakReference of a given object
internal fun <T: Any> T.weakRef() = WeakReference(this)

/**
 * The block runs only for a non-null receiver and does not receive it.
 */
internal inline fun Any?.ifNotNull(block: () -> Unit) {
    if (this != null) block()
}

/**
 * Needs at least three dot-separated parts: the first is ignored, the second is the type and the
 * rest, rejoined with dots, is the name. "R.drawable.youtube_play" gives (youtube_play, drawable),
 * "a.b.c.d" gives (c.d, b) and "R.drawable" gives null.
 */
fun String.toResourceNameNType(): Pair<String,String>? {
   return split(".").takeIf { it.size >= 3 }?.let { it.subList(2, it.size).joinToString(".") to it[1] }
}

/**
 * A null name, an unparseable name or an unknown resource all give null.
 */
fun Context.getDrawableResource(resourceName: String?): Drawable? {
    resourceName?.let { resName ->
        getResourceIdentifier(this, resName).takeIf { it != 0 }?.let { resId ->
            return resources.getDrawable(resId)
        }
    }

    return null
}

/**
 * Looks only in this app's package; 0, which getIdentifier also returns when nothing matches,
 * means not found.
 */
fun getResourceIdentifier(context: Context, resourceName: String): Int {
    return resourceName.toResourceNameNType()?.let {
        context.resources.getIdentifier(it.first, it.second, context.packageName)
    } ?: 0
}
