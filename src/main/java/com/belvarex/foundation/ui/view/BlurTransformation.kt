/*
 * Picasso transformation that returns a blurred ARGB_8888 copy of the source bitmap, using a
 * RenderScript blur intrinsic that is created and torn down within each transform call; the key
 * includes the radius so cached results for different radii stay separate.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.squareup.picasso.Transformation

class BlurTransformation(context: Context, private val blur: Int) : Transformation {

    private val appContext: Context = context.applicationContext

    private lateinit var rs: RenderScript

    override fun transform(source: Bitmap): Bitmap {
        // This mutable copy receives the blurred pixels; the source is recycled only after a
        // successful blur.
        val bitmap: Bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        var allocation: Allocation? = null
        var tmpIn: Allocation? = null
        rs = RenderScript.create(appContext)
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        try {
            tmpIn = Allocation.createFromBitmap(
                rs, bitmap, Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SCRIPT
            )
            allocation = Allocation.createTyped(rs, tmpIn.type)
            blur.setInput(tmpIn)
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
            blur.setRadius(this.blur.toFloat())
            blur.forEach(allocation)
            allocation.copyTo(bitmap)
            source.recycle()
        } finally {
            allocation?.destroy()
            tmpIn?.destroy()
            blur.destroy()
            rs.destroy()
        }

        return bitmap
    }

    override fun key() = "blur$blur"
}
