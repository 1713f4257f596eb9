package us.zoom.proguard

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView

/**
 * Gives a text view's typeface a font weight (400 regular ... 700 bold), keeping its family and
 * italics.
 */
object FontWeightApplier {

    @JvmStatic
    fun applyFontWeight(textView: TextView, weight: Int) {
        val base = textView.typeface ?: Typeface.DEFAULT
        textView.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(base, weight.coerceIn(1, 1000), base.isItalic)
        } else {
            val bold = if (weight >= 600) Typeface.BOLD else Typeface.NORMAL
            Typeface.create(base, if (base.isItalic) bold or Typeface.ITALIC else bold)
        }
    }
}
